/*
 * Maps one row of exam_template_part: a named, coded part of an exam template with a duration and
 * a display order. It links the part to exam templates, to question categories, and to
 * per-complexity question counts kept in ExamTemplatePartHasQuestionComplexity rows. Bean
 * Validation constraints sit on the fields, while column and relation mappings sit on the getters.
 * Audit data, the deleted flag and the uuid are held by the AbstractPOJO base and set through its
 * setters. wrappe copies the editable values of another instance onto this one.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.NotEmpty;

/**
 * ExamTemplatePart entity.
 */
@Entity
@Table(name = "exam_template_part",
        uniqueConstraints
        = @UniqueConstraint(columnNames = "code"))
public class ExamTemplatePart extends AbstractPOJO<Integer> implements Serializable {

    @NotEmpty
    @Size(max = 200)
    @Pattern(regexp = "([0-9|a-z|A-Z|\\_|\\#|\\s])*")
    private String name;
    /**
     * Unique in the table (see getCode). Its pattern also allows '.', '(' and ')', so a value such
     * as 'Part 1 (A)' passes.
     */
    @NotEmpty
    @Size(max = 100)
    @Pattern(regexp = "([0-9|a-z|A-Z|\\_|\\#|\\.|\\s|\\(|\\)])*")
    private String code;
    @Size(max = 500)
    @Pattern(regexp = "([0-9|a-z|A-Z|\\_|\\#|\\.|\\s|\\'|\\\"|\\(|\\)|\\?|\\!])*")
    private String description;
    @NotNull
    @Min(1)
    private int duration = 1;
    @NotNull
    @Min(1)
    private int order = 1;
    /**
     * These start as empty sets, so a new instance never returns null from its getters. The full
     * constructor replaces them with the caller's sets exactly as given.
     */
    private Set<ExamTemplate> examTemplates = new HashSet(0);
    private Set<ExamTemplatePartHasQuestionComplexity> examTemplatePartHasQuestionComplexities = new HashSet(0);
    private Set<QuestionCategory> questionCategories = new HashSet(0);

    public ExamTemplatePart() {
    }

    /**
     * Leaves description null and all three relation sets empty; updatedBy and updateDate stay
     * unset.
     */
    public ExamTemplatePart(SystemUser createdBy, String name, String code, int duration, int order, Date creationDate, boolean deleted, String uuid) {
        this.name = name;
        this.code = code;
        this.duration = duration;
        this.order = order;
        super.setCreatedBy(createdBy);
        super.setCreationDate(creationDate);
        super.setDeleted(deleted);
        super.setUuid(uuid);
    }

    /**
     * Stores the passed sets themselves rather than copies, so later changes made through the
     * caller's references show up here.
     */
    public ExamTemplatePart(SystemUser createdBy, SystemUser updatedBy, String name, String code, String description, int duration, int order, Date creationDate, Date updateDate, boolean deleted, String uuid, Set<ExamTemplate> examTemplates, Set<ExamTemplatePartHasQuestionComplexity> examTemplatePartHasQuestionComplexities, Set<QuestionCategory> questionCategories) {
        this.name = name;
        this.code = code;
        this.description = description;
        this.duration = duration;
        this.order = order;
        super.setCreatedBy(createdBy);
        super.setCreationDate(creationDate);
        super.setUpdatedBy(updatedBy);
        super.setUpdateDate(updateDate);
        super.setDeleted(deleted);
        super.setUuid(uuid);
        this.examTemplates = examTemplates;
        this.examTemplatePartHasQuestionComplexities = examTemplatePartHasQuestionComplexities;
        this.questionCategories = questionCategories;
    }

    @Column(name = "name", nullable = false, length = 200)
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Column(name = "code", unique = true, nullable = false, length = 100)
    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Column(name = "description", length = 500)
    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Column(name = "duration", nullable = false)
    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * The order property is stored in the column view_order.
     */
    @Column(name = "view_order", nullable = false)
    public int getOrder() {
        return this.order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "exam_template_has_exam_template_part", joinColumns = {
        @JoinColumn(name = "exam_Template_Part_id", nullable = false, updatable = false)}, inverseJoinColumns = {
        @JoinColumn(name = "exam_Template_id", nullable = false, updatable = false)})
    public Set<ExamTemplate> getExamTemplates() {
        return this.examTemplates;
    }

    public void setExamTemplates(Set<ExamTemplate> examTemplates) {
        this.examTemplates = examTemplates;
    }

    /**
     * Inverse side owned by ExamTemplatePartHasQuestionComplexity.getExamTemplatePart, so adding
     * to this set alone does not write the link column.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "examTemplatePart")
    public Set<ExamTemplatePartHasQuestionComplexity> getExamTemplatePartHasQuestionComplexities() {
        return this.examTemplatePartHasQuestionComplexities;
    }

    public void setExamTemplatePartHasQuestionComplexities(Set<ExamTemplatePartHasQuestionComplexity> examTemplatePartHasQuestionComplexities) {
        this.examTemplatePartHasQuestionComplexities = examTemplatePartHasQuestionComplexities;
    }

    /**
     * Maps the same join table as QuestionCategory.getExamTemplateParts, with the join and inverse
     * columns swapped; neither side declares mappedBy.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "exam_template_part_has_question_category", joinColumns = {
        @JoinColumn(name = "Exam_Template_Part_id", nullable = false, updatable = false)}, inverseJoinColumns = {
        @JoinColumn(name = "Question_Category_id", nullable = false, updatable = false)})
    public Set<QuestionCategory> getQuestionCategories() {
        return this.questionCategories;
    }

    public void setQuestionCategories(Set<QuestionCategory> questionCategories) {
        this.questionCategories = questionCategories;
    }

    /**
     * Copies name, code, description, duration, order and the deleted flag from the argument. The
     * id, uuid, audit fields and all relation sets of this instance keep their values. A null
     * argument throws NullPointerException.
     */
    public void wrappe(ExamTemplatePart examTemplatePart) {
        this.name = examTemplatePart.name;
        this.code = examTemplatePart.code;
        this.description = examTemplatePart.description;
        this.duration = examTemplatePart.duration;
        this.order = examTemplatePart.order;
        super.setDeleted(examTemplatePart.isDeleted());
    }

}
