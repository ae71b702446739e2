/*
 * Repository for QuestionComplexity entities with only the operations inherited from
 * AbstractHomeImpl.
 */
package eg.gov.iti.jets.examination.dal.dao.impl;

import eg.gov.iti.jets.examination.dal.dao.QuestionComplexityHome;
import eg.gov.iti.jets.examination.dal.pojo.QuestionComplexity;

import javax.inject.Inject;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

/**
 * (QuestionComplexityHomeImpl) QuestionComplexity home imple .
 */
@Repository
public class QuestionComplexityHomeImpl extends AbstractHomeImpl<QuestionComplexity> implements QuestionComplexityHome {

    /**
     * Spring injects the SessionFactory; the base class receives a new, empty QuestionComplexity
     * instance.
     */
    @Inject
    public QuestionComplexityHomeImpl(SessionFactory sessionFactory) {
        super(new QuestionComplexity());
    }
}
