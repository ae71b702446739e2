/*
 * Maps student_has_exam_section as a JPA entity that joins one student to one exam section, with a
 * status and a float grade. Each reference is a lazy many-to-one whose non-nullable foreign key
 * column is stored in this table, which makes this the owning side of the sets in Student and
 * StudentExamStatus. Student.clone calls clone here for each of its links.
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

/**
 * The persistent class for the student_has_exam_section database table.
 * 
 */
@Entity
@Table(name = "student_has_exam_section")
public class StudentHasExamSection extends AbstractPOJO<Integer> implements Serializable
{
    private StudentExamStatus studentExamStatus;
    private Student student;
    private ExamSection examSection;
    /**
     * A primitive float, so it defaults to 0.0 when never set; the column is declared with
     * precision 12 and scale 0.
     */
    private float grade;
    /**
     * An optional boxed Long, null unless set by the long constructor or the setter.
     */
    private Long legacyId;

    public StudentHasExamSection()
    {
    }

    public StudentHasExamSection(SystemUser createdBy, StudentExamStatus studentExamStatus, Student student,
	    ExamSection examSection, float grade, Date creationDate, boolean deleted, String uuid)
    {
	this.studentExamStatus = studentExamStatus;
	this.student = student;
	this.examSection = examSection;
	this.grade = grade;
	super.setCreatedBy(createdBy);
	super.setCreationDate(creationDate);
	super.setDeleted(deleted);
	super.setUuid(uuid);
    }

    public StudentHasExamSection(SystemUser createdBy, SystemUser updatedBy, StudentExamStatus studentExamStatus,
	    Student student, ExamSection examSection, float grade, Long legacyId, Date creationDate, Date updateDate,
	    boolean deleted, String uuid)
    {
	this.studentExamStatus = studentExamStatus;
	this.student = student;
	this.examSection = examSection;
	this.grade = grade;
	this.legacyId = legacyId;
	super.setCreatedBy(createdBy);
	super.setCreationDate(creationDate);
	super.setUpdatedBy(updatedBy);
	super.setUpdateDate(updateDate);
	super.setDeleted(deleted);
	super.setUuid(uuid);
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "Student_Exam_Status_id", nullable = false)
    public StudentExamStatus getStudentExamStatus()
    {
	return this.studentExamStatus;
    }

    public void setStudentExamStatus(StudentExamStatus studentExamStatus)
    {
	this.studentExamStatus = studentExamStatus;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "Student_id", nullable = false)
    public Student getStudent()
    {
	return this.student;
    }

    public void setStudent(Student student)
    {
	this.student = student;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "Exam_section_id", nullable = false)
    public ExamSection getExamSection()
    {
	return this.examSection;
    }

    public void setExamSection(ExamSection examSection)
    {
	this.examSection = examSection;
    }

    @Column(name = "legacy_id")
    public Long getLegacyId()
    {
	return this.legacyId;
    }

    public void setLegacyId(Long legacyId)
    {
	this.legacyId = legacyId;
    }

    @Column(name = "grade", nullable = false, precision = 12, scale = 0)
    public float getGrade()
    {
	return this.grade;
    }

    public void setGrade(float grade)
    {
	this.grade = grade;
    }

    @Override
    public StudentHasExamSection clone()
    {
	// Copies the id, deleted flag and uuid, and replaces the exam section and status with their
	// own clones. Student, grade and legacy id are not copied, so the copy has no student and a
	// grade of 0.0. Leaving the student unset keeps Student.clone from recursing through this
	// link. A null exam section or status throws NullPointerException here.
	StudentHasExamSection studentHasExamSection = new StudentHasExamSection();
	studentHasExamSection.setId(super.getId());
	studentHasExamSection.setExamSection(this.examSection.clone());
	studentHasExamSection.setDeleted(super.isDeleted());
	studentHasExamSection.setUuid(super.getUuid());
	studentHasExamSection.setStudentExamStatus(this.studentExamStatus.clone());
	return studentHasExamSection;
    }

}
