package eg.gov.iti.jets.examination.dal.pool;

import javax.inject.Inject;

import org.hibernate.Session;
import org.hibernate.SessionFactory;

/**
 * Pool of Hibernate sessions keyed by a caller-chosen string, opened on demand from the injected
 * factory.
 */
public class SessionPool extends ObjectPool<Session> {

    private SessionFactory sessionFactory;

    @Inject
    public SessionPool(SessionFactory sessionFactory) {
        this.sessionFactory = sessionFactory;
    }

    public Session getSession(String key) {
        Session session = super.get(key);
        // A missing key opens and stores a new session. A closed session is replaced under the
        // same key by a newly opened one.
        if (session == null) {
            session = create(key);
        } else if (!validate(session)) {
            session = create(key);
        }
        return session;
    }

    protected Session create(String key) {
        Session session = sessionFactory.openSession();
        super.create(key, session);
        return session;
    }

    @Override
    public boolean validate(Session session) {
        return session.isOpen();
    }

    @Override
    public void expire(Session session) {
        session.close();
        super.expire(session);
    }

}
