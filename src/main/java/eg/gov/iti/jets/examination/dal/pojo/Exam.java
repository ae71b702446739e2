/*
 * JPA entity for the exam table, with a unique code, a display name, an optional ExamTemplate and
 * inverse collections of ExamSections and ExamSessions. Unlike the other entities here, it puts no
 * Bean Validation constraints on its fields. wrappe builds a new Exam from an ExamSectionFormDTO.
 * clone copies the scalar fields and deep-clones each section.
 */
package eg.gov.iti.jets.examination.dal.pojo;

import eg.gov.iti.jets.examination.dal.validation.UniqueFields;
import eg.gov.iti.jets.examination.dto.ExamSectionFormDTO;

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
import javax.persistence.UniqueConstraint;

@Entity
@Table(name = "exam", uniqueConstraints = @UniqueConstraint(columnNames = "code"))
@UniqueFields(classType = Exam.class, id = "id", properties = { "code" })
public class Exam extends AbstractPOJO<Integer> implements java.io.Serializable {

	// Its join column has no nullable = false, so an exam may exist without a template.
	private ExamTemplate examTemplate;
	private String displayName;
	// Unique both through the table constraint and through @UniqueFields.
	private String code;
	private Set<ExamSection> examSections = new HashSet<ExamSection>(0);
	private Set<ExamSession> examSessions = new HashSet<ExamSession>(0);

	public Exam() {
	}

	public Exam(SystemUser createdBy, ExamTemplate examTemplate, String displayName, String code, Date creationDate,
			boolean deleted, String uuid) {
		this.examTemplate = examTemplate;
		this.displayName = displayName;
		this.code = code;
		super.setCreatedBy(createdBy);
		super.setCreationDate(creationDate);
		super.setDeleted(deleted);
		super.setUuid(uuid);
	}

	public Exam(SystemUser createdBy, SystemUser updatedBy, ExamTemplate examTemplate, String displayName, String code,
			Date creationDate, Date updateDate, boolean deleted, String uuid, Set<ExamSection> examSections,
			Set<ExamSession> examSessions) {
		this.examTemplate = examTemplate;
		this.displayName = displayName;
		this.code = code;
		super.setCreatedBy(createdBy);
		super.setCreationDate(creationDate);
		super.setUpdatedBy(updatedBy);
		super.setUpdateDate(updateDate);
		super.setDeleted(deleted);
		super.setUuid(uuid);
		this.examSections = examSections;
		this.examSessions = examSessions;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "exam_Template_id")
	public ExamTemplate getExamTemplate() {
		return this.examTemplate;
	}

	public void setExamTemplate(ExamTemplate examTemplate) {
		this.examTemplate = examTemplate;
	}

	@Column(name = "display_name", nullable = false, length = 200)
	public String getDisplayName() {
		return this.displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	@Column(name = "code", unique = true, nullable = false, length = 100)
	public String getCode() {
		return this.code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	// Mapped by exam on ExamSection, so the foreign key is written from the section side.
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "exam")
	public Set<ExamSection> getExamSections() {
		return this.examSections;
	}

	public void setExamSections(Set<ExamSection> examSections) {
		this.examSections = examSections;
	}

	@OneToMany(fetch = FetchType.LAZY, mappedBy = "exam")
	public Set<ExamSession> getExamSessions() {
		return this.examSessions;
	}

	public void setExamSessions(Set<ExamSession> examSessions) {
		this.examSessions = examSessions;
	}

	// Ignores the state of this instance and returns a fresh Exam built from the DTO's code,
	// display name, deleted flag and template. The id is null, so the result has no identity yet.
	public Exam wrappe(ExamSectionFormDTO examSectionFormDTO) {
		Exam newExam = new Exam();
		newExam.setId(null);
		newExam.setCode(examSectionFormDTO.getCode());
		newExam.setDisplayName(examSectionFormDTO.getDisplayName());
		newExam.setDeleted(examSectionFormDTO.isDeleted());
		newExam.setExamTemplate(examSectionFormDTO.getExamTemplate());
		return newExam;
	}

	@Override
	public Exam clone() {
		Exam exam = new Exam();
		exam.setId(super.getId());
		exam.setCode(code);
		exam.setDisplayName(displayName);
		exam.setDeleted(super.isDeleted());
		exam.setUuid(super.getUuid());

		// Each section goes through ExamSection.clone into the new exam's own initially empty set,
		// so the copies share no set with this exam.
		for (ExamSection examSection : examSections) {
			exam.getExamSections().add(examSection.clone());
		}

		return exam;
	}

}
