/*
 * Generic Hibernate data access base that each entity home extends, binding the session calls and
 * Criteria queries below to the entity class taken from the constructor's instance. Every
 * operation goes through one static Session shared by all homes, obtained from the injected
 * SessionPool on first use, so a transaction begun, committed or rolled back through any home acts
 * on that same session. Writes only schedule work in the session and reach the database when it
 * flushes or the transaction commits; enable and disable just flip the deleted flag. Reads order
 * by id descending and refresh each returned entity, and Hibernate failures are rethrown as the
 * project's data access exceptions.
 */
package eg.gov.iti.jets.examination.dal.dao.impl;

import eg.gov.iti.jets.examination.dal.dao.AbstractHome;
import eg.gov.iti.jets.examination.dal.pojo.BasePOJO;
import eg.gov.iti.jets.examination.dal.pojo.SystemUser;
import eg.gov.iti.jets.examination.dal.pool.SessionPool;
import eg.gov.iti.jets.examination.exceptions.dal.ActivateException;
import eg.gov.iti.jets.examination.exceptions.dal.CreateException;
import eg.gov.iti.jets.examination.exceptions.dal.CustomMultiFetchingException;
import eg.gov.iti.jets.examination.exceptions.dal.CustomSingleFetchingException;
import eg.gov.iti.jets.examination.exceptions.dal.DataAccessException;
import eg.gov.iti.jets.examination.exceptions.dal.DeactivateException;
import eg.gov.iti.jets.examination.exceptions.dal.DeleteException;
import eg.gov.iti.jets.examination.exceptions.dal.MultiFetchingException;
import eg.gov.iti.jets.examination.exceptions.dal.SingleFetchingException;
import eg.gov.iti.jets.examination.exceptions.dal.UpdateException;

import java.io.Serializable;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Repository;

@Repository
public abstract class AbstractHomeImpl<T> implements AbstractHome<T> {

    /**
     * Static, so it is shared by every subclass: all homes read and write through one session and
     * one current transaction.
     */
    protected static Session session = null;

    /**
     * Runtime class of the instance given to the constructor; every get and Criteria query below
     * targets this class, so a home only sees its own entity.
     */
    private final Class localInstanceClass;
    /**
     * Field-injected by Spring after the constructor runs, so getSession cannot be used from a
     * constructor.
     */
    @Autowired
    private SessionPool pool;

    public Session getSession() {
        // Opened lazily on first use and never replaced afterwards, keyed by the name of the
        // entity class of whichever home asks first; the lock keeps two first uses on different
        // threads from opening two sessions.
        synchronized (AbstractHomeImpl.class) {
            if (session == null) session = pool.getSession(localInstanceClass.getName());
            return session;
        }
    }

    /**
     * Only the instance's class is kept, which makes the entity type known at run time despite
     * generic erasure; subclasses pass a fresh entity, and a null instance fails here with a
     * NullPointerException.
     */
    public AbstractHomeImpl(T instance) {

        localInstanceClass = instance.getClass();

    }

    @Override
    public Transaction beginTransaction() {
        try {
            // Any active transaction is committed before a new one starts, so calling this in the
            // middle of work saves that work rather than discarding it.
            Transaction transaction = getSession().getTransaction();
            // only if the transaction exists do commit statement
            if (transaction != null && transaction.isActive()) {
                transaction.commit();
            }
            return getSession().beginTransaction();

        } catch (HibernateException ex) {
            throw new DataAccessException("Transaction Creation : ", ex);
        }

    }

    @Override
    public Transaction getTransaction() {
        try {
            // Returns the session's current transaction whether or not it has begun; callers check
            // isActive themselves.
            return getSession().getTransaction();

        } catch (HibernateException ex) {
            throw new DataAccessException("Transaction Creation : ", ex);
        }

    }

    @Override
    public void commitTransaction() {
        try {
            getTransaction().commit();
        } catch (HibernateException ex) {
            // On a failed commit the current transaction is rolled back if still active, then the
            // error is wrapped, so the session is not left mid-transaction.
            rollbackTransaction();
            throw new DataAccessException("Transaction Creation : ", ex);
        }
    }

    @Override
    public void commitTransaction(Transaction transaction) {
        try {
            transaction.commit();
        } catch (HibernateException ex) {
            // The rollback acts on the session's current transaction, not necessarily the one
            // passed in, and only if it is still active.
            rollbackTransaction();
            throw new DataAccessException("Transaction Creation : ", ex);
        }
    }

    @Override
    public void rollbackTransaction() {
        Transaction transaction = getTransaction();

        // Avoids rolling back a transaction that has not begun or has already ended.
        if (transaction.isActive()) {
            getTransaction().rollback();
        }

    }

