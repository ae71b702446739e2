/*
 * Holds how many questions of one question complexity a template part asks for, with that
 * complexity's id and display name.
 */
package eg.gov.iti.jets.examination.dto;

import java.io.Serializable;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

public class ExamTemplatePartComplexityDTO implements Serializable{
    private Integer questionComplexityId;
    private String questionComplexityName;
    
    @NotNull
    @Min(1)
    private int numberOfQuestions=1;
    public Integer getQuestionComplexityId() {
        return questionComplexityId;
    }

    public void setQuestionComplexityId(Integer questionComplexityId) {
        this.questionComplexityId = questionComplexityId;
    }

    public int getNumberOfQuestions() {
        return numberOfQuestions;
    }

    public void setNumberOfQuestions(int numberOfQuestions) {
        this.numberOfQuestions = numberOfQuestions;
    }

    public String getQuestionComplexityName() {
        return questionComplexityName;
    }

    public void setQuestionComplexityName(String questionComplexityName) {
        this.questionComplexityName = questionComplexityName;
    }
    
}
