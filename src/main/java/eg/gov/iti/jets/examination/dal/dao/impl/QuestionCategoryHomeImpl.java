/*
 * Repository for QuestionCategory entities that adds a lookup by name on top of the inherited
 * operations.
 */
package eg.gov.iti.jets.examination.dal.dao.impl;

import eg.gov.iti.jets.examination.dal.dao.QuestionCategoryHome;
import eg.gov.iti.jets.examination.dal.pojo.QuestionCategory;
import eg.gov.iti.jets.examination.exceptions.dal.SingleFetchingException;

import javax.inject.Inject;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

/**
 * (QuestionCategoryHomeImpl) QuestionCategory home imple .
 */
@Repository
public class QuestionCategoryHomeImpl extends AbstractHomeImpl<QuestionCategory> implements QuestionCategoryHome {

    @Inject
    public QuestionCategoryHomeImpl(SessionFactory sessionFactory) {
        super(new QuestionCategory());
    }

    /**
     * Matches the given name against the name property through the inherited single-result
     * retrieve; behaviour when no category has that name comes from that base method.
     */
    @Override
    public QuestionCategory retrieve(String name) throws SingleFetchingException {
        return super.retrieve("name", name);

    }
}
