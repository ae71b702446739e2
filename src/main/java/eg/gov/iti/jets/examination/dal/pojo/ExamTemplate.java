/*
 * JPA entity for the exam_template table, with a name, a unique code and an optional description.
 * It owns a many-to-many link to ExamTemplatePart through a join table and sits on the inverse
 * side of Exam's examTemplate relation. wrappe copies another template's fields and part list onto
 * this one, keeping this object's identity and audit data. Here uniqueness of code comes only from
 * the table constraint; no @UniqueFields is declared.
 */
package eg.gov.iti.jets.examination.dal.pojo;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.NotEmpty;

@Entity
@Table(name = "exam_template", uniqueConstraints = @UniqueConstraint(columnNames = "code"))
public class ExamTemplate extends AbstractPOJO<Integer> implements java.io.Serializable {

	/**
	 * Letters, digits, underscore, hash, whitespace and a literal '|' are allowed, up to 200
	 * characters.
	 */
	@NotEmpty
	@Size(max = 200)
	@Pattern(regexp = "([0-9|a-z|A-Z|\\_|\\#|\\s])*")
	private String name;
	@NotEmpty
	@Size(max = 100)
	@Pattern(regexp = "([0-9|a-z|A-Z|\\_|\\#|\\.|\\s|\\(|\\)])*")
	private String code;
	@Size(max = 500)
	@Pattern(regexp = "([0-9|a-z|A-Z|\\_|\\#|\\.|\\s|\\'|\\\"|\\(|\\)|\\?|\\!])*")
	private String description;
	private Set<ExamTemplatePart> examTemplateParts = new HashSet<ExamTemplatePart>(0);
	private Set<Exam> exams = new HashSet<Exam>(0);

	public ExamTemplate() {
	}

	public ExamTemplate(SystemUser createdBy, String name, String code, Date creationDate, boolean deleted, String uuid) {
		this.name = name;
		this.code = code;
		super.setCreatedBy(createdBy);
		super.setCreationDate(creationDate);
		super.setDeleted(deleted);
		super.setUuid(uuid);
	}

	public ExamTemplate(SystemUser createdBy, SystemUser updatedBy, String name, String code, String description,
			Date creationDate, Date updateDate, boolean deleted, String uuid,
			Set<ExamTemplatePart> examTemplateParts, Set<Exam> exams) {
		this.name = name;
		this.code = code;
		this.description = description;
		super.setCreatedBy(createdBy);
		super.setCreationDate(creationDate);
		super.setUpdatedBy(updatedBy);
		super.setUpdateDate(updateDate);
		super.setDeleted(deleted);
		super.setUuid(uuid);
		this.examTemplateParts = examTemplateParts;
		this.exams = exams;
	}

	@Column(name = "name", nullable = false, length = 200)
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "code", unique = true, nullable = false, length = 100)
	public String getCode() {
		return this.code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Column(name = "description", length = 500)
	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * This side owns the join table, so adding or removing parts here is what writes the link
	 * rows. Both join columns are updatable = false, so changes are written as inserts and deletes
	 * of link rows rather than updates.
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "exam_template_has_exam_template_part", joinColumns = {
			@JoinColumn(name = "exam_Template_id", nullable = false, updatable = false)  }, inverseJoinColumns = {
			@JoinColumn(name = "exam_Template_Part_id", nullable = false, updatable = false) })
	public Set<ExamTemplatePart> getExamTemplateParts() {
		return this.examTemplateParts;
	}

	public void setExamTemplateParts(Set<ExamTemplatePart> examTemplateParts) {
		this.examTemplateParts = examTemplateParts;
	}

	/**
	 * Mapped by examTemplate on Exam, so this set alone does not change any exam's template.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "examTemplate")
	public Set<Exam> getExams() {
		return this.exams;
	}

	public void setExams(Set<Exam> exams) {
		this.exams = exams;
	}

	/**
	 * Copies name, code, description and deleted from the argument. Id, uuid, audit fields and
	 * exams are left as they are.
	 */
	public void wrappe(ExamTemplate examTemplate) {
		this.name = examTemplate.name;
		this.code = examTemplate.code;
		this.description = examTemplate.description;
		super.setDeleted(examTemplate.isDeleted());

		// The set is cleared and refilled rather than replaced, so the collection instance
		// Hibernate tracks stays the same and its changes turn into link-row deletes and inserts.
		this.getExamTemplateParts().clear();

		for (ExamTemplatePart examTemplatePart : examTemplate.getExamTemplateParts()) {
			this.getExamTemplateParts().add(examTemplatePart);
		}

	}
}
