package eg.gov.iti.jets.examination.dal.dao;

import eg.gov.iti.jets.examination.dal.pojo.SystemUser;
import eg.gov.iti.jets.examination.exceptions.dal.ActivateException;
import eg.gov.iti.jets.examination.exceptions.dal.CreateException;
import eg.gov.iti.jets.examination.exceptions.dal.CustomMultiFetchingException;
import eg.gov.iti.jets.examination.exceptions.dal.DeactivateException;
import eg.gov.iti.jets.examination.exceptions.dal.DeleteException;
import eg.gov.iti.jets.examination.exceptions.dal.MultiFetchingException;
import eg.gov.iti.jets.examination.exceptions.dal.SingleFetchingException;
import eg.gov.iti.jets.examination.exceptions.dal.UpdateException;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * Home interface base for all homes in the system
 *
 * @param <T> Persistence object type
 */
public interface AbstractHome<T> {


    /**
     * Get the current session
     *
     * @return session instance
     */
    Session getSession();

    /**
     * begin new transaction from the current session
     *
     * @return the new transaction
     */
    Transaction beginTransaction();


    /**
     * get the existing transaction from the current session, or create new one if there is no one
     *
     * @return the existing or the new transaction
     */
    Transaction getTransaction();

    /**
     * Commit the existing transaction in the current session
     */
    void commitTransaction();

    /**
     * Commit the passed transaction
     *
     * @param transaction to be committed
     */
    void commitTransaction(Transaction transaction);

    /**
     * Rollback the existing transaction in the current session
     */
    void rollbackTransaction();

    /**
     * Rollback the passed transaction
     *
     * @param transaction to be rolled back
     */
    void rollbackTransaction(Transaction transaction);


    /**
     * make the instance persistent
     *
     * @param instance to be persisted
     */
    void persist( T instance) throws CreateException;

    /**
     * Updates the instance in the database
     *
     * @param instance to update
     */
    void update(T instance) throws UpdateException;

    /**
     * Merge the given detached instance with the existing persistent instance in the database
     *
     * @param instance to merge
     */
    void merge(T instance) throws UpdateException;

    /**
     * Enable persistent instance in the database
     *
     * @param instance to enable
     */
    void enable(T instance) throws ActivateException;

    /**
     * Enable persistent instance in the database by its id
     *
     * @param id of the instance to enable
     */
    void enableById(Object id) throws ActivateException;

    /**
     * Disable persistent instance in the database
     *
     * @param instance to disable
     */
    void disable(T instance) throws DeactivateException;

    /**
     * Disable persistent instance in the database by its id
     *
     * @param id of the instance to disable
     */
    void disableById(Object id) throws DeactivateException;

    /**
     * Delete persistent instance in the database
     *
     * @param instance to delete
     */
    void delete(T instance) throws DeleteException;

    /**
     * Delete persistent instance in the database by its id
     *
     * @param id of the instance to delete
     */
    void deleteById(Object id) throws DeleteException;


    /**
     * Returns the persistent instance of the given entity class with the given identifier
     *
     * @param id of the instance to be retrieved
     * @return instance
     */
    T retrieve(Object id) throws SingleFetchingException;

    /**
     * Returns the persistent instance of the given entity class with the given uuid
     *
     * @param uuid of the instance to be retrieved
     * @return instance
     */
    T retrieveByUUID(String uuid) throws SingleFetchingException;

    /**
     * Returns all the persistent instances of the given entity class in the system
     *
     * @return List of all the instances of the POJO class
     */
    List<T> retrieveAll() throws MultiFetchingException;

    /**
     * Returns all the persistent instances of the given entity class that enabled in the system
     *
     * @return List of all the instances of the POJO class
     */
    List<T> retrieveAllActivated() throws MultiFetchingException;

    /**
     * Returns all the disabled persistent instances of the given entity class in the system
     *
     * @return List of all the disabled instances of the POJO class
     */
    List<T> retrieveAllDeactivated() throws MultiFetchingException;

    /**
     * Returns all the persistent instances of the given entity class in the system with limited number of rows from
     * the starting point
     *
     * @param startPosition starting point
     * @param rowCount      no of rows to be retrieved
     * @return List of all the instances of the POJO class
     */
    List<T> retrieveAll(int startPosition, int rowCount) throws CustomMultiFetchingException;

    /**
     * Check if the passed system user exist in (createdBy or updatedBy) fields of the persistent instance
     *
     * @param systemUser to be searched
     * @return if the given system user exist
     */
    boolean checkExistingInstanceCreatedByAndUpdatedBy(SystemUser systemUser) throws CustomMultiFetchingException;

    /**
     * Returns all the matching persistent instances of the given entity class based on ann example
     *
     * @param exampleInstance of the matching instance
     * @return List of all the instances of the POJO class
     */
    List<T> retrieveAllByExample(T exampleInstance) throws CustomMultiFetchingException;

    /**
     * Returns all the matching persistent instances of the given entity class based on ann example with limited number of rows
     * from the starting point
     *
     * @param exampleInstance of the matching instance
     * @param startPosition   starting point
     * @param rowCount        no of rows to be retrieved
     * @return List of all the instances of the POJO class
     */
    List<T> retrieveAllByExample(T exampleInstance, int startPosition, int rowCount) throws CustomMultiFetchingException;



}
