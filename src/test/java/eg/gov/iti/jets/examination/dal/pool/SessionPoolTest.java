/*
 * Checks SessionPool against the real Hibernate session factory: sessions are cached per key, a
 * closed one is replaced on the next request, and with expiration switched on a background sweep
 * closes every entry older than the expiration time.
 */
package eg.gov.iti.jets.examination.dal.pool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import eg.gov.iti.jets.examination.DalTestSupport;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class SessionPoolTest extends DalTestSupport {

    @Autowired
    private SessionFactory sessionFactory;

    @Test
    public void oneSessionPerKeyAndAClosedOneReplaced() {
        SessionPool pool = new SessionPool(sessionFactory);
        Session session = pool.getSession("a");
        assertSame(session, pool.getSession("a"));
        assertNotSame(session, pool.getSession("b"));

        // Closing the cached session by hand makes the pool hand out a fresh open one for a, which
        // is then cached in its place.
        session.close();
        Session replacement = pool.getSession("a");
        assertTrue(replacement.isOpen());
        assertNotSame(session, replacement);
        assertSame(replacement, pool.getSession("a"));
    }

    @Test
    public void theSweepExpiresEveryEntryOlderThanTheExpirationTime() throws InterruptedException {
        SessionPool pool = new SessionPool(sessionFactory);
        Session first = pool.getSession("first");
        Session second = pool.getSession("second");
        // The time limits are set before expiration is switched on, so the sweep starts with these
        // short values.
        pool.setExpirationTime(10);
        pool.setCheckSlot(10);
        pool.setExpirationEnabled(true);

        // Polls every 10 ms for up to about five seconds until both sessions are closed, so the
        // test waits only as long as the sweep needs.
        for (int waited = 0; waited < 5000 && (first.isOpen() || second.isOpen()); waited += 10) {
            Thread.sleep(10);
        }
        // Expiration is switched off before the assertions so the sweep stops running.
        pool.setExpirationEnabled(false);
        assertFalse(first.isOpen());
        assertFalse(second.isOpen());
    }
}
