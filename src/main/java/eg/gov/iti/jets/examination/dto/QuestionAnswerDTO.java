/*
 * Carries one answer to a question, as text or as an uploaded image, between the web form and the
 * persisted QuestionAnswer. wrappePersisted builds the entity and reads any upload into bytes.
 * unwrappePersisted copies the stored fields back but not the image.
 */
package eg.gov.iti.jets.examination.dto;

import eg.gov.iti.jets.examination.dal.pojo.ContentType;
import eg.gov.iti.jets.examination.dal.pojo.QuestionAnswer;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.validation.constraints.Size;

import org.springframework.util.StreamUtils;
import org.springframework.web.multipart.MultipartFile;

public class QuestionAnswerDTO implements Serializable {
    
    private Integer id;
    
    private boolean deleted;
    
    private ContentTypeDTO contentType;
    
    /**
     * The uploaded file from the form; only wrappePersisted reads it.
     */
    private MultipartFile image;
    
    @Size(max = 300)
    private String stringValue;
    
    private boolean correct;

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

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }
    /**
     * contentType must be set, because its id is read unconditionally to build the entity's
     * ContentType.
     */
    public QuestionAnswer wrappePersisted() {
        
        InputStream inputStream=null;

        QuestionAnswer questionAnswer = new QuestionAnswer();
        
        try{
            questionAnswer.setId(id);
            questionAnswer.setStringValue(stringValue);
            questionAnswer.setCorrect(correct);
            questionAnswer.setDeleted(deleted);
            questionAnswer.setContentType(new ContentType(contentType.getId()));
            
            // With no upload the entity's image is left unset and the text is kept.
            if(image!=null)
            {
                inputStream=image.getInputStream();
                
                byte[] imageValue=null;
                
                // An upload whose stream reports nothing available sets the image to null and
                // keeps the text.
                if(inputStream.available()!=0){
                    // The whole upload is read, however many read() calls it takes.
                    imageValue=StreamUtils.copyToByteArray(inputStream);
                    
                    // Storing an image clears the text, so the entity carries one form of answer.
                    questionAnswer.setStringValue(null);
                }
                
                questionAnswer.setImage(imageValue);
            }

        }catch(IOException ex) {
            // A read failure is logged and the partly filled entity is still returned, with its
            // text and no image.
            Logger.getLogger(QuestionAnswerDTO.class.getName()).log(Level.SEVERE, null, ex);
        }finally {
            // Closing happens whether or not the read succeeded; a failure to close is only
            // logged.
            try {
                if(inputStream!=null) inputStream.close();
            } catch (IOException ex) {
                Logger.getLogger(QuestionAnswerDTO.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return questionAnswer;
    }

    /**
     * The entity's content type must be non-null; its id and name are copied into a new
     * ContentTypeDTO, and the image field of this DTO is left unchanged.
     */
    public void unwrappePersisted(QuestionAnswer questionAnswer) {
        
        this.id=questionAnswer.getId();
        this.stringValue=questionAnswer.getStringValue();
        this.contentType=new ContentTypeDTO();
        this.contentType.setId(questionAnswer.getContentType().getId());
        this.contentType.setName(questionAnswer.getContentType().getName());
        this.correct=questionAnswer.isCorrect();
        this.deleted=questionAnswer.isDeleted();
    }

    

    
}
