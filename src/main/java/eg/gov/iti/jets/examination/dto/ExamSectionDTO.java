/*
 * Carries one exam section as the template part it fills, by id and name, together with the ids of
 * the questions chosen for it.
 */
package eg.gov.iti.jets.examination.dto;

import java.io.Serializable;
import java.util.List;

public class ExamSectionDTO implements Serializable{
    /**
     * Identifies the template part this section belongs to; the name travels alongside for
     * display.
     */
    private Integer TemplatePartId;
    private List<Integer> questionIds;
    private String TemplatePartName;

    public String getTemplatePartName() {
        return TemplatePartName;
    }

    public void setTemplatePartName(String TemplatePartName) {
        this.TemplatePartName = TemplatePartName;
    }
    
    public Integer getTemplatePartId() {
        return TemplatePartId;
    }

    public void setTemplatePartId(Integer TemplatePartId) {
        this.TemplatePartId = TemplatePartId;
    }

    public List<Integer> getQuestionIds() {
        return questionIds;
    }

    public void setQuestionIds(List<Integer> questionIds) {
        this.questionIds = questionIds;
    }
    
}
