/*
 * Maps a row of exam_template_part_has_question_complexity, which pairs one ExamTemplatePart with
 * one QuestionComplexity and stores how many questions of that complexity the part asks for. It
 * extends BasePOJO, not AbstractPOJO, so no audit, deleted or uuid values are set here.
 */
package eg.gov.iti.jets.examination.dal.pojo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

/**
 * ExamTemplatePartHasQuestionComplexity entity.
 */
@Entity
@Table(name = "exam_template_part_has_question_complexity")
public class ExamTemplatePartHasQuestionComplexity extends BasePOJO<Integer> implements Serializable {

    private QuestionComplexity questionComplexity;
    private ExamTemplatePart examTemplatePart;
    @NotNull
    @Min(1)
    private int numberOfQuestions;

    public ExamTemplatePartHasQuestionComplexity() {
    }

    public ExamTemplatePartHasQuestionComplexity(QuestionComplexity questionComplexity, ExamTemplatePart examTemplatePart, int numberOfQuestions) {
        this.questionComplexity = questionComplexity;
        this.examTemplatePart = examTemplatePart;
        this.numberOfQuestions = numberOfQuestions;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "Question_Complexity_id", nullable = false)
    public QuestionComplexity getQuestionComplexity() {
        return this.questionComplexity;
    }

    public void setQuestionComplexity(QuestionComplexity questionComplexity) {
        this.questionComplexity = questionComplexity;
    }

    /**
     * Owning side of ExamTemplatePart.getExamTemplatePartHasQuestionComplexities; this reference
     * supplies the Exam_Template_Part_id column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "Exam_Template_Part_id", nullable = false)
    public ExamTemplatePart getExamTemplatePart() {
        return this.examTemplatePart;
    }

    public void setExamTemplatePart(ExamTemplatePart examTemplatePart) {
        this.examTemplatePart = examTemplatePart;
    }

    @Column(name = "number_of_Questions", nullable = false)
    public int getNumberOfQuestions() {
        return this.numberOfQuestions;
    }

    public void setNumberOfQuestions(int numberOfQuestions) {
        this.numberOfQuestions = numberOfQuestions;
    }

}
