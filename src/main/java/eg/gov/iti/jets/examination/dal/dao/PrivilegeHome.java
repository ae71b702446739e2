package eg.gov.iti.jets.examination.dal.dao;

import eg.gov.iti.jets.examination.dal.pojo.Privilege;
import eg.gov.iti.jets.examination.exceptions.dal.SingleFetchingException;

/**
 * The Home Class of Privilege POJO
 *
 */
public interface PrivilegeHome extends AbstractHome<Privilege> {

    /**
     * Retrieve the Privilege from the database by its name
     *
     * @param name is the Privilege name
     * @return the Privilege with the given name
     * @throws SingleFetchingException if the retrieving fail,
     *                                 cause: empty result data if no entities have the given name
     */
    Privilege retrieve(String name) throws SingleFetchingException;


}
