/*
 * Maps the student_exam_status table as a JPA entity that names a status with an optional integer
 * value. It holds the lazy inverse set of exam-section results that reference it through their
 * studentExamStatus property. clone gives a copy with the id, name, value, deleted flag and uuid,
 * but with an empty result set and no audit fields.
 */
package eg.gov.iti.jets.examination.dal.pojo;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * The persistent class for the student_exam_status database table.
 * 
 */
@Entity
@Table(name = "student_exam_status")
public class StudentExamStatus extends AbstractPOJO<Integer> implements Serializable
{
    private String name;
    /**
     * A boxed Integer, so a row with no value reads back as null rather than 0.
     */
    private Integer value;
    private Set<StudentHasExamSection> studentHasExamSections = new HashSet<StudentHasExamSection>(0);

    public StudentExamStatus()
    {
    }

    /**
     * Leaves name and value null; only the audit basics, deleted flag and uuid are set.
     */
    public StudentExamStatus(SystemUser createdBy, Date creationDate, boolean deleted, String uuid)
    {
	super.setCreatedBy(createdBy);
	super.setCreationDate(creationDate);
	super.setDeleted(deleted);
	super.setUuid(uuid);
    }

    public StudentExamStatus(SystemUser createdBy, SystemUser updatedBy, String name, Integer value, Date creationDate,
	    Date updateDate, boolean deleted, String uuid, Set<StudentHasExamSection> studentHasExamSections)
    {
	this.name = name;
	this.value = value;
	super.setCreatedBy(createdBy);
	super.setCreationDate(creationDate);
	super.setUpdatedBy(updatedBy);
	super.setUpdateDate(updateDate);
	super.setDeleted(deleted);
	super.setUuid(uuid);
	this.studentHasExamSections = studentHasExamSections;
    }

    @Column(name = "name", length = 100)
    public String getName()
    {
	return this.name;
    }

    public void setName(String name)
    {
	this.name = name;
    }

    @Column(name = "value")
    public Integer getValue()
    {
	return this.value;
    }

    public void setValue(Integer value)
    {
	this.value = value;
    }

    /**
     * StudentHasExamSection holds the Student_Exam_Status_id foreign key, so adding to this set
     * alone does not link a result to this status.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "studentExamStatus")
    public Set<StudentHasExamSection> getStudentHasExamSections()
    {
	return this.studentHasExamSections;
    }

    public void setStudentHasExamSections(Set<StudentHasExamSection> studentHasExamSections)
    {
	this.studentHasExamSections = studentHasExamSections;
    }

    @Override
    public StudentExamStatus clone()
    {
	StudentExamStatus studentExamStatus = new StudentExamStatus();
	studentExamStatus.setId(super.getId());
	studentExamStatus.setName(this.name);
	studentExamStatus.setValue(this.value);
	studentExamStatus.setDeleted(super.isDeleted());
	studentExamStatus.setUuid(super.getUuid());
	return studentExamStatus;
    }

}
