/*
 * Maps the student table as a JPA entity that belongs to one exam session and carries a name,
 * national id, legacy id and login credentials. It also holds a lazy inverse set of its
 * exam-section results, mapped by their student property. clone copies the student together with
 * its result links by cloning each link through StudentHasExamSection.clone, which in turn clones
 * that link's exam section and status.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * The persistent class for the student database table.
 * 
 */
@Entity
@Table(name = "student")
public class Student extends AbstractPOJO<Integer> implements Serializable
{
    /**
     * The Session_id join column is non-nullable, so this must be set before the student is
     * persisted.
     */
    private ExamSession examSession;
    private String name;
    private String nationalId;
    private Long legacyId;
    private String userName;
    private String password;
    private Set<StudentHasExamSection> studentHasExamSections = new HashSet<StudentHasExamSection>(0);

    public Student()
    {
    }

    /**
     * Sets the session and audit basics but leaves name, national id, credentials and legacy id
     * null.
     */
    public Student(SystemUser createdBy, ExamSession examSession, Date creationDate, boolean deleted, String uuid)
    {
	this.examSession = examSession;
	super.setCreatedBy(createdBy);
	super.setCreationDate(creationDate);
	super.setDeleted(deleted);
	super.setUuid(uuid);
    }

    public Student(SystemUser createdBy, ExamSession examSession, SystemUser updatedBy, String name, String nationalId,
	    Long legacyId, String userName, String password, Date creationDate, Date updateDate, boolean deleted,
	    String uuid, Set<StudentHasExamSection> studentHasExamSections)
    {
	this.examSession = examSession;
	this.name = name;
	this.nationalId = nationalId;
	this.legacyId = legacyId;
	this.userName = userName;
	this.password = password;
	super.setCreatedBy(createdBy);
	super.setCreationDate(creationDate);
	super.setUpdatedBy(updatedBy);
	super.setUpdateDate(updateDate);
	super.setDeleted(deleted);
	super.setUuid(uuid);
	this.studentHasExamSections = studentHasExamSections;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "Session_id", nullable = false)
    public ExamSession getExamSession()
    {
	return this.examSession;
    }

    public void setExamSession(ExamSession examSession)
    {
	this.examSession = examSession;
    }

    @Column(name = "name", length = 250)
    public String getName()
    {
	return this.name;
    }

    public void setName(String name)
    {
	this.name = name;
    }

    @Column(name = "national_id", length = 100)
    public String getNationalId()
    {
	return this.nationalId;
    }

    public void setNationalId(String nationalId)
    {
	this.nationalId = nationalId;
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

    @Column(name = "user_name", length = 200)
    public String getUserName()
    {
	return this.userName;
    }

    public void setUserName(String userName)
    {
	this.userName = userName;
    }

    @Column(name = "password", length = 200)
    public String getPassword()
    {
	return this.password;
    }

    public void setPassword(String password)
    {
	this.password = password;
    }

    @OneToMany(fetch = FetchType.LAZY, mappedBy = "student")
    public Set<StudentHasExamSection> getStudentHasExamSections()
    {
	return this.studentHasExamSections;
    }

    public void setStudentHasExamSections(Set<StudentHasExamSection> studentHasExamSections)
    {
	this.studentHasExamSections = studentHasExamSections;
    }

    /**
     * Copies the id, name, national id, user name, password, deleted flag and uuid; exam session,
     * legacy id and audit fields stay unset on the copy.
     */
    @Override
    public Student clone()
    {
	Student student = new Student();
	student.setId(super.getId());
	student.setName(this.name);
	student.setNationalId(this.nationalId);
	student.setUserName(this.userName);
	student.setPassword(this.password);
	// Each cloned link comes back without its student set, so the copied links point at neither
	// student and the cloning does not recurse. The loop reads every element, so the set must be
	// non-null and loadable at this point.
	for (StudentHasExamSection studentHasExamSection : studentHasExamSections)
	{
	    student.getStudentHasExamSections().add(studentHasExamSection.clone());
	}
	student.setDeleted(super.isDeleted());
	student.setUuid(super.getUuid());
	return student;
    }

}