    /**
     * Unlike the no-argument form, this rolls back unconditionally and wraps nothing, so Hibernate
     * errors reach the caller unchanged.
     */
    @Override
    public void rollbackTransaction(Transaction transaction) {
        transaction.rollback();
    }

    /**
     * Callers need the Admin role wherever Spring method security is enforced. The entity is only
     * scheduled for insertion; the row is written at flush or commit.
     */
    @PreAuthorize("hasRole('Admin')")
    @Override
    public void persist(T instance) throws CreateException {
        try {
            getSession().persist(instance);
        } catch (HibernateException ex) {
            throw new CreateException("CreateException in persist : ", ex);
        }
    }

    /**
     * Reattaches a detached instance to the shared session; Hibernate rejects this if another
     * instance with the same id is already held there, a case merge handles by copying state
     * instead.
     */
    @Override
    public void update(T instance) throws UpdateException {
        try {
            getSession().update(instance);
        } catch (HibernateException ex) {
            throw new UpdateException("UpdateException in Update : ", ex);
        }
    }

    /**
     * The managed copy that merge returns is discarded, so the instance passed in stays detached.
     */
    @Override
    public void merge(T instance) throws UpdateException {
        try {
            getSession().merge(instance);
        } catch (HibernateException ex) {
            throw new UpdateException("UpdateException in merge : ", ex);
        }
    }

    /**
     * Soft activation: only the deleted flag changes, and it reaches the database through dirty
     * checking only if the instance is attached to the session when it flushes. T must extend
     * BasePOJO or the cast throws ClassCastException.
     */
    @Override
    public void enable(T instance) throws ActivateException {
        try {
            ((BasePOJO) instance).setDeleted(false);
        } catch (HibernateException ex) {
            throw new ActivateException("ActivateException in enable : ", ex);
        }
    }

    @Override
    public void enableById(Object id) throws ActivateException {
        try {
            // retrieve returns a session-managed entity, so the flag change below is saved at the
            // next flush; an unknown id is reported as an ActivateException rather than ignored.
            T instance = retrieve(id);
            if (instance == null) {
                throw new ActivateException("ActivateException in enableById : ");
            }
            ((BasePOJO) instance).setDeleted(false);
        } catch (HibernateException ex) {
            throw new ActivateException("ActivateException in enableById : ", ex);
        }
    }

    /**
     * Mirror of enable: setting deleted to true moves the row out of retrieveAllActivated and into
     * retrieveAllDeactivated once flushed.
     */
    @Override
    public void disable(T instance) throws DeactivateException {
        try {
            ((BasePOJO) instance).setDeleted(true);
        } catch (HibernateException ex) {
            throw new DeactivateException("DeactivateException in disable : ", ex);
        }
    }

    @Override
    public void disableById(Object id) throws DeactivateException {
        try {
            // An unknown id raises DeactivateException; a found entity is managed, so the flag is
            // saved on flush.
            T instance = retrieve(id);
            if (instance == null) {
                throw new DeactivateException("Exception in deactivate ");
            }
            ((BasePOJO) instance).setDeleted(true);
        } catch (HibernateException ex) {
            throw new DeactivateException("Exception in deactivate ", ex);
        }
    }

    @Override
    public void delete(T instance) throws DeleteException {

        try {
            // Hard delete, unlike disable: the row itself is removed at flush or commit.
            getSession().delete(instance);
        } catch (HibernateException ex) {
            throw new DeleteException("Hibernate Exeption in enable  by id  : ", ex);
        }

    }

    @Override
    public void deleteById(Object id) throws DeleteException {
        try {
            // The entity is loaded first because Session.delete needs an instance; an unknown id
            // raises DeleteException instead of deleting nothing.
            T instance = retrieve(id);

            if (instance == null) {
                throw new DeleteException("Hibernate Exeption in enable  by id  : ");
            }

            getSession().delete(instance);

        } catch (HibernateException ex) {
            throw new DeleteException("Hibernate Exeption in enable  by id  : ", ex);

        }

    }

    // returns true if no row of the given class has the value under the given key
    public synchronized boolean isObjectValueAvailable(Class classReference, String key, String value) throws CustomSingleFetchingException {
        boolean result = false;

        try {
            // Counts matching rows instead of loading them. Example: key name and value Cairo with
            // no such row count 0, so the result is true and the value is free; one or more
            // matches leave it false.
            Long results = (Long) getSession().createCriteria(classReference).add(Restrictions.eq(key, value)).setProjection(Projections.rowCount()).uniqueResult();
            if (results == 0) {
                result = true;
            }

        } catch (HibernateException ex) {

            throw new CustomSingleFetchingException("Object Value is not available ----- Object Retrieving Error for class(" + classReference + ") with (Key,Value) (" + key + "," + value + ") Not Found",
                    ex);
        }

        return result;
    }

