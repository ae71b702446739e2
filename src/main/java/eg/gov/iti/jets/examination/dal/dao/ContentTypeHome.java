package eg.gov.iti.jets.examination.dal.dao;

import eg.gov.iti.jets.examination.dal.pojo.ContentType;
import eg.gov.iti.jets.examination.exceptions.dal.SingleFetchingException;

/**
 * The Home Class of ContentType POJO
 *
 */
public interface ContentTypeHome extends AbstractHome<ContentType> {

    /**
     * Retrieve the ContentType from the database by its name
     *
     * @param name is the ContentType name
     * @return the ContentType with the given name
     * @throws SingleFetchingException if the retrieving fail,
     *                                 cause: empty result data if no entities have the given name
     */
    ContentType retrieve(String name) throws SingleFetchingException;


}
