/*
 * Drives every data access home against the real database configured for the tests. Each test
 * builds the rows it needs through small helpers that persist inside their own committed
 * transactions, then checks results either through the homes or through plain JDBC queries that
 * bypass the Hibernate session. Because rows from earlier runs stay in the tables, names, codes
 * and legacy ids are made unique, and most assertions check that this test's ids are present or
 * absent rather than matching whole tables.
 */
package eg.gov.iti.jets.examination.dal.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import eg.gov.iti.jets.examination.DalTestSupport;
import eg.gov.iti.jets.examination.dal.pojo.BasePOJO;
import eg.gov.iti.jets.examination.dal.pojo.Branch;
import eg.gov.iti.jets.examination.dal.pojo.ContentType;
import eg.gov.iti.jets.examination.dal.pojo.Exam;
import eg.gov.iti.jets.examination.dal.pojo.ExamSection;
import eg.gov.iti.jets.examination.dal.pojo.ExamSectionHasQuestion;
import eg.gov.iti.jets.examination.dal.pojo.ExamSession;
import eg.gov.iti.jets.examination.dal.pojo.ExamTemplate;
import eg.gov.iti.jets.examination.dal.pojo.ExamTemplatePart;
import eg.gov.iti.jets.examination.dal.pojo.Privilege;
import eg.gov.iti.jets.examination.dal.pojo.Question;
import eg.gov.iti.jets.examination.dal.pojo.QuestionAnswer;
import eg.gov.iti.jets.examination.dal.pojo.QuestionBodyKey;
import eg.gov.iti.jets.examination.dal.pojo.QuestionCategory;
import eg.gov.iti.jets.examination.dal.pojo.QuestionComplexity;
import eg.gov.iti.jets.examination.dal.pojo.QuestionHeader;
import eg.gov.iti.jets.examination.dal.pojo.Role;
import eg.gov.iti.jets.examination.dal.pojo.Student;
import eg.gov.iti.jets.examination.dal.pojo.StudentExamStatus;
import eg.gov.iti.jets.examination.dal.pojo.StudentHasExamSection;
import eg.gov.iti.jets.examination.dal.pojo.SystemUser;
import eg.gov.iti.jets.examination.exceptions.dal.ActivateException;
import eg.gov.iti.jets.examination.exceptions.dal.DataAccessException;
import eg.gov.iti.jets.examination.exceptions.dal.DeactivateException;
import eg.gov.iti.jets.examination.exceptions.dal.DeleteException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Transaction;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Every home's jobs against the database, through the homes as ModelConfig.xml builds them.
 */
public class HomesTest extends DalTestSupport {

    @Autowired private BranchHome branchHome;
    @Autowired private ContentTypeHome contentTypeHome;
    @Autowired private ExamHome examHome;
    @Autowired private ExamSectionHome examSectionHome;
    @Autowired private ExamSectionHasQuestionHome examSectionHasQuestionHome;
    @Autowired private ExamSessionHome examSessionHome;
    @Autowired private ExamTemplateHome examTemplateHome;
    @Autowired private ExamTemplatePartHome examTemplatePartHome;
    @Autowired private PrivilegeHome privilegeHome;
    @Autowired private QuestionAnswerHome questionAnswerHome;
    @Autowired private QuestionBodyKeyHome questionBodyKeyHome;
    @Autowired private QuestionComplexityHome questionComplexityHome;
    @Autowired private QuestionHeaderHome questionHeaderHome;
    @Autowired private QuestionHome questionHome;
    @Autowired private RoleHome roleHome;
    @Autowired private StudentExamStatusHome studentExamStatusHome;
    @Autowired private StudentHasExamSectionHome studentHasExamSectionHome;
    @Autowired private StudentHome studentHome;

    /**
     * Seeded with the current time and pre-incremented at each use, so legacy ids of branches,
     * sessions and students differ from those of earlier runs and from each other within one run.
     */
    private static long legacyIds = System.currentTimeMillis();

