/*
 * Maps a row of question_category: a uniquely named group of questions with a required
 * description. It is linked to exam template parts through
 * exam_template_part_has_question_category and referenced by each Question's category. Name
 * uniqueness is declared both as a table constraint and through UniqueFields. wrappe copies
 * editable values from another category onto this one, and clone makes the detached scalar copy
 * that Question.clone uses for its category.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.NotEmpty;

/**
 * QuestionCategory entity.
 */
@Entity
@Table(name = "question_category",
        uniqueConstraints
        = @UniqueConstraint(columnNames = "name"))
@UniqueFields(classType = QuestionCategory.class, id = "id", properties = {"name"})
public class QuestionCategory extends AbstractPOJO<Integer> implements Serializable {

    // Required, up to 100 characters of digits, letters, underscore, '#', whitespace or '|'; the
    // pipes inside the brackets are literal.
    @NotEmpty
    @Size(max = 100)
    @Pattern(regexp = "([0-9|a-z|A-Z|\\_|\\#|\\s])*")
    private String name;
    // Required: @NotEmpty rejects null and the empty string, and the column is non-nullable as
    // well.
    @NotEmpty
    @Size(max = 250)
    @Pattern(regexp = "([0-9|a-z|A-Z|\\_|\\#|\\.|\\s|\\'|\\\"|\\(|\\)])*")
    private String description;
    private Set<ExamTemplatePart> examTemplateParts = new HashSet(0);
    private Set<Question> questions = new HashSet(0);

    public QuestionCategory() {
    }

    public QuestionCategory(SystemUser createdBy, String name, String description, Date creationDate, boolean deleted, String uuid) {
        this.name = name;
        this.description = description;
        super.setCreatedBy(createdBy);
        super.setCreationDate(creationDate);
        super.setDeleted(deleted);
        super.setUuid(uuid);
    }

    public QuestionCategory(SystemUser createdBy, SystemUser updatedBy, String name, String description, Date creationDate, Date updateDate, boolean deleted, String uuid, Set<ExamTemplatePart> examTemplateParts, Set<Question> questions) {
        this.name = name;
        this.description = description;
        super.setCreatedBy(createdBy);
        super.setCreationDate(creationDate);
        super.setUpdatedBy(updatedBy);
        super.setUpdateDate(updateDate);
        super.setDeleted(deleted);
        super.setUuid(uuid);
        this.examTemplateParts = examTemplateParts;
        this.questions = questions;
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

    // Maps the same join table as ExamTemplatePart.getQuestionCategories with the columns swapped.
    // Neither side declares mappedBy, so each side's set is its own mapping of that table.
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "exam_template_part_has_question_category", joinColumns = {
        @JoinColumn(name = "Question_Category_id", nullable = false, updatable = false)}, inverseJoinColumns = {
        @JoinColumn(name = "Exam_Template_Part_id", nullable = false, updatable = false)})
    public Set<ExamTemplatePart> getExamTemplateParts() {
        return this.examTemplateParts;
    }

    public void setExamTemplateParts(Set<ExamTemplatePart> examTemplateParts) {
        this.examTemplateParts = examTemplateParts;
    }

    // Inverse side owned by Question.getQuestionCategory; the Question_Category_id column is
    // written from the question.
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "questionCategory")
    public Set<Question> getQuestions() {
        return this.questions;
    }

    public void setQuestions(Set<Question> questions) {
        this.questions = questions;
    }

    // Copies name, description and the deleted flag; id, uuid, audit data and both relation sets
    // keep their current values. A null argument throws NullPointerException.
    public void wrappe(QuestionCategory newQuestionCategory) {
        this.name = newQuestionCategory.name;
        this.description = newQuestionCategory.description;
        super.setDeleted(newQuestionCategory.isDeleted());
    }

    // Copies id, name, description, the deleted flag and uuid only. Both relation sets of the copy
    // start empty, so cloning a category never walks its questions or parts.
    @Override
    public QuestionCategory clone() {
        QuestionCategory questionCategory = new QuestionCategory();
        questionCategory.setId(super.getId());
        questionCategory.setName(this.name);
        questionCategory.setDescription(this.description);
        questionCategory.setDeleted(super.isDeleted());
        questionCategory.setUuid(super.getUuid());
        return questionCategory;
    }
}
