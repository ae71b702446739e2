/*
 * Checks the DTOs that carry form data. wrappePersisted builds an entity tree from a DTO and
 * unwrappePersisted fills a DTO back from an entity, for exam templates with parts and for
 * questions with body keys and answers. An uploaded image is read in full and takes the place of
 * the text, while an empty upload keeps the text. An exam is built from a section form as a new
 * object, and ExamSessionStatus maps to and from its numeric code.
 */
package eg.gov.iti.jets.examination.dto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import eg.gov.iti.jets.examination.dal.pojo.BasePOJO;
import eg.gov.iti.jets.examination.dal.pojo.Exam;
import eg.gov.iti.jets.examination.dal.pojo.ExamTemplate;
import eg.gov.iti.jets.examination.dal.pojo.ExamTemplatePart;
import eg.gov.iti.jets.examination.dal.pojo.Question;
import eg.gov.iti.jets.examination.dal.pojo.QuestionAnswer;
import eg.gov.iti.jets.examination.dal.pojo.QuestionBodyKey;
import eg.gov.iti.jets.examination.dal.pojo.QuestionCategory;
import eg.gov.iti.jets.examination.dal.pojo.QuestionComplexity;
import eg.gov.iti.jets.examination.dal.pojo.QuestionHeader;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.SequenceInputStream;

import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

public class TransferObjectTest {

    @Test
    public void examTemplateWithItsPartsToAndFromTheEntity() {
        ExamTemplateDTO dto = new ExamTemplateDTO();
        dto.setId(7);
        dto.setName("template");
        dto.setCode("T1");
        ExamTemplatePartDTO partDTO = new ExamTemplatePartDTO();
        partDTO.setCode("P1");
        partDTO.setDuration(30);
        partDTO.setOrder(2);
        dto.getExamTemplateParts().add(partDTO);

        // The id 7 and the code are carried into the entity, and each part DTO becomes an
        // ExamTemplatePart with its code, duration and order.
        ExamTemplate template = dto.wrappePersisted();
        assertEquals("T1", template.getCode());
        assertEquals(Integer.valueOf(7), template.getId());
        ExamTemplatePart part = template.getExamTemplateParts().iterator().next();
        assertEquals("P1", part.getCode());
        assertEquals(30, part.getDuration());
        assertEquals(2, part.getOrder());

        ExamTemplateDTO back = new ExamTemplateDTO();
        // Going back, the parts become a list, so the first one is read by index.
        back.unwrappePersisted(template);
        assertEquals("template", back.getName());
        assertEquals(30, back.getExamTemplateParts().get(0).getDuration());
    }

