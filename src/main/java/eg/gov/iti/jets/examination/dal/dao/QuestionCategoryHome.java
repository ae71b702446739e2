package eg.gov.iti.jets.examination.dal.dao;

import eg.gov.iti.jets.examination.dal.pojo.QuestionCategory;
import eg.gov.iti.jets.examination.exceptions.dal.SingleFetchingException;

/**
 * The Home Class of QuestionCategory POJO
 *
 */
public interface QuestionCategoryHome extends AbstractHome<QuestionCategory> {

    /**
     * Retrieve the QuestionCategory from the database by its code
     *
     * @param code is the QuestionCategory code
     * @return the QuestionCategory with the given code
     * @throws SingleFetchingException if the retrieving fail,
     *                                 cause: empty result data if no entities have the given code
     */
    QuestionCategory retrieve(String code) throws SingleFetchingException;


}