    @Test
    public void transactionsAndWrites() {
        // Persisting then rolling back must leave no row, counted by name through JDBC.
        ContentType rolledBack = contentType("written");
        contentTypeHome.beginTransaction();
        contentTypeHome.persist(rolledBack);
        contentTypeHome.rollbackTransaction();
        assertEquals(0, count("content_type", rolledBack.getName()));

        ContentType contentType = contentType("written");
        // This time the Transaction returned by beginTransaction is handed back to
        // commitTransaction, covering the overload that takes it.
        Transaction transaction = contentTypeHome.beginTransaction();
        contentTypeHome.persist(contentType);
        contentTypeHome.commitTransaction(transaction);
        assertEquals(1, count("content_type", contentType.getName()));

        contentType.setDescription("updated");
        contentTypeHome.beginTransaction();
        contentTypeHome.update(contentType);
        contentTypeHome.commitTransaction();
        // descriptionOf reads the column directly, so this proves the update reached the database
        // and not only the cached instance.
        assertEquals("updated", descriptionOf(contentType));

        // Evicting detaches the instance, so the following merge has to copy its state onto a
        // managed one instead of finding it already in the session.
        contentTypeHome.getSession().evict(contentType);
        contentType.setDescription("merged");
        contentTypeHome.beginTransaction();
        contentTypeHome.merge(contentType);
        contentTypeHome.commitTransaction();
        assertEquals("merged", descriptionOf(contentType));

        ContentType deletedById = stored(contentTypeHome, contentType("written"));
        contentTypeHome.beginTransaction();
        // Both delete styles run in one transaction: one by the instance fetched through retrieve,
        // one by id only.
        contentTypeHome.delete(contentTypeHome.retrieve(contentType.getId()));
        contentTypeHome.deleteById(deletedById.getId());
        contentTypeHome.commitTransaction();
        assertEquals(0, count("content_type", contentType.getName()) + count("content_type", deletedById.getName()));

        try {
            // Outside any transaction, an id no row holds must raise DeleteException rather than
            // do nothing.
            contentTypeHome.deleteById(-1);
            fail("an unknown id was deleted");
        } catch (DeleteException expected) {
        }
    }

    @Test
    public void softEnableAndDisableByInstanceAndById() {
        // Two rows so the instance-based and id-based calls each get one.
        ContentType first = stored(contentTypeHome, contentType("soft"));
        ContentType second = stored(contentTypeHome, contentType("soft"));

        contentTypeHome.beginTransaction();
        contentTypeHome.disable(first);
        contentTypeHome.disableById(second.getId());
        contentTypeHome.commitTransaction();
        // Only containment is checked, since other runs may have left deactivated rows too.
        assertTrue(ids(contentTypeHome.retrieveAllDeactivated()).containsAll(ids(first, second)));
        assertFalse(ids(contentTypeHome.retrieveAllActivated()).contains(first.getId()));

        contentTypeHome.beginTransaction();
        contentTypeHome.enable(first);
        contentTypeHome.enableById(second.getId());
        contentTypeHome.commitTransaction();
        assertTrue(ids(contentTypeHome.retrieveAllActivated()).containsAll(ids(first, second)));
        assertFalse(ids(contentTypeHome.retrieveAllDeactivated()).contains(second.getId()));
        // Counting deleted = 1 through JDBC shows enabling cleared the stored flag for both rows.
        assertEquals(0, (int) jdbc.queryForObject("select count(*) from content_type where deleted = 1 and id in (?, ?)", Integer.class, first.getId(), second.getId()));

        try {
            // Unknown ids must fail with the matching exception type, ActivateException for enable
            // and DeactivateException for disable.
            contentTypeHome.enableById(-1);
            fail("an unknown id was enabled");
        } catch (ActivateException expected) {
        }
        try {
            contentTypeHome.disableById(-1);
            fail("an unknown id was disabled");
        } catch (DeactivateException expected) {
        }
    }

