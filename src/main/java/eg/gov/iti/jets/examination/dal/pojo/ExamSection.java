/*
 * Maps an exam section row: it belongs to one exam, carries a code that must be unique, and holds
 * the inverse side of its question links. clone builds a copy that keeps id and uuid and clones
 * each link into a new set, so changes to the copy's set do not touch the loaded entity's set.
 */
package eg.gov.iti.jets.examination.dal.pojo;

import eg.gov.iti.jets.examination.dal.validation.UniqueFields;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

/**
 * ExamSection entity: one section of an exam and the questions picked for it. Code is unique in
 * the table and through UniqueFields validation.
 */
@Entity
@Table(name = "exam_section", uniqueConstraints = @UniqueConstraint(columnNames = "code"))
@UniqueFields(classType = ExamSection.class, id = "id", properties = { "code" })
public class ExamSection extends AbstractPOJO<Integer> implements Serializable {

    private Exam exam;
    private String code;
    // Starts as an empty set so clone and callers can iterate or add without a null check;
    // Hibernate replaces it with its own collection when the entity is loaded.
    private Set<ExamSectionHasQuestion> examSectionHasQuestions = new HashSet<ExamSectionHasQuestion>(0);

    public ExamSection() {
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "Exam_id", nullable = false)
    public Exam getExam() {
        return this.exam;
    }

    public void setExam(Exam exam) {
        this.exam = exam;
    }

    @Column(name = "code", unique = true, nullable = false, length = 100)
    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    // mappedBy makes the link's examSection property the owner, so adding to this set alone writes
    // no row; the link itself must point at this section.
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "examSection")
    public Set<ExamSectionHasQuestion> getExamSectionHasQuestions() {
        return this.examSectionHasQuestions;
    }

    public void setExamSectionHasQuestions(Set<ExamSectionHasQuestion> examSectionHasQuestions) {
        this.examSectionHasQuestions = examSectionHasQuestions;
    }

    // Deep-copies the question links through ExamSectionHasQuestion.clone. The exam and audit
    // fields are not copied.
    @Override
    public ExamSection clone() {
        ExamSection examSection = new ExamSection();
        // Keeping id and uuid makes the copy stand for the same stored row, not a new one.
        examSection.setId(super.getId());
        examSection.setCode(code);
        examSection.setDeleted(super.isDeleted());
        examSection.setUuid(super.getUuid());

        // Iterating the lazy set needs an open session or links already loaded, otherwise
        // Hibernate throws LazyInitializationException.
        for (ExamSectionHasQuestion examSectionHasQuestion : examSectionHasQuestions) {
            examSection.getExamSectionHasQuestions().add(examSectionHasQuestion.clone());
        }

        return examSection;
    }

}
