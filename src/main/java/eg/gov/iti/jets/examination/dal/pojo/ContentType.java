/*
 * JPA entity for the content_type table, holding a unique validated name and a description. It is
 * referenced from QuestionBodyKey and QuestionAnswer, which own those relations. wrappe copies the
 * editable fields from another instance onto this one. clone builds a detached copy without
 * collections or audit data.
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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.NotEmpty;

@Entity
@Table(name = "content_type", uniqueConstraints = @UniqueConstraint(columnNames = "name"))
@UniqueFields(classType = ContentType.class, id = "id", properties = { "name" })
public class ContentType extends AbstractPOJO<Integer> implements java.io.Serializable {

	// Allowed characters are letters, digits, underscore, hash, whitespace and, because it sits
	// inside brackets, a literal '|'.
	@NotEmpty
	@Size(max = 100)
	@Pattern(regexp = "([0-9|a-z|A-Z|\\_|\\#|\\s])*")
	private String name;
	// The description may also contain '.', quotes and parentheses.
	@NotEmpty
	@Size(max = 250)
	@Pattern(regexp = "([0-9|a-z|A-Z|\\_|\\#|\\.|\\s|\\'|\\\"|\\(|\\)])*")
	private String description;
	// Inverse side, mapped by contentType on QuestionBodyKey, so adding to this set alone persists
	// nothing.
	private Set<QuestionBodyKey> questionBodyKeys = new HashSet<QuestionBodyKey>(0);
	private Set<QuestionAnswer> questionAnswers = new HashSet<QuestionAnswer>(0);

	public ContentType() {
	}

	// Builds an instance carrying only an id, with every other field null or empty.
	public ContentType(Integer id) {
		this.setId(id);
	}

	public ContentType(SystemUser createdBy, String name, String description, Date creationDate, boolean deleted,
			String uuid) {
		this.name = name;
		this.description = description;
		super.setCreatedBy(createdBy);
		super.setCreationDate(creationDate);
		super.setDeleted(deleted);
		super.setUuid(uuid);
	}

	public ContentType(SystemUser createdBy, SystemUser updatedBy, String name, String description, Date creationDate,
			Date updateDate, boolean deleted, String uuid, Set<QuestionBodyKey> questionBodyKeys,
			Set<QuestionAnswer> questionAnswers) {
		this.name = name;
		this.description = description;
		super.setCreatedBy(createdBy);
		super.setCreationDate(creationDate);
		super.setUpdatedBy(updatedBy);
		super.setUpdateDate(updateDate);
		super.setDeleted(deleted);
		super.setUuid(uuid);
		this.questionBodyKeys = questionBodyKeys;
		this.questionAnswers = questionAnswers;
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

	@OneToMany(fetch = FetchType.LAZY, mappedBy = "contentType")
	public Set<QuestionBodyKey> getQuestionBodyKeys() {
		return this.questionBodyKeys;
	}

	public void setQuestionBodyKeys(Set<QuestionBodyKey> questionBodyKeys) {
		this.questionBodyKeys = questionBodyKeys;
	}

	@OneToMany(fetch = FetchType.LAZY, mappedBy = "contentType")
	public Set<QuestionAnswer> getQuestionAnswers() {
		return this.questionAnswers;
	}

	public void setQuestionAnswers(Set<QuestionAnswer> questionAnswers) {
		this.questionAnswers = questionAnswers;
	}

	// Overwrites name, description and the deleted flag from the argument. Id, uuid, audit fields
	// and both collections of this instance stay untouched.
	public void wrappe(ContentType newContentType) {
		this.name = newContentType.name;
		this.description = newContentType.description;
		this.setDeleted(newContentType.isDeleted());
	}

	// Copies id, name, description, deleted and uuid. Both collections start empty and the audit
	// fields are not copied.
	@Override
	public ContentType clone() {
		ContentType contentType = new ContentType();
		contentType.setId(super.getId());
		contentType.setName(name);
		contentType.setDescription(description);
		contentType.setDeleted(super.isDeleted());
		contentType.setUuid(super.getUuid());
		return contentType;
	}

}
