/*
 * Finds students through their exam session. It lists a session's students, finds one by legacyId
 * within a session, and finds one by application number. The legacyId lookup runs its own query
 * with uniqueResult, refreshes the result and wraps HibernateException in
 * CustomSingleFetchingException. The other two methods delegate to inherited lookups.
 */
package eg.gov.iti.jets.examination.dal.dao.impl;

import eg.gov.iti.jets.examination.dal.dao.StudentHome;
import eg.gov.iti.jets.examination.dal.pojo.ExamSession;
import eg.gov.iti.jets.examination.dal.pojo.Student;
import eg.gov.iti.jets.examination.exceptions.dal.CustomMultiFetchingException;
import eg.gov.iti.jets.examination.exceptions.dal.CustomSingleFetchingException;

import java.util.List;

import javax.inject.Inject;

import org.hibernate.HibernateException;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * (StudentHomeImpl) Student home imple .
 */
@Repository
public class StudentHomeImpl extends AbstractHomeImpl<Student> implements StudentHome {

    @Inject
    public StudentHomeImpl(SessionFactory sessionFactory) {
        super(new Student());
    }

    /**
     * Delegates to the inherited property lookup on examSession, so students are matched by their
     * session association.
     */
    @Override
    public List<Student> retrieveAll(ExamSession examSession) throws CustomMultiFetchingException {
        return retrieveAll("examSession", examSession);
    }

    @Override
    public Student retrieveByLegacyId(Long legacyId, ExamSession examSession) throws CustomSingleFetchingException {
        Student result = null;
        try {
            // Both restrictions apply, so a student with this legacyId in another session is not
            // returned. Two matches within this session make uniqueResult throw, which surfaces as
            // CustomSingleFetchingException.
            result = (Student) getSession().createCriteria(Student.class)
                    .add(Restrictions.eq("legacyId", legacyId))
                    .add(Restrictions.eq("examSession", examSession))
                    .uniqueResult();

            // Refresh runs only for a found student, so that its state matches the database; no
            // match returns null.
            if (result != null) {
                getSession().refresh(result);

            }
            return result;
        } catch (HibernateException ex) {
            throw new CustomSingleFetchingException("Exception in retrieve by unique key", ex);
        }

    }

    /**
     * The application number is matched against the student's password property through the
     * inherited single-result lookup.
     */
    @Override
    public Student retrieveByApplicationNumber(String applicationNumber) throws CustomSingleFetchingException {
        return retrieve("password", applicationNumber);
    }
}
