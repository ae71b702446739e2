/*
 * Repository for QuestionAnswer entities with only the operations inherited from AbstractHomeImpl.
 */
package eg.gov.iti.jets.examination.dal.dao.impl;

import eg.gov.iti.jets.examination.dal.dao.QuestionAnswerHome;
import eg.gov.iti.jets.examination.dal.pojo.QuestionAnswer;

import javax.inject.Inject;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

/**
 * (QuestionAnswerHomeImpl) QuestionAnswer home imple .
 */
@Repository
public class QuestionAnswerHomeImpl extends AbstractHomeImpl<QuestionAnswer> implements QuestionAnswerHome {

    /**
     * Spring injects the SessionFactory; the base class receives a new, empty QuestionAnswer
     * instance.
     */
    @Inject
    public QuestionAnswerHomeImpl(SessionFactory sessionFactory) {
        super(new QuestionAnswer());
    }
}
