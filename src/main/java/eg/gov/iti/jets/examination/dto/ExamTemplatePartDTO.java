/*
 * Binds the template part form, checks it with bean validation, and converts to and from the
 * ExamTemplatePart entity: wrappePersisted builds an entity from the form, unwrappePersisted fills
 * the form from an entity. Both copy the same seven fields, so a round trip keeps name, code,
 * description, duration, order, deleted flag and id; uuid and the audit fields are never carried.
 */
package eg.gov.iti.jets.examination.dto;

import eg.gov.iti.jets.examination.dal.pojo.ExamTemplatePart;
import eg.gov.iti.jets.examination.dal.validation.UniqueFields;

import java.io.Serializable;

import javax.validation.constraints.Min;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.NotEmpty;

/**
 * Form-bound template part. Uniqueness is checked on code; id lets an existing part keep its own
 * code on update.
 */
@UniqueFields(classType = ExamTemplatePartDTO.class, id = "id", properties = "code")
public class ExamTemplatePartDTO implements Serializable {

    @NotEmpty
    @Size(max = 200)
    private String name;
    @NotEmpty
    @Size(max = 100)
    private String code;
    @Size(max = 500)
    private String description;
    @Min(1)
    private int duration = 1;
    @Min(1)
    private int order = 1;
    /**
     * Null for a part not yet stored; wrappePersisted passes it on unchanged, so a null id yields
     * an entity that persisting inserts as a new row.
     */
    private Integer id;
    private boolean deleted;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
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

    /**
     * Builds a new ExamTemplatePart entity from this DTO, with the fields ExamTemplatePart.wrappe
     * copies and the id.
     */
    public ExamTemplatePart wrappePersisted() {
        // The new entity has no uuid and no audit fields set; only the seven form fields are
        // filled in.
        ExamTemplatePart persistedExamTemplatePart = new ExamTemplatePart();
        persistedExamTemplatePart.setName(name);
        persistedExamTemplatePart.setCode(code);
        persistedExamTemplatePart.setDescription(description);
        persistedExamTemplatePart.setDuration(duration);
        persistedExamTemplatePart.setOrder(order);
        persistedExamTemplatePart.setDeleted(deleted);
        persistedExamTemplatePart.setId(id);
        return persistedExamTemplatePart;
    }

    public void unwrappePersisted(ExamTemplatePart examTemplatePart) {
        setName(examTemplatePart.getName());
        setCode(examTemplatePart.getCode());
        setDescription(examTemplatePart.getDescription());
        setDuration(examTemplatePart.getDuration());
        setOrder(examTemplatePart.getOrder());
        setDeleted(examTemplatePart.isDeleted());
        setId(examTemplatePart.getId());
    }
}
