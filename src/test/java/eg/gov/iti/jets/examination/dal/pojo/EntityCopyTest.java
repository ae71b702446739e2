/*
 * Checks, without a database, how entities copy themselves. clone builds a detached tree: an exam
 * copies its id, code and sections, the questions linked into them, and their body keys and
 * answers as new objects, while dropping the exam template. A student copies its exam section
 * links and a branch its privilege in the same way. wrappe copies one entity's editable fields
 * onto another in place, and privileges and roles compare equal by name inside a hash set.
 */
package eg.gov.iti.jets.examination.dal.pojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

/**
 * Detached copies (clone) of entity trees, and edits applied with wrappe.
 */
public class EntityCopyTest {

    @Test
    public void cloneOfAnExamCopiesSectionsQuestionsBodyKeysAndAnswers() {
        // Among the constructor arguments is a grade, which the copy must keep as 3, and a header
        // whose text the copy must keep.
        Question question = new Question(null, withId(new QuestionComplexity(), 1), withId(new QuestionCategory(), 2), new QuestionHeader("header", false), 2, 3, null, false, "q", true);
        QuestionBodyKey key = new QuestionBodyKey();
        key.setContentType(new ContentType(4));
        key.setStringValue("body");
        key.setOrder(2);
        question.getQuestionBodyKeys().add(key);
        QuestionAnswer answer = new QuestionAnswer();
        answer.setContentType(new ContentType(4));
        answer.setImage(new byte[] { 1 });
        answer.setCorrect(true);
        question.getQuestionAnswers().add(answer);
        ExamSection section = new ExamSection();
        section.setCode("S1");
        // The section reaches the question only through an ExamSectionHasQuestion link, so the
        // copy has to follow that link to rebuild the question.
        section.getExamSectionHasQuestions().add(new ExamSectionHasQuestion(null, section, question, true, null, false, "link"));
        Exam exam = new Exam(null, new ExamTemplate(), "Exam", "E1", null, false, "exam");
        exam.setId(9);
        exam.getExamSections().add(section);

        // clone keeps the id 9 and the code but leaves the exam template null, so the copy does
        // not carry the template along.
        Exam copy = exam.clone();
        assertEquals(Integer.valueOf(9), copy.getId());
        assertEquals("E1", copy.getCode());
        assertNull(copy.getExamTemplate());
        ExamSection sectionCopy = copy.getExamSections().iterator().next();
        // Each level is checked with assertNotSame: the section and the question are new objects,
        // not shared references, while their values match.
        assertNotSame(section, sectionCopy);
        assertEquals("S1", sectionCopy.getCode());
        Question questionCopy = sectionCopy.getExamSectionHasQuestions().iterator().next().getQuestion();
        assertNotSame(question, questionCopy);
        assertEquals(3, questionCopy.getGrade());
        assertEquals("header", questionCopy.getQuestionHeader().getValue());
        QuestionBodyKey keyCopy = questionCopy.getQuestionBodyKeys().iterator().next();
        assertEquals("body", keyCopy.getStringValue());
        assertEquals(2, keyCopy.getOrder());
        // The body key copy keeps content type id 4 and order 2; the answer copy keeps its correct
        // flag and its image bytes.
        assertEquals(Integer.valueOf(4), keyCopy.getContentType().getId());
        QuestionAnswer answerCopy = questionCopy.getQuestionAnswers().iterator().next();
        assertTrue(answerCopy.isCorrect());
        assertEquals(1, answerCopy.getImage()[0]);

        // Clearing the copy's section set must leave the original with its one section, proving
        // the collection itself is new.
        copy.getExamSections().clear();
        assertEquals(1, exam.getExamSections().size());
    }

