package eg.gov.iti.jets.examination.dal.dao;

import eg.gov.iti.jets.examination.dal.pojo.Branch;
import eg.gov.iti.jets.examination.exceptions.dal.CustomSingleFetchingException;
import eg.gov.iti.jets.examination.exceptions.dal.SingleFetchingException;

/**
 * The Home Class of Branch POJO
 *
 */
public interface BranchHome extends AbstractHome<Branch> {

    /**
     * Retrieve the Branch from the database by its name
     *
     * @param name is the Branch name
     * @return the Branch with the given name
     * @throws SingleFetchingException if the retrieving fail,
     *                                 cause: empty result data if no entities have the given name
     */
    Branch retrieve(String name) throws SingleFetchingException;

    /**
     * Retrieve the Branch from the database by its legacy id
     *
     * @param legacyId is the Branch legacy id
     * @return the Branch with the given legacy id
     * @throws CustomSingleFetchingException if the retrieving fail,
     *                                       cause: empty result data if no entities have the given legacy id
     */
    Branch retrieveByLegacyId(Long legacyId) throws CustomSingleFetchingException;


}
