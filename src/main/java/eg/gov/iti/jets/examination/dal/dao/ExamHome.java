package eg.gov.iti.jets.examination.dal.dao;

import eg.gov.iti.jets.examination.dal.pojo.Exam;
import eg.gov.iti.jets.examination.dal.pojo.ExamTemplate;
import eg.gov.iti.jets.examination.exceptions.dal.CustomMultiFetchingException;
import eg.gov.iti.jets.examination.exceptions.dal.SingleFetchingException;

import java.util.List;

/**
 * The Home Class of Exam POJO
 *
 */
public interface ExamHome extends AbstractHome<Exam> {

    /**
     * Retrieve the Exam from the database by its code
     *
     * @param code is the Exam code
     * @return the Exam with the given code
     * @throws SingleFetchingException if the retrieving fail,
     *                                 cause: empty result data if no entities have the given code
     */
    Exam retrieve(String code) throws SingleFetchingException;

    /**
     * Retrieve the Exams from the database by exam template
     * @param examTemplate is the ExamTemplate object
     * @return the Exams of the Exam template
     * @throws CustomMultiFetchingException is the class occur while fetch the exams
     */
    List<Exam> retrieveAll(ExamTemplate examTemplate) throws CustomMultiFetchingException;


}
