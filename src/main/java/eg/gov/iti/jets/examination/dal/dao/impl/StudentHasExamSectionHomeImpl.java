/*
 * Looks up the one StudentHasExamSection row that links a student to an exam section and refreshes
 * it before returning it. No match gives null, and any HibernateException becomes
 * CustomSingleFetchingException.
 */
package eg.gov.iti.jets.examination.dal.dao.impl;

import eg.gov.iti.jets.examination.dal.dao.StudentHasExamSectionHome;
import eg.gov.iti.jets.examination.dal.pojo.ExamSection;
import eg.gov.iti.jets.examination.dal.pojo.Student;
import eg.gov.iti.jets.examination.dal.pojo.StudentHasExamSection;
import eg.gov.iti.jets.examination.exceptions.dal.CustomSingleFetchingException;

import javax.inject.Inject;

import org.hibernate.HibernateException;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * (StudentHasExamSectionHomeImpl) StudentHasExamSection home imple .
 */
@Repository
public class StudentHasExamSectionHomeImpl extends AbstractHomeImpl<StudentHasExamSection> implements StudentHasExamSectionHome {

    @Inject
    public StudentHasExamSectionHomeImpl(SessionFactory sessionFactory) {
        super(new StudentHasExamSection());
    }

    @Override
    public StudentHasExamSection retrieve(Student student, ExamSection examSection) throws CustomSingleFetchingException {
        StudentHasExamSection result = null;
        try {
            // uniqueResult returns null when nothing matches and throws NonUniqueResultException,
            // a HibernateException, when two or more rows share the same student and section.
            result = (StudentHasExamSection) getSession().createCriteria(StudentHasExamSection.class)
                    .add(Restrictions.eq("student", student))
                    .add(Restrictions.eq("examSection", examSection))
                    .uniqueResult();

            // The null check keeps refresh from being called when no row exists; a found row is
            // reloaded so its state reflects the database, not the session cache.
            if (result != null) {
                getSession().refresh(result);

            }
            return result;
        } catch (HibernateException ex) {
            throw new CustomSingleFetchingException("Exception in retrieve by unique key", ex);
        }

    }

}
