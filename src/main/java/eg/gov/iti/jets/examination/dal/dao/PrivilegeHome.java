package eg.gov.iti.jets.examination.dal.dao;

import eg.gov.iti.jets.examination.dal.pojo.Privilege;
import eg.gov.iti.jets.examination.exceptions.dal.SingleFetchingException;

/**
 * The Home Class of Privilege POJO
 *
 */
public interface PrivilegeHome extends AbstractHome<Privilege> {

    /**
     * Retrieve the Privilege from the database by its code
     *
     * @param code is the Privilege code
     * @return the Privilege with the given code
     * @throws SingleFetchingException if the retrieving fail,
     *                                 cause: empty result data if no entities have the given code
     */
    Privilege retrieve(String code) throws SingleFetchingException;


}
