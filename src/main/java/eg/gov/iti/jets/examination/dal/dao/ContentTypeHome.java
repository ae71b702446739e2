package eg.gov.iti.jets.examination.dal.dao;

import eg.gov.iti.jets.examination.dal.pojo.ContentType;
import eg.gov.iti.jets.examination.exceptions.dal.SingleFetchingException;

/**
 * The Home Class of ContentType POJO
 *
 */
public interface ContentTypeHome extends AbstractHome<ContentType> {

    /**
     * Retrieve the ContentType from the database by its code
     *
     * @param code is the ContentType code
     * @return the ContentType with the given code
     * @throws SingleFetchingException if the retrieving fail,
     *                                 cause: empty result data if no entities have the given code
     */
    ContentType retrieve(String code) throws SingleFetchingException;


}
