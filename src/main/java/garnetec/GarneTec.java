/*
 * Stand-alone check of the Hibernate setup: builds a session factory from the default
 * configuration file, takes system user 1 as the owner, and saves a test question header and a
 * test content type in one transaction.
 */
package garnetec;

import eg.gov.iti.jets.examination.dal.pojo.ContentType;
import eg.gov.iti.jets.examination.dal.pojo.QuestionHeader;
import eg.gov.iti.jets.examination.dal.pojo.SystemUser;

import java.util.Date;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

public class GarneTec {

    public static void main(String[] args) {

        SessionFactory factory = new Configuration().configure().buildSessionFactory();

        Session session = factory.openSession();

        // load returns a reference to user 1 that may not query the database until it is used, so
        // a missing row may only show up later.
        SystemUser systemUser = (SystemUser) session.load(SystemUser.class, 1);

        QuestionHeader questionHeader = new QuestionHeader(systemUser, "Test", new Date(), false, "testUUID");

        ContentType contentType = new ContentType(systemUser, "Test", "Test Description", new Date(), false, "testUUID");

        session.beginTransaction();

        session.persist(questionHeader);
        session.persist(contentType);

        // Both persist calls above only schedule inserts; commit flushes them to the database.
        session.getTransaction().commit();

        // Closing the factory stops its connection pool's thread, so the program ends.
        factory.close();
    }

}