    @Override
    public T retrieve(Object id) throws SingleFetchingException {
        T instance = null;
        try {
            // Session.get returns null for an unknown id rather than throwing; a found row is then
            // refreshed because the long-lived shared session may hold a stale copy from earlier
            // calls.
            instance = (T) getSession().get(localInstanceClass, (Serializable) id);
            if (instance != null) {
                getSession().refresh(instance);
            }
        } catch (HibernateException ex) {
            throw new SingleFetchingException("Hibernate Exeption in enable  by id  : ", ex);

        }
        return instance;
    }

    @Override
    public T retrieveByUUID(String uuid) throws SingleFetchingException {
        T instance = null;
        try {
            // uniqueResult throws a HibernateException when more than one row has this uuid, which
            // surfaces as SingleFetchingException; no match gives null.
            instance = (T) getSession().createCriteria(localInstanceClass).add(Restrictions.eq("uuid", uuid)).uniqueResult();
            if (instance != null) {
                getSession().refresh(instance);
            }
        } catch (HibernateException ex) {
            throw new SingleFetchingException("Hibernate Exeption in enable  by id  : ", ex);

        }
        return instance;

    }

    /**
     * Lookup by any unique property, used by subclasses for keys such as name or code;
     * synchronized on this home object. Two rows with the same value make uniqueResult fail,
     * wrapped as CustomSingleFetchingException.
     */
    protected synchronized T retrieve(String property, Object propertyValue) throws CustomSingleFetchingException {

        T result = null;

        try {
            result = (T) getSession().createCriteria(localInstanceClass).add(Restrictions.eq(property, propertyValue)).uniqueResult();
            if (result != null) {
                getSession().refresh(result);
            }
        } catch (HibernateException ex) {
            throw new CustomSingleFetchingException("Exception in retrieve by unique key", ex);
        }
        return result;

    }

    @Override
    public List<T> retrieveAll() throws MultiFetchingException {
        List<T> result = null;
        try {
            // Newest ids come first; each entity is then refreshed one by one, so N rows cost N
            // further selects.
            Criteria criteria = getSession().createCriteria(localInstanceClass).addOrder(Order.desc("id"));
            result = (List<T>) criteria.list();
            if (result != null) {
                for (T object : result) {
                    getSession().refresh(object); // loading all collections and all referenced or dependent
                    //Objects
                }
            }
        } catch (HibernateException ex) {
            throw new MultiFetchingException("Exception in MultiFetching ", ex);
        }
        return result;

    }

    @Override
    public List<T> retrieveAllActivated() throws MultiFetchingException {
        List<T> result = null;
        try {
            // Keeps only rows whose deleted flag is false, that is, those not disabled.
            Criteria criteria = getSession().createCriteria(localInstanceClass).add(Restrictions.eq("deleted", Boolean.FALSE)).addOrder(Order.desc("id"));
            result = (List<T>) criteria.list();
            if (result != null) {
                for (T object : result) {
                    getSession().refresh(object); // loading all collections and all referenced or dependent Objects
                }
            }
        } catch (HibernateException ex) {
            throw new MultiFetchingException("Exception in MultiFetching ", ex);
        }
        return result;

    }

    @Override
    public List<T> retrieveAllDeactivated() throws MultiFetchingException {
        List<T> result = null;
        try {
            // Keeps only rows disabled through disable or disableById.
            Criteria criteria = getSession().createCriteria(localInstanceClass).add(Restrictions.eq("deleted", Boolean.TRUE)).addOrder(Order.desc("id"));
            result = (List<T>) criteria.list();
            if (result != null) {
                for (T object : result) {
                    getSession().refresh(object); // loading all collections and all referenced or dependent Objects
                }
            }
        } catch (HibernateException ex) {
            throw new MultiFetchingException("Exception in MultiFetching ", ex);
        }
        return result;

    }

    // Get all elements in batches
    public List<T> retrieveAll(int startBatch, int length) throws CustomMultiFetchingException {
        List<T> result = null;

        try {

            // length rows at most, from row startBatch on.
            Criteria criteria = getSession().createCriteria(localInstanceClass).setFirstResult(startBatch).setMaxResults(length).addOrder(Order.desc("id"));

            // Example: startBatch 20 and length 10 skip the 20 highest ids and return the next 10;
            // a window past the end gives an empty list.
            result = (List<T>) criteria.list();

            if (result != null) {
                for (T object : result) {
                    getSession().refresh(object); // loading all collections and all referenced or dependent Objects
                }
            }

        } catch (HibernateException ex) {
            throw new CustomMultiFetchingException("CustomMultiFetchingException in retrieveAll by batch ", ex);
        }
        return result;

    }

