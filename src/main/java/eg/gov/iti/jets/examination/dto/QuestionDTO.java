/*
 * Bundles a question's scalar settings with its ordered lists of body parts and answers, so one
 * form can be validated and converted as a whole. wrappePersisted walks both lists and hands each
 * element to its own wrappePersisted, collecting the results on a new Question entity.
 * unwrappePersisted does the reverse from a stored question. The @Valid lists make bean validation
 * descend into each body key and answer, so their own constraints apply too.
 */
package eg.gov.iti.jets.examination.dto;

import eg.gov.iti.jets.examination.dal.pojo.Question;
import eg.gov.iti.jets.examination.dal.pojo.QuestionAnswer;
import eg.gov.iti.jets.examination.dal.pojo.QuestionBodyKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

public class QuestionDTO implements Serializable {

    private Integer id;

    private boolean deleted;
    /**
     * These three ids are filled only by unwrappePersisted, which reads them from the entity's
     * related complexity, category and header. wrappePersisted does not copy them to the entity.
     */
    private int questionComplexityId;
    private int questionCategoryId;
    private int questionHeaderId;

    /**
     * Stays at its default of 0 until set, so an unbound object fails the minimum of 2.
     */
    @NotNull
    @Min(value = 2)
    private int numberOfAnswers;

    @NotNull
    @Min(value = 1)
    private int grade;
    private boolean formatDisplayed;
    private boolean permenant;

    @Valid
    private List<QuestionBodyKeyDTO> questionBodyKeys;

    @Valid
    private List<QuestionAnswerDTO> questionAnswers;

    /**
     * Grade starts at 1 to meet its minimum. Both lists start empty, so on a freshly built object
     * the wrap loops and the appends in unwrappePersisted work on a list rather than null.
     */
    public QuestionDTO() {
        // setting defaults
        this.grade = 1;
        this.questionBodyKeys = new ArrayList<>();
        this.questionAnswers = new ArrayList<>();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public int getQuestionComplexityId() {
        return questionComplexityId;
    }

    public void setQuestionComplexityId(int questionComplexityId) {
        this.questionComplexityId = questionComplexityId;
    }

    public int getQuestionCategoryId() {
        return questionCategoryId;
    }

    public void setQuestionCategoryId(int questionCategoryId) {
        this.questionCategoryId = questionCategoryId;
    }

    public int getQuestionHeaderId() {
        return questionHeaderId;
    }

    public void setQuestionHeaderId(int questionHeaderId) {
        this.questionHeaderId = questionHeaderId;
    }

    public int getNumberOfAnswers() {
        return numberOfAnswers;
    }

    public void setNumberOfAnswers(int numberOfAnswers) {
        this.numberOfAnswers = numberOfAnswers;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public boolean isFormatDisplayed() {
        return formatDisplayed;
    }

    public void setFormatDisplayed(boolean formatDisplayed) {
        this.formatDisplayed = formatDisplayed;
    }

    public boolean isPermenant() {
        return permenant;
    }

    public void setPermenant(boolean permenant) {
        this.permenant = permenant;
    }

    public List<QuestionBodyKeyDTO> getQuestionBodyKeys() {
        return questionBodyKeys;
    }

    public void setQuestionBodyKeys(List<QuestionBodyKeyDTO> questionBodyKeys) {
        this.questionBodyKeys = questionBodyKeys;
    }

    public List<QuestionAnswerDTO> getQuestionAnswers() {
        return questionAnswers;
    }

    public void setQuestionAnswers(List<QuestionAnswerDTO> questionAnswers) {
        this.questionAnswers = questionAnswers;
    }

    public Question wrappePersisted() {

        Question question = new Question();

        question.setNumberOfAnswers(numberOfAnswers);
        question.setGrade(grade);
        question.setFormatDisplayed(formatDisplayed);
        question.setDeleted(deleted);
        question.setId(id);
        question.setPermenant(permenant);

        // Body keys are converted in list order. Each one may read an uploaded image, and one
        // whose upload fails is still added, just without image data.
        for (QuestionBodyKeyDTO questionBodyKeyDTO : questionBodyKeys) {
            QuestionBodyKey questionBodyKey = questionBodyKeyDTO.wrappePersisted();
            question.getQuestionBodyKeys().add(questionBodyKey);
        }

        for (QuestionAnswerDTO questionAnswerDTO : questionAnswers) {
            QuestionAnswer questionAnswer = questionAnswerDTO.wrappePersisted();
            question.getQuestionAnswers().add(questionAnswer);
        }

        return question;
    }

    /**
     * The question's category, complexity and header must all be non-null, since their ids are
     * read first.
     */
    public void unwrappePersisted(Question question) {

        this.setQuestionCategoryId(question.getQuestionCategory().getId());
        this.setQuestionComplexityId(question.getQuestionComplexity().getId());
        this.setQuestionHeaderId(question.getQuestionHeader().getId());

        this.setNumberOfAnswers(question.getNumberOfAnswers());
        this.setGrade(question.getGrade());
        this.setFormatDisplayed(question.isFormatDisplayed());
        this.setDeleted(question.isDeleted());
        this.setId(question.getId());
        this.setPermenant(question.isPermenant());

        // Results are appended, not replaced, so call this on a fresh object. On one already
        // holding 2 body keys, unwrapping a question with 3 leaves 5 in the list.
        if (question.getQuestionBodyKeys() != null) {
            for (QuestionBodyKey questionBodyKey : question.getQuestionBodyKeys()) {
                QuestionBodyKeyDTO questionBodyKeyDTO = new QuestionBodyKeyDTO();
                questionBodyKeyDTO.unwrappePersisted(questionBodyKey);
                getQuestionBodyKeys().add(questionBodyKeyDTO);
            }
        }

        // A null answer collection is skipped and leaves the list as it was, which is empty on a
        // fresh object.
        if (question.getQuestionAnswers() != null) {
            for (QuestionAnswer questionAnswer : question.getQuestionAnswers()) {
                QuestionAnswerDTO questionAnswerDTO = new QuestionAnswerDTO();
                questionAnswerDTO.unwrappePersisted(questionAnswer);
                getQuestionAnswers().add(questionAnswerDTO);
            }
        }

    }

}
