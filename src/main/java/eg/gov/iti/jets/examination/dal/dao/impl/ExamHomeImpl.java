/*
 * Exam data access: the generic home bound to Exam, adding a single-row lookup by code and a list
 * of every Exam whose examTemplate equals the given template, newest id first.
 */
package eg.gov.iti.jets.examination.dal.dao.impl;

import eg.gov.iti.jets.examination.dal.dao.ExamHome;
import eg.gov.iti.jets.examination.dal.pojo.Exam;
import eg.gov.iti.jets.examination.dal.pojo.ExamTemplate;
import eg.gov.iti.jets.examination.exceptions.dal.CustomMultiFetchingException;
import eg.gov.iti.jets.examination.exceptions.dal.SingleFetchingException;

import java.util.List;

import javax.inject.Inject;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

@Repository
public class ExamHomeImpl extends AbstractHomeImpl<Exam> implements ExamHome{

    @Inject
    public ExamHomeImpl(SessionFactory sessionFactory) {
        super(new Exam());
    }

    @Override
    public Exam retrieve(String code) throws SingleFetchingException {
        return super.retrieve("code", code);
    }

    /**
     * Matches on the associated template entity, so the list holds every exam built from it,
     * disabled ones included; a template with no exams gives an empty list.
     */
    @Override
    public List<Exam> retrieveAll(ExamTemplate examTemplate) throws CustomMultiFetchingException {
        return super.retrieveAll("examTemplate", examTemplate);
    }
    
    
}
