package eg.gov.iti.jets.examination.dal.dao;

import eg.gov.iti.jets.examination.dal.pojo.ExamSection;
import eg.gov.iti.jets.examination.exceptions.dal.SingleFetchingException;

/**
 * The Home Class of ExamSection POJO
 *
 */
public interface ExamSectionHome extends AbstractHome<ExamSection> {

    /**
     * Retrieve the ExamSection from the database by its code
     *
     * @param code is the ExamSection code
     * @return the ExamSection with the given code
     * @throws SingleFetchingException if the retrieving fail,
     *                                 cause: empty result data if no entities have the given code
     */
    ExamSection retrieve(String code) throws SingleFetchingException;


}
