package eg.gov.iti.jets.examination.dal.dao;

import eg.gov.iti.jets.examination.dal.pojo.QuestionCategory;
import eg.gov.iti.jets.examination.exceptions.dal.SingleFetchingException;

/**
 * The Home Class of QuestionCategory POJO
 *
 */
public interface QuestionCategoryHome extends AbstractHome<QuestionCategory> {

    /**
     * Retrieve the QuestionCategory from the database by its name
     *
     * @param name is the QuestionCategory name
     * @return the QuestionCategory with the given name
     * @throws SingleFetchingException if the retrieving fail,
     *                                 cause: empty result data if no entities have the given name
     */
    QuestionCategory retrieve(String name) throws SingleFetchingException;


}
