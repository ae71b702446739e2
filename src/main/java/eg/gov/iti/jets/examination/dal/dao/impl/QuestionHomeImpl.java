package eg.gov.iti.jets.examination.dal.dao.impl;

import eg.gov.iti.jets.examination.dal.dao.QuestionHome;
import eg.gov.iti.jets.examination.dal.pojo.Question;
import eg.gov.iti.jets.examination.dal.pojo.QuestionCategory;
import eg.gov.iti.jets.examination.dal.pojo.QuestionComplexity;
import eg.gov.iti.jets.examination.exceptions.dal.CustomMultiFetchingException;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

/**
 * (QuestionHomeImpl) Question home imple .
 */
@Repository
public class QuestionHomeImpl extends AbstractHomeImpl<Question> implements QuestionHome {

    @Inject
    public QuestionHomeImpl(SessionFactory sessionFactory) {
        super(new Question());
    }

    /**
     * Returns non-deleted permanent questions of the given complexity in any of the given
     * categories, grouped per question and ordered by the count of its ExamSectionHasQuestion
     * rows, least used first.
     */
    @Override
    public List<Question> retrieveAllPermentantByQuestionComplexity(Set<QuestionCategory> questionCategories, QuestionComplexity questionComplexity) {
        List<Question> result = null;
        try {
            // The left join keeps questions no ExamSectionHasQuestion row links to yet; the count
            // is of the rows linked to each. An empty category set yields an empty in list, which
            // some databases reject.
            Query query = getSession().createQuery("select q from Question q left join q.examSectionHasQuestions eshq where q.permenant=true and q.deleted=false and q.questionCategory in(:questionCategories) and q.questionComplexity = :questionComplexity group by q.id order by count(eshq.id) asc").setParameterList("questionCategories", questionCategories).setParameter("questionComplexity", questionComplexity);
            result = query.list();
            if (result != null) {
                for (Question object : result) {
                    // Each question is refreshed so the returned entities carry current database
                    // state.
                    getSession().refresh(object);
                }
            }
            return result;
        } catch (HibernateException ex) {
            throw new CustomMultiFetchingException("CustomMultiFetchinException in retreiveAll by property search: ", ex);
        }
    }

    /**
     * Same query as the permanent variant but selects questions whose permenant flag is false.
     */
    @Override
    public List<Question> retrieveAllNotPermentantByQuestionComplexity(Set<QuestionCategory> questionCategories, QuestionComplexity questionComplexity) {
        List<Question> result = null;
        try {
            // Keep this query in step with the permanent variant; only the permenant condition
            // differs.
            Query query = getSession().createQuery("select q from Question q left join q.examSectionHasQuestions eshq where q.permenant=false and q.deleted=false and q.questionCategory in(:questionCategories) and q.questionComplexity = :questionComplexity group by q.id order by count(eshq.id) asc").setParameterList("questionCategories", questionCategories).setParameter("questionComplexity", questionComplexity);
            result = query.list();
            if (result != null) {
                for (Question object : result) {
                    getSession().refresh(object);
                }
            }
            return result;
        } catch (HibernateException ex) {
            throw new CustomMultiFetchingException("CustomMultiFetchinException in retreiveAll by property search: ", ex);
        }
    }

}
