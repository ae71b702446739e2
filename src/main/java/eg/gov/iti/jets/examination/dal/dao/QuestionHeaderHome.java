package eg.gov.iti.jets.examination.dal.dao;

import eg.gov.iti.jets.examination.dal.pojo.QuestionHeader;
import eg.gov.iti.jets.examination.exceptions.dal.SingleFetchingException;

/**
 * The Home Class of QuestionHeader POJO
 *
 */
public interface QuestionHeaderHome extends AbstractHome<QuestionHeader> {


    /**
     * Retrieve the QuestionHeader from the database by its code
     *
     * @param code is the QuestionHeader code
     * @return the QuestionHeader with the given code
     * @throws SingleFetchingException if the retrieving fail,
     *                                 cause: empty result data if no entities have the given code
     */
    QuestionHeader retrieve(String code) throws SingleFetchingException;
}
