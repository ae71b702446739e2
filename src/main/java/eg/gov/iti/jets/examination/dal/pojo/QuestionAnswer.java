/*
 * Maps one answer option of a question: text up to 10000 characters or an image blob, its content
 * type, and whether it is correct. clone copies the answer's own columns and a cloned content
 * type, leaving the question unset, so the caller must attach the copy to a question itself.
 */
package eg.gov.iti.jets.examination.dal.pojo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * One answer of a question, as text or as an image, marked correct or not.
 */
@Entity
@Table(name = "question_answer")
public class QuestionAnswer extends AbstractPOJO<Integer> implements Serializable {

    private Question question;
    private ContentType contentType;
    private String stringValue;
    /**
     * Loaded together with the entity even though it is a Lob, since only the two associations are
     * marked lazy.
     */
    private byte[] image;
    private boolean correct;

    public QuestionAnswer() {
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "Question_id", nullable = false)
    public Question getQuestion() {
        return this.question;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "Content_Type_id", nullable = false)
    public ContentType getContentType() {
        return this.contentType;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    @Column(name = "string_value", length = 10000)
    public String getStringValue() {
        return this.stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    @Lob
    @Column(name = "image")
    public byte[] getImage() {
        return this.image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    @Column(name = "correct", nullable = false)
    public boolean isCorrect() {
        return this.correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    // Copies id, text, image, correct, deleted flag, uuid and a cloned content type. The question and
    // audit fields are not copied.
    @Override
    public QuestionAnswer clone() {
        QuestionAnswer questionAnswer = new QuestionAnswer();
        // Keeping id and uuid means merging the copy would update the original row rather than
        // insert a new answer.
        questionAnswer.setId(super.getId());
        questionAnswer.setStringValue(this.stringValue);
        // The byte array is shared, not copied: writing into the copy's image changes the
        // original's too.
        questionAnswer.setImage(this.image);
        questionAnswer.setCorrect(this.correct);
        questionAnswer.setDeleted(super.isDeleted());
        questionAnswer.setUuid(super.getUuid());
        // Needs a content type: a null one makes this line throw NullPointerException before
        // anything is returned.
        questionAnswer.setContentType(this.contentType.clone());
        return questionAnswer;
    }

}
