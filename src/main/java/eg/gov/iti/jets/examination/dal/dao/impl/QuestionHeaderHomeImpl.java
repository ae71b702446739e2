/*
 * Repository for QuestionHeader entities that adds a lookup by header text on top of the inherited
 * operations.
 */
package eg.gov.iti.jets.examination.dal.dao.impl;

import eg.gov.iti.jets.examination.dal.dao.QuestionHeaderHome;
import eg.gov.iti.jets.examination.dal.pojo.QuestionHeader;
import eg.gov.iti.jets.examination.exceptions.dal.SingleFetchingException;

import javax.inject.Inject;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

/**
 * (QuestionHeaderHomeImpl) QuestionHeader home imple .
 */
@Repository
public class QuestionHeaderHomeImpl extends AbstractHomeImpl<QuestionHeader> implements QuestionHeaderHome {

    @Inject
    public QuestionHeaderHomeImpl(SessionFactory sessionFactory) {
        super(new QuestionHeader());
    }

    /**
     * Matches the given text against the value property through the inherited single-result
     * retrieve; behaviour on no match comes from that base method.
     */
    @Override
    public QuestionHeader retrieve(String value) throws SingleFetchingException {
        return super.retrieve("value", value);
    }
}
