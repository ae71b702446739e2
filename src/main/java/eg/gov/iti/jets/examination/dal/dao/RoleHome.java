package eg.gov.iti.jets.examination.dal.dao;

import eg.gov.iti.jets.examination.dal.pojo.Role;
import eg.gov.iti.jets.examination.dal.pojo.SystemUser;
import eg.gov.iti.jets.examination.exceptions.dal.CustomMultiFetchingException;
import eg.gov.iti.jets.examination.exceptions.dal.SingleFetchingException;

import java.util.List;

/**
 * The Home Class of Role POJO
 *
 */
public interface RoleHome extends AbstractHome<Role> {

    /**
     * Retrieve the Role from the database by its name
     *
     * @param name is the Role name
     * @return the Role with the given name
     * @throws SingleFetchingException if the retrieving fail,
     *                                 cause: empty result data if no entities have the given name
     */
    Role retrieve(String name) throws SingleFetchingException;


    /**
     * retrieve the roles of this SystemUser
     * @param systemUser is user entity
     * @return list of roles
     * @throws CustomMultiFetchingException if the retrieving fail
     */
    List<Role> retrieve(SystemUser systemUser) throws CustomMultiFetchingException;




}
