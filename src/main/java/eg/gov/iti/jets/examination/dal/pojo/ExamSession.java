/*
 * Maps one exam session: which exam is sat at which branch on which day, with an optional legacy
 * id that sessions are also looked up by. Branch and exam are required and fetched lazily.
 */
package eg.gov.iti.jets.examination.dal.pojo;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * ExamSession entity: an exam held at a branch on one day. The date is kept at day precision, so
 * ExamSessionHomeImpl can match it against midnight.
 */
@Entity
@Table(name = "exam_session")
public class ExamSession extends AbstractPOJO<Integer> implements Serializable {

    private Branch branch;
    private Exam exam;
    /**
     * TemporalType.DATE stores only the day, so a Date for 14:30 tomorrow is saved as tomorrow's
     * date and comes back at midnight.
     */
    private Date date;
    /**
     * Boxed so the column can stay null.
     */
    private Long legacyId;

    public ExamSession() {
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "Branch_id", nullable = false)
    public Branch getBranch() {
        return this.branch;
    }

    public void setBranch(Branch branch) {
        this.branch = branch;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "Exam_id", nullable = false)
    public Exam getExam() {
        return this.exam;
    }

    public void setExam(Exam exam) {
        this.exam = exam;
    }

    @Temporal(TemporalType.DATE)
    @Column(name = "date", nullable = false, length = 10)
    public Date getDate() {
        return this.date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Column(name = "legacy_id")
    public Long getLegacyId() {
        return this.legacyId;
    }

    public void setLegacyId(Long legacyId) {
        this.legacyId = legacyId;
    }

}
