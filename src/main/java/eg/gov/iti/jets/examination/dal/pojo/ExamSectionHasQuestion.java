/*
 * JPA entity for the exam_section_has_question link table, with one required ExamSection, one
 * required Question, a permenant flag and the common audit fields inherited from AbstractPOJO.
 * clone copies the identity fields and a cloned question.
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

@Entity
@Table(name = "exam_section_has_question")
public class ExamSectionHasQuestion extends AbstractPOJO<Integer> implements java.io.Serializable {

	private ExamSection examSection;
	private Question question;
	/**
	 * Maps to the non-null permenant column. As a primitive it defaults to false on an instance
	 * made with the no-argument constructor.
	 */
	private boolean permenant;

	public ExamSectionHasQuestion() {
	}

	public ExamSectionHasQuestion(SystemUser createdBy, ExamSection examSection, Question question, boolean permenant,
			Date creationDate, boolean deleted, String uuid) {
		this.examSection = examSection;
		this.question = question;
		this.permenant = permenant;
		super.setCreatedBy(createdBy);
		super.setCreationDate(creationDate);
		super.setDeleted(deleted);
		super.setUuid(uuid);
	}

	public ExamSectionHasQuestion(SystemUser createdBy, SystemUser updatedBy, ExamSection examSection, Question question,
			boolean permenant, Date creationDate, Date updateDate, boolean deleted, String uuid) {
		this.examSection = examSection;
		this.question = question;
		this.permenant = permenant;
		super.setCreatedBy(createdBy);
		super.setCreationDate(creationDate);
		super.setUpdatedBy(updatedBy);
		super.setUpdateDate(updateDate);
		super.setDeleted(deleted);
		super.setUuid(uuid);
	}

	/**
	 * Lazy and required, since the exam_section_id join column is non-null.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "exam_section_id", nullable = false)
	public ExamSection getExamSection() {
		return this.examSection;
	}

	public void setExamSection(ExamSection examSection) {
		this.examSection = examSection;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "Question_id", nullable = false)
	public Question getQuestion() {
		return this.question;
	}

	public void setQuestion(Question question) {
		this.question = question;
	}

	@Column(name = "permenant", nullable = false)
	public boolean isPermenant() {
		return this.permenant;
	}

	public void setPermenant(boolean permenant) {
		this.permenant = permenant;
	}

	@Override
	public ExamSectionHasQuestion clone() {
		ExamSectionHasQuestion examSectionHasQuestion = new ExamSectionHasQuestion();
		examSectionHasQuestion.setId(super.getId());
		examSectionHasQuestion.setQuestion(question.clone());
		examSectionHasQuestion.setDeleted(super.isDeleted());
		examSectionHasQuestion.setUuid(super.getUuid());

		return examSectionHasQuestion;
	}

}
