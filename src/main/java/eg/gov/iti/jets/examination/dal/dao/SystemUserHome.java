package eg.gov.iti.jets.examination.dal.dao;

import eg.gov.iti.jets.examination.dal.pojo.Branch;
import eg.gov.iti.jets.examination.dal.pojo.SystemUser;
import eg.gov.iti.jets.examination.exceptions.dal.CustomMultiFetchingException;
import eg.gov.iti.jets.examination.exceptions.dal.DeleteException;
import eg.gov.iti.jets.examination.exceptions.dal.SingleFetchingException;

import java.util.List;

/**
 * The Home Class of User POJO
 *
 */
public interface SystemUserHome extends AbstractHome<SystemUser> {

    /**
     * Retrieve the User from the database by its user name
     *
     * @param userName is the user name
     * @return the User with the given user name
     * @throws SingleFetchingException if the retrieving fail,
     *                                 cause: empty result data if no entities have the given user name
     */
    SystemUser retrieve(String userName) throws SingleFetchingException;

    /**
     * check if it is possible to delete this user or not
     *
     * @param systemUser is user entity
     * @throws DeleteException if the user can't be deleted
     */
    void checkdelete(SystemUser systemUser) throws DeleteException;

    /**
     * Get list of the system user branches
     * @param systemUser system user object
     * @return the list of the system user branches
     * @throws CustomMultiFetchingException if the fetching fail
     */
    List<Branch> retrieveSystemUserBranchs(SystemUser systemUser) throws CustomMultiFetchingException;
}
