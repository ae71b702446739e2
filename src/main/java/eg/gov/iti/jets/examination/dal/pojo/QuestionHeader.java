/*
 * Maps the question_header table as a JPA entity whose own value is a header text, with a lazy
 * inverse set of the questions that reference it through their questionHeader property.
 * UniqueFields names value as the property checked for uniqueness against the id. wrappe and clone
 * both copy the value and the deleted flag between instances; clone also carries the id and uuid.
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
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.NotEmpty;

/**
 * The persistent class for the question_header database table.
 * 
 */
@Entity
@Table(name = "question_header")
@UniqueFields(classType = QuestionHeader.class, id = "id", properties = "value")
public class QuestionHeader extends AbstractPOJO<Integer> implements Serializable
{
    /**
     * Non-empty text of at most 500 characters; besides letters, digits, underscore, '#' and
     * whitespace, the pattern permits '.', quotes, parentheses and ':'.
     */
    @NotEmpty
    @Size(max = 500)
    @Pattern(regexp = "([0-9|a-z|A-Z|\\_|\\#|\\.|\\s|\\'|\\\"|\\(|\\)|\\:])*")
    private String value;
    private Set<Question> questions = new HashSet<Question>(0);

    public QuestionHeader()
    {
    }

    /**
     * Sets only the value and the deleted flag; creator, dates and uuid stay unset.
     */
    public QuestionHeader(String value, boolean deleted)
    {
	this.value = value;
	super.setDeleted(deleted);
    }

    public QuestionHeader(SystemUser createdBy, String value, Date creationDate, boolean deleted, String uuid)
    {
	this.value = value;
	super.setCreatedBy(createdBy);
	super.setCreationDate(creationDate);
	super.setDeleted(deleted);
	super.setUuid(uuid);
    }

    public QuestionHeader(SystemUser createdBy, SystemUser updatedBy, String value, Date creationDate, Date updateDate,
	    boolean deleted, String uuid, Set<Question> questions)
    {
	this.value = value;
	super.setCreatedBy(createdBy);
	super.setCreationDate(creationDate);
	super.setUpdatedBy(updatedBy);
	super.setUpdateDate(updateDate);
	super.setDeleted(deleted);
	super.setUuid(uuid);
	this.questions = questions;
    }

    @Column(name = "value", nullable = false, length = 500)
    public String getValue()
    {
	return this.value;
    }

    public void setValue(String value)
    {
	this.value = value;
    }

    @OneToMany(fetch = FetchType.LAZY, mappedBy = "questionHeader")
    public Set<Question> getQuestions()
    {
	return this.questions;
    }

    public void setQuestions(Set<Question> questions)
    {
	this.questions = questions;
    }

    /**
     * Overwrites only the value and the deleted flag; id, uuid, audit fields and questions keep
     * this instance's values.
     */
    public void wrappe(QuestionHeader newQuestionHeader)
    {
	this.value = newQuestionHeader.value;
	setDeleted(newQuestionHeader.isDeleted());
    }

    @Override
    public QuestionHeader clone()
    {
	// The copy starts with an empty questions set and no audit fields.
	QuestionHeader questionHeader = new QuestionHeader();
	questionHeader.setId(super.getId());
	questionHeader.setValue(this.value);
	questionHeader.setDeleted(super.isDeleted());
	questionHeader.setUuid(super.getUuid());
	return questionHeader;
    }
}
