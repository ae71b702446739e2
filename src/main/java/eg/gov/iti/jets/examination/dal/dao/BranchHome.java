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
     * Retrieve the Branch from the database by its code
     *
     * @param code is the Branch code
     * @return the Branch with the given code
     * @throws SingleFetchingException if the retrieving fail,
     *                                 cause: empty result data if no entities have the given code
     */
    Branch retrieve(String code) throws SingleFetchingException;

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
