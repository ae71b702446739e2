package eg.gov.iti.jets.examination.dal.dao;

import eg.gov.iti.jets.examination.dal.pojo.ExamSession;
import eg.gov.iti.jets.examination.dal.pojo.Student;
import eg.gov.iti.jets.examination.exceptions.dal.CustomMultiFetchingException;
import eg.gov.iti.jets.examination.exceptions.dal.CustomSingleFetchingException;

import java.util.List;

/**
 * The Home Class of Student POJO
 *
 */
public interface StudentHome extends AbstractHome<Student> {

    /**
     * Retrieve the list of Students in the given ExamSession
     *
     * @param examSession is the Exam Session Object
     */
    List<Student> retrieveAll(ExamSession examSession) throws CustomMultiFetchingException;

    /**
     * Retrieve the student on the given paramters
     *
     * @param legacyId is the legacy id
     * @param examSession is the exam session object
     */
    Student retrieveByLegacyId(Long legacyId, ExamSession examSession) throws CustomSingleFetchingException;

    /**
     * Retrieve the student by its application number
     *
     * @param applicationNumber is the application number
     * @return the Student with the given application number
     * @throws CustomSingleFetchingException if the retrieving fail,
     *                                 cause: empty result data if no entities have the given application number
     */
    Student retrieveByApplicationNumber(String applicationNumber) throws CustomSingleFetchingException;



}
