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
 * One part of a question's body, as text or as an image, shown in its order. The order is stored in column view_order, since "order" is a reserved SQL word.
 */
@Entity
@Table(name = "question_body_key")
public class QuestionBodyKey extends AbstractPOJO<Integer> implements Serializable {

    private Question question;
    private ContentType contentType;
    private String stringValue;
    private byte[] image;
    /**
     * Named order in Java but mapped to view_order.
     */
    private int order;

    public QuestionBodyKey() {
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

    /**
     * Nullable, up to 10000 characters, so an image part can leave it empty.
     */
    @Column(name = "string_value", length = 10000)
    public String getStringValue() {
        return this.stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    /**
     * Stored as a large object, with no length bound on the column.
     */
    @Lob
    @Column(name = "image")
    public byte[] getImage() {
        return this.image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    /**
     * Required. Being a primitive, it is 0 when never set.
     */
    @Column(name = "view_order", nullable = false)
    public int getOrder() {
        return this.order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    // Copies id, text, image, order, deleted flag, uuid and a cloned content type. The question and
    // audit fields are not copied.
    @Override
    public QuestionBodyKey clone() {
        QuestionBodyKey questionBodyKey = new QuestionBodyKey();
        questionBodyKey.setId(super.getId());
        questionBodyKey.setStringValue(this.stringValue);
        // The copy holds the same byte array, so changing its bytes changes both keys.
        questionBodyKey.setImage(this.image);
        questionBodyKey.setOrder(this.order);
        questionBodyKey.setDeleted(super.isDeleted());
        questionBodyKey.setUuid(super.getUuid());
        // contentType must be non-null here, as the required column also demands.
        questionBodyKey.setContentType(this.contentType.clone());
        return questionBodyKey;
    }

}
