/*
 * Carries one piece of a question's body, either text or an uploaded image, between the web form
 * and the persistence layer. wrappePersisted builds a QuestionBodyKey entity from the form fields
 * and reads the image bytes when the upload has data. unwrappePersisted fills this object back
 * from a stored entity for display or editing.
 */
package eg.gov.iti.jets.examination.dto;

import eg.gov.iti.jets.examination.dal.pojo.ContentType;
import eg.gov.iti.jets.examination.dal.pojo.QuestionBodyKey;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.springframework.util.StreamUtils;
import org.springframework.web.multipart.MultipartFile;

public class QuestionBodyKeyDTO implements Serializable {

    private Integer id;

    private boolean deleted;

    /**
     * Only its id is used when building the entity, so it must be non-null before wrappePersisted
     * is called.
     */
    private ContentTypeDTO contentType;

    @NotNull
    @Min(value = 1)
    private int order;

    private MultipartFile image;

    @Size(max = 10000)
    private String stringValue;

    /**
     * Order starts at 1, so a freshly bound object already meets the minimum of 1.
     */
    public QuestionBodyKeyDTO() {
        // setting default
        this.order = 1;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public ContentTypeDTO getContentType() {
        return contentType;
    }

    public void setContentType(ContentTypeDTO contentType) {
        this.contentType = contentType;
    }

    public MultipartFile getImage() {
        return image;
    }

    public void setImage(MultipartFile image) {
        this.image = image;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Returns the entity even when reading the upload fails. The IOException is only logged, so
     * the result then holds the text and scalar fields but no image.
     */
    public QuestionBodyKey wrappePersisted() {

        QuestionBodyKey questionBodyKey = new QuestionBodyKey();
        InputStream is = null;

        try {
            questionBodyKey.setId(id);
            questionBodyKey.setStringValue(stringValue);
            questionBodyKey.setOrder(order);
            questionBodyKey.setDeleted(deleted);
            questionBodyKey.setContentType(new ContentType(contentType.getId()));

            if (image != null) {
                is = image.getInputStream();

                byte[] data = null;

                // When the upload stream reports bytes available, those bytes replace the text and
                // stringValue is cleared, so the entity holds the image alone. Otherwise image is
                // set to null and any text is kept.
                if (is.available() != 0) {
                    data = StreamUtils.copyToByteArray(is);
                    questionBodyKey.setStringValue(null);
                }

                questionBodyKey.setImage(data);
            }
        } catch (IOException ex) {
            Logger.getLogger(QuestionBodyKeyDTO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // The stream is closed here whether or not copying succeeded. A failing close is only
            // logged and does not stop the return.
            try {
                if (is != null) {
                    is.close();
                }

            } catch (IOException ex) {
                Logger.getLogger(QuestionBodyKeyDTO.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        return questionBodyKey;

    }

    /**
     * Image bytes are not copied back, because this object holds an upload rather than raw data.
     * The entity's content type must be non-null.
     */
    public void unwrappePersisted(QuestionBodyKey questionBodyKey) {
        this.id = questionBodyKey.getId();
        this.stringValue = questionBodyKey.getStringValue();

        this.contentType = new ContentTypeDTO();
        this.contentType.setId(questionBodyKey.getContentType().getId());
        this.contentType.setName(questionBodyKey.getContentType().getName());

        this.order = questionBodyKey.getOrder();
        this.deleted = questionBodyKey.isDeleted();
    }

}
