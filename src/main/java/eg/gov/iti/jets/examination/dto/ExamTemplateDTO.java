/*
 * Carries an exam template between the web layer and the persisted ExamTemplate entity, with field
 * constraints checked by Bean Validation. wrappePersisted builds an entity from the DTO and
 * unwrappePersisted fills the DTO from one. Each converts the nested parts through
 * ExamTemplatePartDTO in list order.
 */
package eg.gov.iti.jets.examination.dto;

import eg.gov.iti.jets.examination.dal.pojo.ExamTemplate;
import eg.gov.iti.jets.examination.dal.pojo.ExamTemplatePart;
import eg.gov.iti.jets.examination.dal.validation.UniqueFields;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.NotEmpty;

/**
 * Checked by UniqueValidator: the code must not belong to a stored template with a different id,
 * and a null id counts as -1, so a new template must use a code no stored template has.
 */
@UniqueFields(classType = ExamTemplateDTO.class, id="id", properties = "code")
public class ExamTemplateDTO implements Serializable {

    @NotEmpty
    @Size(max = 200)
    private String name;
    @NotEmpty
    @Size(max = 100)
    private String code;
    @Size(max = 500)
    private String description;
    private Integer id;
    private boolean deleted;

    /**
     * Validation cascades into each part DTO, so one invalid part makes the whole template
     * invalid.
     */
    @Valid
    private List<ExamTemplatePartDTO> examTemplateParts = new ArrayList<>();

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

    public List<ExamTemplatePartDTO> getExamTemplateParts() {
        return examTemplateParts;
    }

    public void setExamTemplateParts(List<ExamTemplatePartDTO> examTemplateParts) {
        this.examTemplateParts = examTemplateParts;
    }

    /**
     * Returns a new entity with the id copied as is. Each part is converted by its own
     * wrappePersisted and appended to the entity's part list in the DTO's order.
     */
    public ExamTemplate wrappePersisted() {
        
        ExamTemplate persistedExamTemplate = new ExamTemplate();
        persistedExamTemplate.setName(name);
        persistedExamTemplate.setCode(code);
        persistedExamTemplate.setDescription(description);
        persistedExamTemplate.setDeleted(deleted);
        persistedExamTemplate.setId(id);
        
        for(ExamTemplatePartDTO templatePart: examTemplateParts){
            ExamTemplatePart persistedExamTemplatePart = templatePart.wrappePersisted();
            persistedExamTemplate.getExamTemplateParts().add(persistedExamTemplatePart);
            
        }
        return persistedExamTemplate ;
    }

    /**
     * Parts are appended to whatever list this DTO already holds. The list starts empty, so on a
     * fresh DTO it ends with exactly the entity's parts; a DTO that already had parts keeps them
     * too.
     */
    public void unwrappePersisted(ExamTemplate examTemplate) {
        setName(examTemplate.getName());
        setCode(examTemplate.getCode());
        setDescription(examTemplate.getDescription());
        setDeleted(examTemplate.isDeleted());
        setId(examTemplate.getId());
        
        for(ExamTemplatePart examTemplatePart: examTemplate.getExamTemplateParts()){
            ExamTemplatePartDTO examTemplatePartDTO = new ExamTemplatePartDTO();
            examTemplatePartDTO.unwrappePersisted(examTemplatePart);
            this.getExamTemplateParts().add(examTemplatePartDTO);
        }
    }
}
