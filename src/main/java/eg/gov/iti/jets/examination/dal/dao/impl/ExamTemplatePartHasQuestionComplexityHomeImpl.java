/*
 * Repository for ExamTemplatePartHasQuestionComplexity entities that adds nothing beyond the
 * operations it inherits from AbstractHomeImpl.
 */
package eg.gov.iti.jets.examination.dal.dao.impl;

import eg.gov.iti.jets.examination.dal.dao.ExamTemplatePartHasQuestionComplexityHome;
import eg.gov.iti.jets.examination.dal.pojo.ExamTemplatePartHasQuestionComplexity;

import javax.inject.Inject;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

/**
 * (ExamTemplatePartHasQuestionComplexityHomeImpl) ExamTemplatePartHasQuestionComplexity home imple .
 */
@Repository
public class ExamTemplatePartHasQuestionComplexityHomeImpl extends AbstractHomeImpl<ExamTemplatePartHasQuestionComplexity> implements ExamTemplatePartHasQuestionComplexityHome {

    /**
     * Spring injects the SessionFactory; the constructor hands the base class a new, empty
     * ExamTemplatePartHasQuestionComplexity instance.
     */
    @Inject
    public ExamTemplatePartHasQuestionComplexityHomeImpl(SessionFactory sessionFactory) {
        super(new ExamTemplatePartHasQuestionComplexity());
    }
}
