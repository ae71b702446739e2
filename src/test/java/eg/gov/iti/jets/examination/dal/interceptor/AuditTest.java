/*
 * Checks the auditing done around entity writes through the homes, reading rows back with plain
 * JDBC so the assertions see the database rather than the entity objects. Inserts get a uuid, a
 * creation date and a creator, and new users get a salt and an encoded password. Updates get an
 * update date and an updater, and a password is re-encoded with the stored salt only when it
 * changed. Persisting needs the Admin role, a missing stored user leaves the updater null but
 * makes an insert fail, and stamping must not leave database connections open.
 */
package eg.gov.iti.jets.examination.dal.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import eg.gov.iti.jets.examination.DalTestSupport;
import eg.gov.iti.jets.examination.dal.pojo.QuestionCategory;
import eg.gov.iti.jets.examination.dal.pojo.SystemUser;
import eg.gov.iti.jets.examination.exceptions.dal.CreateException;

import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.authentication.encoding.PasswordEncoder;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * Insert stamping by CRUDLoggerInterceptor, update stamping by UpdateListener, and the Admin check
 * on persist.
 */
public class AuditTest extends DalTestSupport {

    /**
     * Used to recompute expected hashes, so the tests compare the stored password with
     * encodePassword of the plain text and the stored salt rather than with a fixed string.
     */
    @Autowired
    private PasswordEncoder passwordEncoder;

    @Test
    public void insertStampsUuidCreationDateAndCreator() {
        QuestionCategory category = storedCategory();

        // The uuid read from the row must equal the one the entity object now holds, so the same
        // stamp reaches both the object and the database.
        Map<String, Object> row = jdbc.queryForMap("select uuid, creation_date, created_by from question_category where id = ?", category.getId());
        assertEquals(40, category.getUuid().length());
        assertEquals(category.getUuid(), row.get("uuid"));
        assertNotNull(row.get("creation_date"));
        // created_by holds the id of the stored user behind the current authentication; when no
        // stored user matches, the insert fails instead, as a later test shows.
        assertEquals(1, row.get("created_by"));
    }

    @Test
    public void insertSaltsAndEncodesANewUsersPassword() {
        SystemUser user = storedUser("secret");

        Map<String, Object> row = jdbc.queryForMap("select password, salt from system_user where id = ?", user.getId());
        String salt = (String) row.get("salt");
        // The salt must be exactly 240 characters long, and the stored password must be the
        // encoder's output for the plain text and that salt, so the plain text is not what gets
        // stored.
        assertEquals(240, salt.length());
        assertEquals(passwordEncoder.encodePassword("secret", salt), row.get("password"));
    }

    @Test(expected = AccessDeniedException.class)
    public void persistIsRefusedWithoutTheAdminRole() {
        // Only the Student role is authenticated, so persist must throw AccessDeniedException.
        authenticate("Student");
        questionCategoryHome.persist(new QuestionCategory(null, unique("refused"), "refused", null, false, null));
    }

    @Test
    public void updateStampsUpdaterAndUpdateDate() {
        QuestionCategory category = storedCategory();
        // A fresh insert leaves update_date null, which proves the later non-null date comes from
        // the update and not from the insert.
        assertNull(jdbc.queryForObject("select update_date from question_category where id = ?", Object.class, category.getId()));

        category.setDescription("changed");
        // The update sits between begin and commit so the change reaches the row before JDBC reads
        // it.
        questionCategoryHome.beginTransaction();
        questionCategoryHome.update(category);
        questionCategoryHome.commitTransaction();

        Map<String, Object> row = jdbc.queryForMap("select description, update_date, updated_by from question_category where id = ?", category.getId());
        assertEquals("changed", row.get("description"));
        assertNotNull(row.get("update_date"));
        assertEquals(1, row.get("updated_by"));
    }

    @Test
    public void withNoStoredUserAnUpdateHasNoUpdaterAndAnInsertIsRefusedForWantOfACreator() {
        QuestionCategory category = storedCategory();
        // With the context cleared there is no authenticated user, so the update still gets a date
        // but updated_by stays null rather than the update failing.
        SecurityContextHolder.clearContext();
        category.setDescription("changed");
        questionCategoryHome.beginTransaction();
        questionCategoryHome.update(category);
        questionCategoryHome.commitTransaction();
        Map<String, Object> row = jdbc.queryForMap("select update_date, updated_by from question_category where id = ?", category.getId());
        assertNotNull(row.get("update_date"));
        assertNull(row.get("updated_by"));

        // An Admin named nobody passes the role check but matches no stored user, so persist fails
        // with CreateException for lack of a creator rather than with AccessDeniedException.
        authenticate("nobody", "Admin");
        questionCategoryHome.beginTransaction();
        try {
            questionCategoryHome.persist(new QuestionCategory(null, unique("nobodys"), "no creator", null, false, null));
            fail("a row with no creator was stored");
        } catch (CreateException expected) {
        }
    }

    @Test
    public void updateReencodesAChangedPasswordWithTheStoredSaltAndLeavesAnUnchangedOne() {
        SystemUser user = storedUser("first");
        String salt = user.getSalt();

        // Changing only another field must leave the stored hash as the encoding of first with the
        // original salt, so an unchanged password is not hashed a second time.
        user.setFirstName("renamed");
        systemUserHome.beginTransaction();
        systemUserHome.update(user);
        systemUserHome.commitTransaction();
        assertEquals(passwordEncoder.encodePassword("first", salt), passwordOf(user));

        // A new plain password is encoded with the salt already stored; the salt column keeps its
        // value and the entity object itself ends up holding the encoded form, not the plain text.
        user.setPassword("second");
        systemUserHome.beginTransaction();
        systemUserHome.update(user);
        systemUserHome.commitTransaction();
        assertEquals(passwordEncoder.encodePassword("second", salt), passwordOf(user));
        assertEquals(salt, jdbc.queryForObject("select salt from system_user where id = ?", String.class, user.getId()));
        assertNotEquals("second", user.getPassword());
    }

    @Test
    public void stampingGivesBackTheConnectionsOfItsUserLookups() {
        // Threads_connected is the MySQL server's count of open connections; comparing it before
        // and after reveals connections the user lookups leave open.
        Object before = connections();
        // Three rounds, each storing a category and running a begin and commit pair, so one
        // connection left open per lookup would show up as a higher count.
        for (int i = 0; i < 3; i++) {
            QuestionCategory category = storedCategory();
            category.setDescription("changed");
            questionCategoryHome.beginTransaction();
            questionCategoryHome.commitTransaction();
        }
        assertEquals(before, connections());
    }

    private Object connections() {
        return jdbc.queryForMap("show status like 'Threads_connected'").get("Value");
    }

    private String passwordOf(SystemUser user) {
        return jdbc.queryForObject("select password from system_user where id = ?", String.class, user.getId());
    }
}