    @Test
    public void questionWithKeysAndAnswersWhereAnUploadedImageReplacesTheText() {
        QuestionDTO dto = new QuestionDTO();
        dto.setNumberOfAnswers(2);
        dto.setPermenant(true);
        // The first key has text and an image split over two reads; the second has text and a
        // zero-byte upload.
        dto.getQuestionBodyKeys().add(bodyKey("with image", uploadInTwoReads(new byte[] { 1 }, new byte[] { 2, 3 })));
        dto.getQuestionBodyKeys().add(bodyKey("text only", new MockMultipartFile("image", new byte[0])));
        QuestionAnswerDTO answerDTO = new QuestionAnswerDTO();
        // The answer borrows the content type with id 3 built by bodyKey.
        answerDTO.setContentType(bodyKey(null, null).getContentType());
        answerDTO.setStringValue("answer");
        answerDTO.setCorrect(true);
        answerDTO.setImage(uploadInTwoReads(new byte[] { 9 }, new byte[] { 8 }));
        dto.getQuestionAnswers().add(answerDTO);

        Question question = dto.wrappePersisted();
        assertTrue(question.isPermenant());
        // Key order is not relied on, so each key is told apart by whether it has an image.
        for (QuestionBodyKey key : question.getQuestionBodyKeys()) {
            // The zero-byte upload leaves the image null and keeps the text.
            if (key.getImage() == null) {
                assertEquals("text only", key.getStringValue());
            } else {
                // All three bytes arrive, so the conversion keeps reading until the stream ends
                // instead of trusting one read, and the image replaces the text, leaving
                // stringValue null.
                assertArrayEquals(new byte[] { 1, 2, 3 }, key.getImage());
                assertNull(key.getStringValue());
            }
            assertEquals(Integer.valueOf(3), key.getContentType().getId());
        }
        QuestionAnswer answer = question.getQuestionAnswers().iterator().next();
        // The answer follows the same rule: bytes 9 and 8 joined, text dropped, correct flag kept.
        assertArrayEquals(new byte[] { 9, 8 }, answer.getImage());
        assertNull(answer.getStringValue());
        assertTrue(answer.isCorrect());

        // The related entities get ids 4, 5 and 6 so unwrappePersisted can copy the category and
        // header ids into the DTO.
        question.setQuestionCategory(withId(new QuestionCategory(), 4));
        question.setQuestionComplexity(withId(new QuestionComplexity(), 5));
        question.setQuestionHeader(withId(new QuestionHeader(), 6));
        QuestionDTO back = new QuestionDTO();
        back.unwrappePersisted(question);
        assertEquals(4, back.getQuestionCategoryId());
        assertEquals(6, back.getQuestionHeaderId());
        assertEquals(2, back.getQuestionBodyKeys().size());
        assertEquals(Integer.valueOf(3), back.getQuestionAnswers().get(0).getContentType().getId());
    }

    @Test
    public void examFromTheSectionForm() {
        ExamTemplate template = new ExamTemplate();
        ExamSectionFormDTO form = new ExamSectionFormDTO();
        form.setCode("E1");
        form.setDisplayName("Exam one");
        form.setDeleted(true);
        form.setExamTemplate(template);
        Exam existing = withId(new Exam(), 8);

        // wrappe returns a new Exam built from the form rather than changing existing: the result
        // has no id although existing has 8, and existing keeps a null code.
        Exam exam = existing.wrappe(form);
        assertNull(exam.getId());
        assertEquals("E1", exam.getCode());
        assertEquals("Exam one", exam.getDisplayName());
        assertTrue(exam.isDeleted());
        // The template is passed on by reference, not copied.
        assertSame(template, exam.getExamTemplate());
        assertNull(existing.getCode());
    }

    @Test
    public void examSessionStatusToAndFromItsCode() {
        for (ExamSessionStatus status : ExamSessionStatus.values()) {
            // Every status maps to a code and back to itself, so no two statuses share a code.
            assertSame(status, ExamSessionStatus.getStatus(status.getStatus()));
        }
        assertEquals(4, ExamSessionStatus.GRADE_SUBMITTED_SESSION.getStatus());
        // An unknown code such as 99 falls back to NEW_SESSION instead of failing.
        assertSame(ExamSessionStatus.NEW_SESSION, ExamSessionStatus.getStatus(99));
    }

    private static QuestionBodyKeyDTO bodyKey(String text, MockMultipartFile image) {
        ContentTypeDTO contentType = new ContentTypeDTO();
        contentType.setId(3);
        QuestionBodyKeyDTO key = new QuestionBodyKeyDTO();
        key.setContentType(contentType);
        key.setStringValue(text);
        key.setImage(image);
        return key;
    }

    /** An upload whose stream reports and returns only the first part in one read. */
    private static MockMultipartFile uploadInTwoReads(final byte[] first, final byte[] rest) {
        // The file's own content is zero bytes of the full combined length, so its reported size
        // covers both parts while the real bytes come only from the overridden stream.
        return new MockMultipartFile("image", new byte[first.length + rest.length]) {
            @Override
            public InputStream getInputStream() {
                return new SequenceInputStream(new ByteArrayInputStream(first), new ByteArrayInputStream(rest));
            }
        };
    }

    /**
     * Sets the id and returns the entity, so related objects with ids can be built inline.
     */
    private static <T extends BasePOJO<Integer>> T withId(T entity, int id) {
        entity.setId(id);
        return entity;
    }
}
