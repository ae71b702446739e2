/*
 * ExamSectionHasQuestion data access: the generic home bound to ExamSectionHasQuestion with no
 * added queries, so callers use only the inherited create, update, delete and retrieve operations.
 */
package eg.gov.iti.jets.examination.dal.dao.impl;

import eg.gov.iti.jets.examination.dal.dao.ExamSectionHasQuestionHome;
import eg.gov.iti.jets.examination.dal.pojo.ExamSectionHasQuestion;

import javax.inject.Inject;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

@Repository
public class ExamSectionHasQuestionHomeImpl extends AbstractHomeImpl<ExamSectionHasQuestion> implements ExamSectionHasQuestionHome {

    @Inject
    public ExamSectionHasQuestionHomeImpl(SessionFactory sessionFactory) {
        super(new ExamSectionHasQuestion());
    }

}