    @Test
    public void genericReads() {
        // One shared unique description marks this test's three rows, so the example query below
        // can find exactly them.
        String description = unique("reads");
        List<ContentType> stored = new ArrayList<ContentType>();
        for (int i = 0; i < 3; i++) {
            ContentType contentType = contentType("read");
            contentType.setDescription(description);
            // Inserting at index 0 keeps the list newest first, matching the order the home
            // returns.
            stored.add(0, stored(contentTypeHome, contentType));
        }

        assertEquals(stored.get(0).getName(), contentTypeHome.retrieve(stored.get(0).getId()).getName());
        assertEquals(stored.get(1).getId(), contentTypeHome.retrieveByUUID(stored.get(1).getUuid()).getId());

        List<Integer> all = ids(contentTypeHome.retrieveAll());
        List<Integer> newestFirst = new ArrayList<Integer>(all);
        Collections.sort(newestFirst, Collections.reverseOrder());
        // retrieveAll must come back in descending id order; sorting a copy in reverse and
        // comparing checks that.
        assertEquals(newestFirst, all);
        // The paged call takes a first index and a count: with all = [9, 8, 7, ...],
        // retrieveAll(1, 2) must return [8, 7], the same as subList(1, 3).
        assertEquals(all.subList(1, 3), ids(contentTypeHome.retrieveAll(1, 2)));

        ContentType example = new ContentType();
        // The example carries the description in upper case and still has to match the three rows
        // stored in lower case, so the test expects a case-insensitive match on it.
        example.setDescription(description.toUpperCase());
        assertEquals(ids(stored.toArray(new ContentType[0])), ids(contentTypeHome.retrieveAllByExample(example)));
        // Offset 1 and count 1 over the newest-first result pick the middle of the three,
        // stored.get(1).
        assertEquals(ids(stored.get(1)), ids(contentTypeHome.retrieveAllByExample(example, 1, 1)));

        // User 1 is expected to have created or updated rows already, while a freshly stored user
        // has touched none.
        assertTrue(contentTypeHome.checkExistingInstanceCreatedByAndUpdatedBy(systemUserHome.retrieve(1)));
        assertFalse(contentTypeHome.checkExistingInstanceCreatedByAndUpdatedBy(storedUser("secret")));
    }