    @Test
    public void cloneOfAStudentCopiesItsExamSectionLinksAndOfABranchItsPrivilege() {
        ExamSection section = new ExamSection();
        section.setCode("S2");
        StudentExamStatus status = new StudentExamStatus(null, null, "absent", 2, null, null, false, "status", null);
        // The student starts with an exam session that the copy drops, while its password is kept.
        Student student = new Student(null, new ExamSession(), null, false, "student");
        student.setPassword("app");
        // The status with value 2 travels on the link; the copy must rebuild the link with a new
        // section object but the same status value.
        student.getStudentHasExamSections().add(new StudentHasExamSection(null, status, student, section, 7f, null, false, "link"));

        Student copy = student.clone();
        assertEquals("app", copy.getPassword());
        assertNull(copy.getExamSession());
        StudentHasExamSection link = copy.getStudentHasExamSections().iterator().next();
        assertEquals("S2", link.getExamSection().getCode());
        assertEquals(Integer.valueOf(2), link.getStudentExamStatus().getValue());
        assertNotSame(section, link.getExamSection());

        Privilege privilege = new Privilege(null, "privilege", "a privilege", null, false, "p");
        Branch branch = new Branch(null, privilege, "branch", "a branch", null, false, "b");
        // A branch copy gets its own privilege object carrying the same name.
        Branch branchCopy = branch.clone();
        assertEquals("branch", branchCopy.getName());
        assertNotSame(privilege, branchCopy.getPrivilege());
        assertEquals("privilege", branchCopy.getPrivilege().getName());
    }

    @Test
    public void wrappeCopiesEachEntitysEditableFields() {
        ExamTemplatePart kept = new ExamTemplatePart();
        ExamTemplate template = new ExamTemplate();
        template.setId(1);
        template.getExamTemplateParts().add(new ExamTemplatePart());
        // The edit has a null id, a new code and deleted set, and its part set holds only kept.
        ExamTemplate edit = new ExamTemplate(null, "renamed", "T2", null, true, null);
        edit.getExamTemplateParts().add(kept);
        // wrappe keeps the target's id 1 despite the edit's null id, takes code and deleted, and
        // replaces the part set, so only the edit's part remains, as the same object rather than a
        // copy.
        template.wrappe(edit);
        assertEquals("T2", template.getCode());
        assertTrue(template.isDeleted());
        assertEquals(Integer.valueOf(1), template.getId());
        assertSame(kept, template.getExamTemplateParts().iterator().next());
        assertEquals(1, template.getExamTemplateParts().size());

        Role role = new Role();
        Role roleEdit = new Role(null, "role", "a role", null, true, null);
        roleEdit.setId(3);
        // For a role the id is taken as well: the blank role ends with id 3 and deleted set.
        role.wrappe(roleEdit);
        assertEquals(Integer.valueOf(3), role.getId());
        assertTrue(role.isDeleted());

        Privilege privilege = new Privilege();
        Privilege privilegeEdit = new Privilege(null, "privilege", "a privilege", null, true, null);
        privilegeEdit.setUrl("/admin.htm");
        // For a privilege the url is taken but the deleted flag is not, so it stays false even
        // though the edit has it true.
        privilege.wrappe(privilegeEdit);
        assertEquals("/admin.htm", privilege.getUrl());
        assertFalse(privilege.isDeleted());
    }

    @Test
    public void privilegesAndRolesOfOneNameAreOneInAHashSet() {
        // The two privileges share the name p but differ in id and description, yet contains finds
        // one through the other, so equality and hash code rest on the name; the same holds for
        // roles.
        HashSet<Privilege> privileges = new HashSet<Privilege>(Arrays.asList(withId(new Privilege(null, "p", "one", null, false, null), 1)));
        assertTrue(privileges.contains(withId(new Privilege(null, "p", "two", null, false, null), 2)));
        HashSet<Role> roles = new HashSet<Role>(Arrays.asList(withId(new Role(null, "r", "one", null, false, null), 1)));
        assertTrue(roles.contains(withId(new Role(null, "r", "two", null, false, null), 2)));
    }

    /**
     * Sets the id through the setter and returns the entity, so an entity with an id can be built
     * inside one expression.
     */
    private static <T extends AbstractPOJO<Integer>> T withId(T entity, int id) {
        entity.setId(id);
        return entity;
    }
}
