/*
 * Maps a row of question: a graded item tied to one complexity, one category and one header. Body
 * keys and answers are attached through their own rows, and links to exam sections go through
 * ExamSectionHasQuestion. Field constraints cover the answer count and the grade, while every
 * relation is fetched lazily through the getters. clone builds a detached copy that takes the
 * three to-one references, the body keys and the answers through their own clone methods.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

/**
 * Question entity.
 */
@Entity
@Table(name = "question")
public class Question extends AbstractPOJO<Integer> implements Serializable {

    private QuestionComplexity questionComplexity;
    private QuestionCategory questionCategory;
    private QuestionHeader questionHeader;
    @NotNull
    @Min(1)
    private int numberOfAnswers;
    @NotNull
    @Min(1)
    private int grade = 1;
    private boolean formatDisplayed;
    /**
     * Neither constructor takes this value; it stays false unless setPermenant is called.
     */
    private boolean permenant;
    /**
     * These start empty, so clone can add to the copy's sets straight away. The full constructor
     * swaps in the caller's sets as given.
     */
    private Set<ExamSectionHasQuestion> examSectionHasQuestions = new HashSet(0);
    private Set<QuestionBodyKey> questionBodyKeys = new HashSet(0);
    private Set<QuestionAnswer> questionAnswers = new HashSet(0);

    public Question() {
    }

    public Question(SystemUser createdBy, QuestionComplexity questionComplexity, QuestionCategory questionCategory, QuestionHeader questionHeader, int numberOfAnswers, int grade, Date creationDate, boolean deleted, String uuid, boolean formatDisplayed) {
        this.questionComplexity = questionComplexity;
        this.questionCategory = questionCategory;
        this.questionHeader = questionHeader;
        this.numberOfAnswers = numberOfAnswers;
        this.grade = grade;
        super.setCreatedBy(createdBy);
        super.setCreationDate(creationDate);
        super.setDeleted(deleted);
        super.setUuid(uuid);
        this.formatDisplayed = formatDisplayed;
    }

    public Question(SystemUser createdBy, QuestionComplexity questionComplexity, SystemUser updatedBy, QuestionCategory questionCategory, QuestionHeader questionHeader, int numberOfAnswers, int grade, Date creationDate, Date updateDate, boolean deleted, String uuid, boolean formatDisplayed, Set<ExamSectionHasQuestion> examSectionHasQuestions, Set<QuestionBodyKey> questionBodyKeys, Set<QuestionAnswer> questionAnswers) {
        this.questionComplexity = questionComplexity;
        this.questionCategory = questionCategory;
        this.questionHeader = questionHeader;
        this.numberOfAnswers = numberOfAnswers;
        this.grade = grade;
        super.setCreatedBy(createdBy);
        super.setCreationDate(creationDate);
        super.setUpdatedBy(updatedBy);
        super.setUpdateDate(updateDate);
        super.setDeleted(deleted);
        super.setUuid(uuid);
        this.formatDisplayed = formatDisplayed;
        this.examSectionHasQuestions = examSectionHasQuestions;
        this.questionBodyKeys = questionBodyKeys;
        this.questionAnswers = questionAnswers;
    }

    /**
     * All three to-one links are non-nullable columns, so a question cannot be stored without a
     * complexity, a category and a header.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "Question_Complexity_id", nullable = false)
    public QuestionComplexity getQuestionComplexity() {
        return this.questionComplexity;
    }

    public void setQuestionComplexity(QuestionComplexity questionComplexity) {
        this.questionComplexity = questionComplexity;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "Question_Category_id", nullable = false)
    public QuestionCategory getQuestionCategory() {
        return this.questionCategory;
    }

    public void setQuestionCategory(QuestionCategory questionCategory) {
        this.questionCategory = questionCategory;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "Question_Header_id", nullable = false)
    public QuestionHeader getQuestionHeader() {
        return this.questionHeader;
    }

    public void setQuestionHeader(QuestionHeader questionHeader) {
        this.questionHeader = questionHeader;
    }

    @Column(name = "number_of_answers", nullable = false)
    public int getNumberOfAnswers() {
        return this.numberOfAnswers;
    }

    public void setNumberOfAnswers(int numberOfAnswers) {
        this.numberOfAnswers = numberOfAnswers;
    }

    @Column(name = "grade", nullable = false)
    public int getGrade() {
        return this.grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    @Column(name = "format_displayed", nullable = false)
    public boolean isFormatDisplayed() {
        return this.formatDisplayed;
    }

    public void setFormatDisplayed(boolean formatDisplayed) {
        this.formatDisplayed = formatDisplayed;
    }

    @Column(name = "permenant", nullable = false)
    public boolean isPermenant() {
        return this.permenant;
    }

    public void setPermenant(boolean permenant) {
        this.permenant = permenant;
    }

    /**
     * Inverse sides: ExamSectionHasQuestion, QuestionBodyKey and QuestionAnswer own the question
     * column. Rows are written through their question reference, not by adding to these sets.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "question")
    public Set<ExamSectionHasQuestion> getExamSectionHasQuestions() {
        return this.examSectionHasQuestions;
    }

    public void setExamSectionHasQuestions(Set<ExamSectionHasQuestion> examSectionHasQuestions) {
        this.examSectionHasQuestions = examSectionHasQuestions;
    }

    @OneToMany(fetch = FetchType.LAZY, mappedBy = "question")
    public Set<QuestionBodyKey> getQuestionBodyKeys() {
        return this.questionBodyKeys;
    }

    public void setQuestionBodyKeys(Set<QuestionBodyKey> questionBodyKeys) {
        this.questionBodyKeys = questionBodyKeys;
    }

    @OneToMany(fetch = FetchType.LAZY, mappedBy = "question")
    public Set<QuestionAnswer> getQuestionAnswers() {
        return this.questionAnswers;
    }

    public void setQuestionAnswers(Set<QuestionAnswer> questionAnswers) {
        this.questionAnswers = questionAnswers;
    }

    /**
     * Copies id, uuid, deleted, numberOfAnswers, grade and formatDisplayed. permenant, the audit
     * fields and examSectionHasQuestions stay at their defaults on the copy.
     */
    @Override
    public Question clone() {
        Question question = new Question();
        question.setId(super.getId());
        question.setNumberOfAnswers(this.numberOfAnswers);
        question.setFormatDisplayed(this.formatDisplayed);
        question.setGrade(this.grade);
        question.setDeleted(super.isDeleted());
        question.setUuid(super.getUuid());
        // Dereferences the header, category and complexity, so each must be non-null or a
        // NullPointerException is thrown. For a lazily loaded entity, Hibernate can initialise
        // them only while its session is open.
        question.setQuestionHeader(this.questionHeader.clone());
        // QuestionCategory.clone copies scalars only and leaves its questions set empty, so
        // cloning does not loop back through the category to this question.
        question.setQuestionCategory(this.questionCategory.clone());
        question.setQuestionComplexity(this.questionComplexity.clone());
        // Iterating the lazy body key and answer sets also needs them loaded; each element is
        // added to the copy's own set through its clone method.
        for (QuestionBodyKey questionBodyKey : this.questionBodyKeys) {
            question.getQuestionBodyKeys().add(questionBodyKey.clone());
        }
        for (QuestionAnswer questionAnswer : this.questionAnswers) {
            question.getQuestionAnswers().add(questionAnswer.clone());
        }
        return question;
    }
}
