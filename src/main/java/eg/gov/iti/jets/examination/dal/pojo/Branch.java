/*
 * JPA entity for the branch table, linked to one required Privilege and to the ExamSessions that
 * point back at it. Bean Validation annotations on the fields constrain input, while the mapping
 * annotations sit on the getters. The name must be unique, through both a table constraint and
 * @UniqueFields. clone builds a detached copy of the scalar fields plus a cloned privilege.
 */
package eg.gov.iti.jets.examination.dal.pojo;

import eg.gov.iti.jets.examination.dal.validation.UniqueFields;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.NotEmpty;

@Entity
@Table(name = "branch", uniqueConstraints = @UniqueConstraint(columnNames = "name"))
@UniqueFields(classType = Branch.class, id = "id", properties = { "name" })
public class Branch extends AbstractPOJO<Integer> implements java.io.Serializable {

	// Required association, since its join column is declared nullable = false.
	private Privilege privilege;
	// Letters, digits, underscore, hash and whitespace are allowed. Inside the brackets '|' is a
	// literal character, so it is also accepted.
	@NotEmpty
	@Size(max = 100)
	@Pattern(regexp = "([0-9|a-z|A-Z|\\_|\\#|\\s])*")
	private String name;
	// The pattern also accepts '.', quotes and parentheses, and a literal '|' as well.
	@NotEmpty
	@Size(max = 250)
	@Pattern(regexp = "([0-9|a-z|A-Z|\\_|\\#|\\.|\\s|\\'|\\\"|\\(|\\)])*")
	private String description;
	// The mapped legacy_id column is not declared non-null, so this validation is what requires a
	// positive value.
	@NotNull
	@Min(1)
	private Long legacyId;
	// Starts as an empty set so callers can add sessions without a null check.
	private Set<ExamSession> examSessions = new HashSet<ExamSession>(0);

	public Branch() {
	}

	// Does not set legacyId, so an instance built here fails @NotNull validation until setLegacyId
	// is called.
	public Branch(SystemUser createdBy, Privilege privilege, String name, String description, Date creationDate,
			boolean deleted, String uuid) {
		this.name = name;
		this.description = description;
		this.privilege = privilege;
		super.setCreatedBy(createdBy);
		super.setCreationDate(creationDate);
		super.setDeleted(deleted);
		super.setUuid(uuid);
	}

	public Branch(SystemUser createdBy, Privilege privilege, SystemUser updatedBy, String name, String description,
			Date creationDate, Date updateDate, boolean deleted, String uuid, Set<ExamSession> examSessions) {
		this.name = name;
		this.description = description;
		this.privilege = privilege;
		this.examSessions = examSessions;
		super.setCreatedBy(createdBy);
		super.setCreationDate(creationDate);
		super.setUpdatedBy(updatedBy);
		super.setUpdateDate(updateDate);
		super.setDeleted(deleted);
		super.setUuid(uuid);
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "Privillage_id", nullable = false)
	public Privilege getPrivilege() {
		return this.privilege;
	}

	public void setPrivilege(Privilege privilege) {
		this.privilege = privilege;
	}

	@Column(name = "name", unique = true, nullable = false, length = 100)
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "description", nullable = false, length = 250)
	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Column(name = "legacy_id")
	public Long getLegacyId() {
		return legacyId;
	}

	public void setLegacyId(Long legacyId) {
		this.legacyId = legacyId;
	}

	// ExamSession owns the foreign key through its branch property, so changing only this set
	// writes nothing to the database.
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "branch")
	public Set<ExamSession> getExamSessions() {
		return this.examSessions;
	}

	public void setExamSessions(Set<ExamSession> examSessions) {
		this.examSessions = examSessions;
	}

	// Copies id, legacyId, name, description, deleted, uuid and a cloned privilege. Audit fields
	// and examSessions are left out. Privilege must be non-null, or the call throws
	// NullPointerException.
	@Override
	public Branch clone() {
		Branch branch = new Branch();
		branch.setId(super.getId());
		branch.setLegacyId(legacyId);
		branch.setName(name);
		branch.setDescription(description);
		branch.setDeleted(super.isDeleted());
		branch.setUuid(super.getUuid());

		branch.setPrivilege(privilege.clone());

		return branch;

	}

}
