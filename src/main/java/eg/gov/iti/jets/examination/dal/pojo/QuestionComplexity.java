/*
 * Maps the question_complexity table as a JPA entity holding a name, a numeric degree and an
 * optional description. Validation constraints sit on the fields, and column mappings sit on the
 * getters. Two lazy inverse one-to-many sets reach the exam-template-part rows and question rows
 * that reference a complexity through their questionComplexity property, so those entities own the
 * foreign keys. Id, uuid, the deleted flag and audit data live in AbstractPOJO and are set through
 * its setters. wrappe copies editable values onto an existing instance, and clone builds a copy
 * without audit fields or collections.
 */
package eg.gov.iti.jets.examination.dal.pojo;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.NotEmpty;

/**
 * The persistent class for the question_complexity database table.
 * 
 */
@Entity
@Table(name = "question_complexity")
public class QuestionComplexity extends AbstractPOJO<Integer> implements Serializable
{

    /**
     * Must be non-empty and at most 100 characters, matching the column length, and is built from
     * ASCII letters, digits, underscore, '#' and whitespace.
     */
    @NotEmpty
    @Size(max = 100)
    @Pattern(regexp = "([0-9|a-z|A-Z|\\_|\\#|\\s])*")
    private String name;
    /**
     * Starts at 1, so an instance made with the no-argument constructor already meets the minimum
     * of 1.
     */
    @NotNull
    @Min(value = 1)
    private int degree = 1;
    /**
     * Optional, but when set it is limited to 500 characters; the pattern also allows '.', quotes
     * and parentheses.
     */
    @Size(max = 500)
    @Pattern(regexp = "([0-9|a-z|A-Z|\\_|\\#|\\.|\\s|\\'|\\\"|\\(|\\)])*")
    private String description;
    private Set<ExamTemplatePartHasQuestionComplexity> examTemplatePartHasQuestionComplexities = new HashSet<ExamTemplatePartHasQuestionComplexity>(0);
    private Set<Question> questions = new HashSet<Question>(0);

    public QuestionComplexity()
    {
    }

    /**
     * Leaves description null and both collections as empty sets, and sets no updater or update
     * date.
     */
    public QuestionComplexity(SystemUser createdBy, String name, int degree, Date creationDate, boolean deleted, String uuid)
    {
	this.name = name;
	this.degree = degree;
	super.setCreatedBy(createdBy);
	super.setCreationDate(creationDate);
	super.setDeleted(deleted);
	super.setUuid(uuid);
    }

    /**
     * The collections passed here replace the initial empty sets, so a null argument leaves that
     * field null.
     */
    public QuestionComplexity(SystemUser createdBy, SystemUser updatedBy, String name, int degree, String description,
	    Date creationDate, Date updateDate, boolean deleted, String uuid,
	    Set<ExamTemplatePartHasQuestionComplexity> examTemplatePartHasQuestionComplexities, Set<Question> questions)
    {
	this.name = name;
	this.degree = degree;
	this.description = description;
	super.setCreatedBy(createdBy);
	super.setCreationDate(creationDate);
	super.setUpdatedBy(updatedBy);
	super.setUpdateDate(updateDate);
	super.setDeleted(deleted);
	super.setUuid(uuid);
	this.examTemplatePartHasQuestionComplexities = examTemplatePartHasQuestionComplexities;
	this.questions = questions;
    }

    @Column(name = "name", nullable = false, length = 100)
    public String getName()
    {
	return this.name;
    }

    public void setName(String name)
    {
	this.name = name;
    }

    @Column(name = "degree", nullable = false)
    public int getDegree()
    {
	return this.degree;
    }

    public void setDegree(int degree)
    {
	this.degree = degree;
    }

    @Column(name = "description", length = 500)
    public String getDescription()
    {
	return this.description;
    }

    public void setDescription(String description)
    {
	this.description = description;
    }

    @OneToMany(fetch = FetchType.LAZY, mappedBy = "questionComplexity")
    public Set<ExamTemplatePartHasQuestionComplexity> getExamTemplatePartHasQuestionComplexities()
    {
	return this.examTemplatePartHasQuestionComplexities;
    }

    public void setExamTemplatePartHasQuestionComplexities(
	    Set<ExamTemplatePartHasQuestionComplexity> examTemplatePartHasQuestionComplexities)
    {
	this.examTemplatePartHasQuestionComplexities = examTemplatePartHasQuestionComplexities;
    }

    @OneToMany(fetch = FetchType.LAZY, mappedBy = "questionComplexity")
    public Set<Question> getQuestions()
    {
	return this.questions;
    }

    public void setQuestions(Set<Question> questions)
    {
	this.questions = questions;
    }

    /**
     * Copies name, description, degree and the deleted flag from the given instance; id, uuid,
     * audit fields and both collections of this instance keep their values. A null argument throws
     * NullPointerException.
     */
    public void wrappe(QuestionComplexity newQuestionComplexity)
    {
	this.name = newQuestionComplexity.name;
	this.description = newQuestionComplexity.description;
	this.degree = newQuestionComplexity.degree;
	setDeleted(newQuestionComplexity.isDeleted());
    }

    @Override
    public QuestionComplexity clone()
    {
	// Builds the copy through the no-argument constructor rather than Object.clone, so it gets
	// fresh empty collections and no creator, updater or dates.
	QuestionComplexity questionComplexity = new QuestionComplexity();
	questionComplexity.setId(super.getId());
	questionComplexity.setName(this.name);
	questionComplexity.setDegree(this.degree);
	questionComplexity.setDescription(this.description);
	questionComplexity.setDeleted(super.isDeleted());
	questionComplexity.setUuid(super.getUuid());
	return questionComplexity;
    }

}
