/*
 * Repository for QuestionBodyKey entities with only the operations inherited from
 * AbstractHomeImpl.
 */
package eg.gov.iti.jets.examination.dal.dao.impl;

import eg.gov.iti.jets.examination.dal.dao.QuestionBodyKeyHome;
import eg.gov.iti.jets.examination.dal.pojo.QuestionBodyKey;

import javax.inject.Inject;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

/**
 * (QuestionBodyKeyHomeImpl) QuestionBodyKey home imple .
 */
@Repository
public class QuestionBodyKeyHomeImpl extends AbstractHomeImpl<QuestionBodyKey> implements QuestionBodyKeyHome {

    /**
     * Spring injects the SessionFactory; the base class receives a new, empty QuestionBodyKey
     * instance.
     */
    @Inject
    public QuestionBodyKeyHomeImpl(SessionFactory sessionFactory) {
        super(new QuestionBodyKey());
    }
}
