/*
 * Base for the database tests: Spring wires the homes and the data source from the model
 * configuration, each test starts authenticated as an admin with a fresh JdbcTemplate for direct
 * checks, and each test ends by rolling back any transaction left open and clearing the session.
 * Helpers hand out unique names and store a category or a user in their own committed
 * transactions, so tests never depend on rows another run left behind.
 */
package eg.gov.iti.jets.examination;

import eg.gov.iti.jets.examination.dal.dao.QuestionCategoryHome;
import eg.gov.iti.jets.examination.dal.dao.SystemUserHome;
import eg.gov.iti.jets.examination.dal.pojo.QuestionCategory;
import eg.gov.iti.jets.examination.dal.pojo.SystemUser;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import javax.sql.DataSource;

import org.hibernate.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Runs a test against the database through ModelConfig.xml, loaded from the path the drivers use,
 * as testadmin with authority Admin unless the test says otherwise.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = "file:src/main/resources/eg/gov/iti/jets/examination/dal/cfg/ModelConfig.xml")
public abstract class DalTestSupport {

    /**
     * Appended after the milliseconds so two names made in the same millisecond still differ, e.g.
     * prefix "user", time t and count 7 give "user" + t + "_7".
     */
    private static final AtomicInteger COUNTER = new AtomicInteger();

    @Autowired
    protected QuestionCategoryHome questionCategoryHome;

    @Autowired
    protected SystemUserHome systemUserHome;

    @Autowired
    private DataSource dataSource;

    protected JdbcTemplate jdbc;

    @Before
    public void authenticateAsAdmin() {
        jdbc = new JdbcTemplate(dataSource);
        // The security context is thread-bound by default, so it is set again before every test
        // rather than once.
        authenticate("Admin");
    }

    /** Leaves the shared session with no open transaction and nothing cached for the next test. */
    @After
    public void resetSharedSession() {
        Session session = questionCategoryHome.getSession();
        // A test that fails between begin and commit leaves the transaction open; rolling it back
        // here keeps the next test from inheriting it.
        if (session.getTransaction().isActive()) {
            session.getTransaction().rollback();
        }
        session.clear();
    }

    protected static void authenticate(String authority) {
        authenticate("testadmin", authority);
    }

    protected static void authenticate(String userName, String authority) {
        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken(userName, "123",
                Collections.singletonList(new SimpleGrantedAuthority(authority))));
    }

    /** A name no earlier run has used, within the entities' name patterns. */
    protected static String unique(String prefix) {
        return prefix + System.currentTimeMillis() + "_" + COUNTER.incrementAndGet();
    }

    protected QuestionCategory storedCategory() {
        QuestionCategory category = new QuestionCategory(null, unique("category"), "a category", null, false, null);
        questionCategoryHome.beginTransaction();
        questionCategoryHome.persist(category);
        questionCategoryHome.commitTransaction();
        return category;
    }

    /**
     * The password is stored as passed; the user is enabled and not deleted.
     */
    protected SystemUser storedUser(String password) {
        SystemUser user = new SystemUser("first", "middle", unique("user"), password, true, false);
        systemUserHome.beginTransaction();
        systemUserHome.persist(user);
        systemUserHome.commitTransaction();
        return user;
    }
}