    @Test
    public void eachHomesOwnLookups() {
        // One of every entity is built first, each with unique names, so each lookup below can be
        // matched by id.
        SystemUser user = storedUser("secret");
        Privilege privilege = privilege();
        Branch branch = branch(privilege);
        Role role = role(user);
        ContentType contentType = stored(contentTypeHome, contentType("lookup"));
        ExamTemplatePart part = stored(examTemplatePartHome, new ExamTemplatePart(null, unique("part"), unique("P"), 1, 1, null, false, null));
        ExamTemplate template = stored(examTemplateHome, new ExamTemplate(null, unique("template"), unique("T"), null, false, null));
        Exam exam = exam(template);
        ExamSection section = section(exam);
        QuestionCategory category = storedCategory();
        QuestionHeader header = header();
        ExamSession session = session(branch, exam, 0, false);
        // A student needs a session; the legacy id and the password are set afterwards, and the
        // password is what retrieveByApplicationNumber looks the student up by.
        Student student = new Student(null, session, null, false, null);
        student.setLegacyId(++legacyIds);
        student.setPassword(unique("application"));
        stored(studentHome, student);
        StudentExamStatus status = stored(studentExamStatusHome, new StudentExamStatus(null, null, false, null));
        StudentHasExamSection link = stored(studentHasExamSectionHome, new StudentHasExamSection(null, status, student, section, 0f, null, false, null));

        assertEquals(branch.getId(), branchHome.retrieve(branch.getName()).getId());
        assertEquals(branch.getId(), branchHome.retrieveByLegacyId(branch.getLegacyId()).getId());
        assertEquals(contentType.getId(), contentTypeHome.retrieve(contentType.getName()).getId());
        assertEquals(exam.getId(), examHome.retrieve(exam.getCode()).getId());
        assertEquals(ids(exam), ids(examHome.retrieveAll(template)));
        assertEquals(section.getId(), examSectionHome.retrieve(section.getCode()).getId());
        assertEquals(template.getId(), examTemplateHome.retrieve(template.getCode()).getId());
        assertEquals(part.getId(), examTemplatePartHome.retrieve(part.getCode()).getId());
        assertEquals(privilege.getId(), privilegeHome.retrieve(privilege.getName()).getId());
        assertEquals(category.getId(), questionCategoryHome.retrieve(category.getName()).getId());
        assertEquals(header.getId(), questionHeaderHome.retrieve(header.getValue()).getId());
        assertEquals(role.getId(), roleHome.retrieve(role.getName()).getId());
        // Looking roles up by user must return exactly the one role this user was added to.
        assertEquals(ids(role), ids(roleHome.retrieve(user)));
        assertEquals(user.getId(), systemUserHome.retrieve(user.getUserName()).getId());
        assertEquals(session.getId(), examSessionHome.retrieveByLegacyId(session.getLegacyId()).getId());
        assertEquals(ids(student), ids(studentHome.retrieveAll(session)));
        assertEquals(student.getId(), studentHome.retrieveByLegacyId(student.getLegacyId(), session).getId());
        assertEquals(student.getId(), studentHome.retrieveByApplicationNumber(student.getPassword()).getId());
        assertEquals(link.getId(), studentHasExamSectionHome.retrieve(student, section).getId());
        // A name no row has must give null, not an exception.
        assertNull(branchHome.retrieve(unique("missing")));
    }

    @Test
    public void examSessionsByDateComeWithTheirExamTreeLoaded() {
        Branch branch = branch(privilege());
        Branch otherBranch = branch(privilege());
        // The exam has no template here; only its section tree matters.
        Exam exam = exam(null);
        ExamSection section = section(exam);
        Question question = question(storedCategory(), complexity(), true, false);
        // Links the question to the section, so loading the exam reaches the question through the
        // section.
        stored(examSectionHasQuestionHome, new ExamSectionHasQuestion(null, section, question, true, null, false, null));
        QuestionBodyKey key = new QuestionBodyKey();
        key.setQuestion(question);
        key.setContentType(stored(contentTypeHome, contentType("tree")));
        key.setStringValue("the body");
        key.setOrder(1);
        stored(questionBodyKeyHome, key);
        QuestionAnswer answer = new QuestionAnswer();
        answer.setQuestion(question);
        answer.setContentType(key.getContentType());
        answer.setStringValue("the answer");
        answer.setCorrect(true);
        stored(questionAnswerHome, answer);

        // Six sessions: today and yesterday here, today at another branch, and three that must not
        // appear in any result: a deleted one today, a deleted one yesterday and one tomorrow.
        ExamSession today = session(branch, exam, 0, false);
        ExamSession todayElsewhere = session(otherBranch, exam, 0, false);
        ExamSession yesterday = session(branch, exam, -1, false);
        List<Integer> others = ids(session(branch, exam, 0, true), session(branch, exam, -1, true), session(branch, exam, 1, false));
        // Clearing forces the reads below to load from the database; otherwise they could return
        // the cached instances built above, whose collections were never loaded from the database.
        examSessionHome.getSession().clear();

        List<ExamSession> allToday = examSessionHome.retrieveAllToday();
        assertTrue(ids(allToday).containsAll(ids(today, todayElsewhere)));
        // Filtering by branch must drop the session at the other branch.
        assertEquals(ids(today), ids(examSessionHome.retrieveAllTodayByBranch(branch)));
        List<ExamSession> beforeToday = examSessionHome.retrieveAllBeforeToday();
        assertTrue(ids(beforeToday).contains(yesterday.getId()));
        assertFalse(ids(beforeToday).contains(today.getId()));
        for (Integer id : others) {
            // Neither deleted sessions nor tomorrow's may appear in either list.
            assertFalse(ids(allToday).contains(id) || ids(beforeToday).contains(id));
        }

        ExamSession loaded = allToday.get(ids(allToday).indexOf(today.getId()));
        // The exam tree must come back already loaded: sections, their question links, and each
        // question's body keys and answers, so it can be walked without further lazy loads.
        assertTrue(Hibernate.isInitialized(loaded.getExam().getExamSections()));
        ExamSection loadedSection = loaded.getExam().getExamSections().iterator().next();
        Question loadedQuestion = loadedSection.getExamSectionHasQuestions().iterator().next().getQuestion();
        assertTrue(Hibernate.isInitialized(loadedQuestion.getQuestionBodyKeys()) && Hibernate.isInitialized(loadedQuestion.getQuestionAnswers()));
        assertEquals("the body", loadedQuestion.getQuestionBodyKeys().iterator().next().getStringValue());
        assertEquals("the answer", loadedQuestion.getQuestionAnswers().iterator().next().getStringValue());
    }

