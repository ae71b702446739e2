package eg.gov.iti.jets.examination.dal.dao;

import eg.gov.iti.jets.examination.dal.pojo.Branch;
import eg.gov.iti.jets.examination.dal.pojo.ExamSession;
import eg.gov.iti.jets.examination.exceptions.dal.CustomMultiFetchingException;
import eg.gov.iti.jets.examination.exceptions.dal.CustomSingleFetchingException;

import java.util.List;

/**
 * The Home Class of ExamSession POJO
 *
 */
public interface ExamSessionHome extends AbstractHome<ExamSession> {

    /**
     * retrieve all the Today Sessions by Branch
     *
     * @param branch is the branch object of the user
     * @return the today exam sessions of the branch
     * @throws CustomMultiFetchingException is the class occur while fetch the exam sessions asked
     */
    List<ExamSession> retrieveAllTodayByBranch(Branch branch) throws CustomMultiFetchingException;

    /**
     * retrieve all the Today Sessions
     *
     * @return The list of today exam sessions
     * @throws CustomMultiFetchingException is the class occur while fetch the exam sessions asked
     */
    List<ExamSession> retrieveAllToday() throws CustomMultiFetchingException;

    /**
     * retrieve the exam session with the legacy id
     *
     * @param legacyId legacy id of the desired exam session
     * @return the exam sessions that has the legacy id
     * @throws  CustomSingleFetchingException if the retrieving fail,
     *                                  cause: empty result data if no entities have the given legacy id
     */
    ExamSession retrieveByLegacyId(Long legacyId) throws CustomSingleFetchingException;

    /**
     * Retrieve all the exam sessions before today
     *
     * @return the list of all the exam sessions before today date
     * @throws CustomMultiFetchingException is the class occur while fetch the exam sessions asked
     */
    List<ExamSession> retrieveAllBeforeToday() throws CustomMultiFetchingException;



}
