package eg.gov.iti.jets.examination.dal.dao;

import eg.gov.iti.jets.examination.dal.pojo.ExamTemplatePart;
import eg.gov.iti.jets.examination.exceptions.dal.SingleFetchingException;

/**
 * The Home Class of ExamTemplatePart POJO
 *
 */
public interface ExamTemplatePartHome extends AbstractHome<ExamTemplatePart> {

    /**
     * Retrieve the ExamTemplatePart from the database by its code
     *
     * @param code is the ExamTemplatePart code
     * @return the ExamTemplatePart with the given code
     * @throws SingleFetchingException if the retrieving fail,
     *                                 cause: empty result data if no entities have the given code
     */
    ExamTemplatePart retrieve(String code) throws SingleFetchingException;


}