    @Test
    public void permanentAndNotPermanentQuestionsOfCategoriesAndAComplexity() {
        QuestionCategory category = storedCategory();
        QuestionComplexity complexity = complexity();
        Question permanent = question(category, complexity, true, false);
        Question notPermanent = question(category, complexity, false, false);
        // Three decoys, each differing from the wanted questions in one way: deleted, another
        // complexity, another category; none may be returned.
        question(category, complexity, true, true);
        question(category, complexity(), true, false);
        question(storedCategory(), complexity, true, false);
        // The category filter takes a set; here it holds just the one category.
        HashSet<QuestionCategory> categories = new HashSet<QuestionCategory>(Arrays.asList(category));

        // as on a fresh system, no question is linked to an exam section yet
        jdbc.update("delete from exam_section_has_question");
        // Only the not-permanent question matches; the permanent ones and the decoys are filtered
        // out.
        assertEquals(ids(notPermanent), ids(questionHome.retrieveAllNotPermentantByQuestionComplexity(categories, complexity)));

        // the least used come first, and a question every link points at is still picked
        Question used = question(category, complexity, true, false);
        stored(examSectionHasQuestionHome, new ExamSectionHasQuestion(null, section(exam(null)), used, false, null, false, null));
        // permanent has no link and used has one, so permanent comes first; the decoys stay out.
        assertEquals(ids(permanent, used), ids(questionHome.retrieveAllPermentantByQuestionComplexity(categories, complexity)));
    }

    @Test
    public void systemUsersBranchesAndRefusedDelete() {
        // The user reaches branches only through role and privilege: user to role, role to
        // privilege, privilege to branch.
        SystemUser user = storedUser("secret");
        Privilege privilege = privilege();
        Branch branch = branch(privilege);
        // A second branch under an unrelated privilege, which must not show up.
        branch(privilege());
        Role role = role(user, privilege);

        assertEquals(ids(branch), ids(systemUserHome.retrieveSystemUserBranchs(user)));

        try {
            // User 1 is expected to have created rows, so checkdelete must refuse and throw
            // DeleteException.
            systemUserHome.checkdelete(systemUserHome.retrieve(1));
            fail("a user who created rows was deleted");
        } catch (DeleteException expected) {
        }
        SystemUser unreferenced = storedUser("secret");
        assertTrue(systemUserHome.retrieveSystemUserBranchs(unreferenced).isEmpty());
        systemUserHome.beginTransaction();
        // A user with no branches and no created rows is deleted; the JDBC count confirms the row
        // is gone after commit.
        systemUserHome.checkdelete(unreferenced);
        systemUserHome.commitTransaction();
        assertEquals(0, (int) jdbc.queryForObject("select count(*) from system_user where id = ?", Integer.class, unreferenced.getId()));
    }

