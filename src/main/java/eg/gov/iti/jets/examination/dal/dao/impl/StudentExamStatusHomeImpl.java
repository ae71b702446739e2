/*
 * Repository for StudentExamStatus entities with only the operations inherited from
 * AbstractHomeImpl.
 */
package eg.gov.iti.jets.examination.dal.dao.impl;

import eg.gov.iti.jets.examination.dal.dao.StudentExamStatusHome;
import eg.gov.iti.jets.examination.dal.pojo.StudentExamStatus;

import javax.inject.Inject;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

/**
 * (StudentExamStatusHomeImpl) StudentExamStatus home imple .
 */
@Repository
public class StudentExamStatusHomeImpl extends AbstractHomeImpl<StudentExamStatus> implements StudentExamStatusHome {

    /**
     * Spring injects the SessionFactory; the base class receives a new, empty StudentExamStatus
     * instance.
     */
    @Inject
    public StudentExamStatusHomeImpl(SessionFactory sessionFactory) {
        super(new StudentExamStatus());
    }

}
