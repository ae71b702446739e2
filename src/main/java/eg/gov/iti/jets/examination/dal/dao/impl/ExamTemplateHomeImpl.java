/*
 * Repository for ExamTemplate entities that adds a lookup by code on top of the inherited
 * operations.
 */
package eg.gov.iti.jets.examination.dal.dao.impl;

import eg.gov.iti.jets.examination.dal.dao.ExamTemplateHome;
import eg.gov.iti.jets.examination.dal.pojo.ExamTemplate;
import eg.gov.iti.jets.examination.exceptions.dal.SingleFetchingException;

import javax.inject.Inject;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

/**
 * (ExamTemplateHomeImpl) ExamTemplate home imple .
 */
@Repository
public class ExamTemplateHomeImpl extends AbstractHomeImpl<ExamTemplate> implements ExamTemplateHome {

    @Inject
    public ExamTemplateHomeImpl(SessionFactory sessionFactory) {
        super(new ExamTemplate());
    }

    /**
     * Passes the code to the inherited retrieve, which matches it against the code property; what
     * happens when no template has that code is decided by that base method.
     */
    @Override
    public ExamTemplate retrieve(String code) throws SingleFetchingException {
        return super.retrieve("code", code);

    }
}