    /**
     * Persists in its own committed transaction and returns the same instance, whose id the insert
     * has filled in.
     */
    private <T> T stored(AbstractHome<T> home, T entity) {
        home.beginTransaction();
        home.persist(entity);
        home.commitTransaction();
        return entity;
    }

    /**
     * Varargs form for building expected id lists in the order given.
     */
    private static List<Integer> ids(BasePOJO<Integer>... entities) {
        return ids(Arrays.asList(entities));
    }

    private static List<Integer> ids(List<? extends BasePOJO<Integer>> entities) {
        List<Integer> ids = new ArrayList<Integer>();
        for (BasePOJO<Integer> entity : entities) {
            ids.add(entity.getId());
        }
        return ids;
    }

    /**
     * Counts rows by name through JDBC, bypassing the session cache.
     */
    private int count(String table, String name) {
        return jdbc.queryForObject("select count(*) from " + table + " where name = ?", Integer.class, name);
    }

    private String descriptionOf(ContentType contentType) {
        return jdbc.queryForObject("select description from content_type where id = ?", String.class, contentType.getId());
    }

    private static ContentType contentType(String prefix) {
        // The name carries the prefix plus a unique suffix; the other columns are fixed.
        return new ContentType(null, unique(prefix), "a content type", null, false, null);
    }

    private Privilege privilege() {
        return stored(privilegeHome, new Privilege(null, unique("privilege"), "a privilege", null, false, null));
    }

    /**
     * Privileges are optional; the lookup test passes none, the branch test passes the one its
     * branch uses.
     */
    private Role role(SystemUser user, Privilege... privileges) {
        Role role = new Role(null, unique("role"), "a role", null, false, null);
        role.getSystemUsers().add(user);
        role.getPrivileges().addAll(Arrays.asList(privileges));
        return stored(roleHome, role);
    }

    private Branch branch(Privilege privilege) {
        Branch branch = new Branch(null, privilege, unique("branch"), "a branch", null, false, null);
        // Branches need a fresh legacy id because retrieveByLegacyId looks them up by it.
        branch.setLegacyId(++legacyIds);
        return stored(branchHome, branch);
    }

    private Exam exam(ExamTemplate template) {
        return stored(examHome, new Exam(null, template, "an exam", unique("E"), null, false, null));
    }

    private ExamSection section(Exam exam) {
        ExamSection section = new ExamSection();
        section.setExam(exam);
        section.setCode(unique("S"));
        return stored(examSectionHome, section);
    }

    private QuestionHeader header() {
        return stored(questionHeaderHome, new QuestionHeader(null, unique("header"), null, false, null));
    }

    private QuestionComplexity complexity() {
        return stored(questionComplexityHome, new QuestionComplexity(null, unique("complexity"), 1, null, false, null));
    }

    private Question question(QuestionCategory category, QuestionComplexity complexity, boolean permenant, boolean deleted) {
        // Each question gets its own new header.
        Question question = new Question(null, complexity, category, header(), 2, 1, null, deleted, null, false);
        question.setPermenant(permenant);
        return stored(questionHome, question);
    }

    private ExamSession session(Branch branch, Exam exam, int daysFromToday, boolean deleted) {
        Calendar day = Calendar.getInstance();
        day.setTime(new Date());
        // Shifts the current moment by whole days, e.g. -1 gives this time yesterday; the DATE
        // column then keeps only the day.
        day.add(Calendar.DATE, daysFromToday);
        ExamSession session = new ExamSession();
        session.setBranch(branch);
        session.setExam(exam);
        session.setDate(day.getTime());
        session.setLegacyId(++legacyIds);
        session.setDeleted(deleted);
        return stored(examSessionHome, session);
    }
}
