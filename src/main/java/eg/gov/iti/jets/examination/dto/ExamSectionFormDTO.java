/*
 * Carries an exam's form fields between a page and the entity: code, display name, deleted flag
 * and the template. It has no id, so it describes only the editable values, not which stored row
 * they belong to.
 */
package eg.gov.iti.jets.examination.dto;

import eg.gov.iti.jets.examination.dal.pojo.ExamTemplate;

import java.io.Serializable;

/**
 * Form-bound exam: its code, display name, deleted flag and the template it is built from, as
 * Exam.wrappe reads them.
 */
public class ExamSectionFormDTO implements Serializable {

    private String code;

    private String displayName;

    private boolean deleted;

    /**
     * Holds the template entity itself, not its id.
     */
    private ExamTemplate examTemplate;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public ExamTemplate getExamTemplate() {
        return examTemplate;
    }

    public void setExamTemplate(ExamTemplate examTemplate) {
        this.examTemplate = examTemplate;
    }

}