    /**
     * Non-unique counterpart of retrieve(property, value): every row whose property equals the
     * value, newest id first, and an empty list when none match.
     */
    protected List<T> retrieveAll(String property, Object propertyValue) throws CustomMultiFetchingException {

        List<T> result = null;

        try {
            Criteria criteria = getSession().createCriteria(localInstanceClass).add(Restrictions.eq(property, propertyValue)).addOrder(Order.desc("id"));
            result = (List<T>) criteria.list();
            if (result != null) {
                for (T object : result) {
                    getSession().refresh(object); // loading all collections and all referenced or dependent Objects
                }
            }
        } catch (HibernateException ex) {
            throw new CustomMultiFetchingException("CustomMultiFetchinException in retreiveAll by property search: ", ex);
        }

        return result;

    }

    @Override
    public boolean checkExistingInstanceCreatedByAndUpdatedBy(SystemUser systemUser) throws CustomMultiFetchingException {

        boolean result = false;

        try {
            // Counts rows whose createdBy or updatedBy is this user, so a count of 3 gives true
            // and 0 gives false; true means this entity still references the user.
            Criteria criteria = getSession().createCriteria(localInstanceClass).add(
                    Restrictions.or(Restrictions.eq("createdBy", systemUser), Restrictions.eq("updatedBy", systemUser))).setProjection(Projections.rowCount());
            Object returnResult = criteria.uniqueResult();
            if (returnResult != null) {
                if ((Long) returnResult != 0) {
                    result = true;
                }
            }

        } catch (HibernateException ex) {
            throw new CustomMultiFetchingException("CustomMultiFetchinException in retreiveAll by property search: ", ex);

        }

        return result;

    }

    protected List<T> retrieveAll(String property, Object propertyValue, int startBatch, int length) throws CustomMultiFetchingException {
        List<T> result = null;
        try {
            // Same window rule as the batch retrieveAll: up to length rows are returned from
            // startBatch on.
            Criteria criteria = getSession().createCriteria(localInstanceClass).add(Restrictions.eq(property, propertyValue)).setFirstResult(startBatch).setMaxResults(length).addOrder(
                    Order.desc("id"));

            result = (List<T>) criteria.list();
            if (result != null) {
                for (T object : result) {
                    getSession().refresh(object); // loading all collections and all referenced or dependent Objects
                }
            }

        } catch (HibernateException ex) {
            throw new CustomMultiFetchingException("CustomMultiFetchingException in retrieveAll by property search & Batch : ", ex);
        }

        return result;

    }

    @Override
    public List<T> retrieveAllByExample(T template) throws CustomMultiFetchingException {
        List<T> result = null;

        try {
            // A null template skips the query, and the method then returns null, not an empty
            // list.
            if (template != null) {

                // Null properties of the template are skipped, strings match case-insensitively
                // anywhere in the value, and other non-null values, zero primitives included, must
                // match exactly. Example: a template whose name is cai matches Cairo.
                Example exampleObj = Example.create(template).ignoreCase().enableLike(MatchMode.ANYWHERE);

                Criteria criteria = getSession().createCriteria(localInstanceClass).add(exampleObj).addOrder(Order.desc("id"));

                result = (List<T>) criteria.list();

                if (result != null) {
                    for (T object : result) {
                        getSession().refresh(object); // loading all collections and all referenced or dependent Objects
                    }
                }

            }

        } catch (HibernateException ex) {
            throw new MultiFetchingException("MultiFetchingException in Example ", ex);
        }
        return result;

    }

    @Override
    public List<T> retrieveAllByExample(T template, int startBatch, int length) throws CustomMultiFetchingException {
        List<T> result = null;

        try {
            if (template != null) {

                // Same matching rules as the unpaged form; a null template likewise returns null.
                Example exampleObj = Example.create(template).ignoreCase().enableLike(MatchMode.ANYWHERE);

                // Example matching combined with the window of length rows from startBatch used by
                // the other batch methods.
                Criteria criteria = getSession().createCriteria(localInstanceClass).add(exampleObj).setFirstResult(startBatch).setMaxResults(length).addOrder(Order.desc("id"));

                result = (List<T>) criteria.list();

                if (result != null) {
                    for (T object : result) {
                        getSession().refresh(object); // loading all collections and all referenced or dependent Objects
                    }
                }
            }

        } catch (HibernateException ex) {
            throw new MultiFetchingException("MultiFetchingException in Example & Batch", ex);
        }
        return result;

    }  
    
}
