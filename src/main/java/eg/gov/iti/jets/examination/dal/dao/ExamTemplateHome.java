package eg.gov.iti.jets.examination.dal.dao;

import eg.gov.iti.jets.examination.dal.pojo.ExamTemplate;
import eg.gov.iti.jets.examination.exceptions.dal.SingleFetchingException;

/**
 * The Home Class of ExamTemplate POJO
 *
 */
public interface ExamTemplateHome extends AbstractHome<ExamTemplate> {

    /**
     * Retrieve the ExamTemplate from the database by its code
     *
     * @param code is the ExamTemplate code
     * @return the ExamTemplate with the given code
     * @throws SingleFetchingException if the retrieving fail,
     *                                 cause: empty result data if no entities have the given code
     */
    ExamTemplate retrieve(String code) throws SingleFetchingException;


}
