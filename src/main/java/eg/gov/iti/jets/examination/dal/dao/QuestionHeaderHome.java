package eg.gov.iti.jets.examination.dal.dao;

import eg.gov.iti.jets.examination.dal.pojo.QuestionHeader;
import eg.gov.iti.jets.examination.exceptions.dal.SingleFetchingException;

/**
 * The Home Class of QuestionHeader POJO
 *
 */
public interface QuestionHeaderHome extends AbstractHome<QuestionHeader> {


    /**
     * Retrieve the QuestionHeader from the database by its value
     *
     * @param value is the QuestionHeader value
     * @return the QuestionHeader with the given value
     * @throws SingleFetchingException if the retrieving fail,
     *                                 cause: empty result data if no entities have the given value
     */
    QuestionHeader retrieve(String value) throws SingleFetchingException;
}
