/*
 * Repository for ExamTemplatePart entities that adds a lookup by code on top of the inherited
 * operations.
 */
package eg.gov.iti.jets.examination.dal.dao.impl;

import eg.gov.iti.jets.examination.dal.dao.ExamTemplatePartHome;
import eg.gov.iti.jets.examination.dal.pojo.ExamTemplatePart;
import eg.gov.iti.jets.examination.exceptions.dal.SingleFetchingException;

import javax.inject.Inject;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

/**
 * (ExamTemplatePartHomeImpl) ExamTemplatePart home imple .
 */
@Repository
public class ExamTemplatePartHomeImpl extends AbstractHomeImpl<ExamTemplatePart> implements ExamTemplatePartHome {

    @Inject
    public ExamTemplatePartHomeImpl(SessionFactory sessionFactory) {
        super(new ExamTemplatePart());
    }

    /**
     * Passes the code to the inherited retrieve, which matches it against the code property;
     * behaviour on no match or on several matches comes from that base method.
     */
    @Override
    public ExamTemplatePart retrieve(String code) throws SingleFetchingException {
        return super.retrieve("code", code);

    }
 
}
