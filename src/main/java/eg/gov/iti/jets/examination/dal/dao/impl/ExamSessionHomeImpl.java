/*
 * Serves exam sessions dated today or earlier, optionally limited to one branch, and finds one
 * session by its legacyId. Each date query builds today's midnight by formatting the current time
 * as day, month and year and parsing it back. It then drops sessions flagged deleted and orders by
 * id descending. Every listed session then has its exam, sections, section question links,
 * questions, body keys and answers refreshed in turn, so callers get current database state with
 * those collections loaded while the Hibernate session is open.
 */
package eg.gov.iti.jets.examination.dal.dao.impl;

import eg.gov.iti.jets.examination.dal.dao.ExamSessionHome;
import eg.gov.iti.jets.examination.dal.pojo.Branch;
import eg.gov.iti.jets.examination.dal.pojo.ExamSection;
import eg.gov.iti.jets.examination.dal.pojo.ExamSectionHasQuestion;
import eg.gov.iti.jets.examination.dal.pojo.ExamSession;
import eg.gov.iti.jets.examination.dal.pojo.QuestionAnswer;
import eg.gov.iti.jets.examination.dal.pojo.QuestionBodyKey;
import eg.gov.iti.jets.examination.exceptions.dal.CustomMultiFetchingException;
import eg.gov.iti.jets.examination.exceptions.dal.CustomSingleFetchingException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * (ExamSessionHomeImpl) ExamSession home imple .
 */
@Repository
public class ExamSessionHomeImpl extends AbstractHomeImpl<ExamSession> implements ExamSessionHome {

    @Inject
    public ExamSessionHomeImpl(SessionFactory sessionFactory) {
        super(new ExamSession());
    }

    /**
     * Lists today's non-deleted sessions of the given branch, highest id first, with the same deep
     * refresh as the other list methods here.
     */
    @Override
    public List<ExamSession> retrieveAllTodayByBranch(Branch branch) throws CustomMultiFetchingException {
        List<ExamSession> result = null;
        try {
            // The pattern drops hours, minutes, seconds and milliseconds, so parsing the formatted
            // text gives midnight at the start of today in the default time zone; a current time
            // of 14:30 becomes 00:00 of the same day.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date d = new Date();
            // If parsing throws, the exception is swallowed and d keeps the current instant, time
            // of day included.
            try {
                d = sdf.parse(sdf.format(d));
            } catch (ParseException ex) {
            }
            // Equality on date matches only sessions whose stored date is exactly today's
            // midnight.
            Criteria criteria = getSession().createCriteria(ExamSession.class)
                    .add(Restrictions.eq("branch", branch))
                    .add(Restrictions.eq("deleted", false))
                    .add(Restrictions.eq("date", d))
                    .addOrder(Order.desc("id"));

            result = criteria.list();

            // Hibernate's list returns an empty list when nothing matches; the loops then do
            // nothing and that empty list is returned.
            if (result != null) {
                for (ExamSession examSession : result) {
                    // Refresh reloads each entity from the database, overwriting what this
                    // Hibernate session already cached. The parent is refreshed before its
                    // collection is walked, so the walk sees its current children.
                    getSession().refresh(examSession);

                    getSession().refresh(examSession.getExam());
                    // Iterating each collection also loads it now, while the session is open, if
                    // it is lazily mapped.
                    for (ExamSection examSection : examSession.getExam().getExamSections()) {
                        getSession().refresh(examSection);
                        for (ExamSectionHasQuestion examSectionHasQuestion : examSection.getExamSectionHasQuestions()) {
                            getSession().refresh(examSectionHasQuestion);
                            getSession().refresh(examSectionHasQuestion.getQuestion());
                            // Body keys and answers are refreshed one by one, so the number of
                            // refresh calls grows with sessions times sections times questions.
                            for (QuestionBodyKey questionBodyKey : examSectionHasQuestion.getQuestion().getQuestionBodyKeys()) {
                                getSession().refresh(questionBodyKey);
                            }
                            for (QuestionAnswer questionAnswer : examSectionHasQuestion.getQuestion().getQuestionAnswers()) {
                                getSession().refresh(questionAnswer);

                            }

                        }
                    }
                }
            }

            return result;
        } catch (HibernateException ex) {
            // Every method here uses the same message, so only the wrapped cause tells which query
            // failed.
            throw new CustomMultiFetchingException("CustomMultiFetchinException in retreiveAll by property search: ", ex);
        }
    }

    /**
     * Returns today's non-deleted sessions across all branches, highest id first, refreshed to the
     * same depth as the branch version.
     */
    @Override
    public List<ExamSession> retrieveAllToday() throws CustomMultiFetchingException {
        List<ExamSession> result = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date d = new Date();
            try {
                d = sdf.parse(sdf.format(d));
            } catch (ParseException ex) {
            }
            Criteria criteria = getSession().createCriteria(ExamSession.class)
                    .add(Restrictions.eq("deleted", false))
                    .add(Restrictions.eq("date", d))
                    .addOrder(Order.desc("id"));

            result = criteria.list();
            if (result != null) {
                for (ExamSession examSession : result) {
                    getSession().refresh(examSession);

                    getSession().refresh(examSession.getExam());
                    for (ExamSection examSection : examSession.getExam().getExamSections()) {
                        getSession().refresh(examSection);
                        for (ExamSectionHasQuestion examSectionHasQuestion : examSection.getExamSectionHasQuestions()) {
                            getSession().refresh(examSectionHasQuestion);
                            getSession().refresh(examSectionHasQuestion.getQuestion());
                            for (QuestionBodyKey questionBodyKey : examSectionHasQuestion.getQuestion().getQuestionBodyKeys()) {
                                getSession().refresh(questionBodyKey);
                            }
                            for (QuestionAnswer questionAnswer : examSectionHasQuestion.getQuestion().getQuestionAnswers()) {
                                getSession().refresh(questionAnswer);

                            }

                        }
                    }
                }
            }
            return result;
        } catch (HibernateException ex) {
            throw new CustomMultiFetchingException("CustomMultiFetchinException in retreiveAll by property search: ", ex);
        }
    }

    /**
     * Delegates to the inherited single-result lookup on the legacyId property; unlike the list
     * methods here, it does no deep refresh of the exam graph.
     */
    @Override
    public ExamSession retrieveByLegacyId(Long legacyId) throws CustomSingleFetchingException {
        return super.retrieve("legacyId", legacyId);

    }

    /**
     * Returns non-deleted sessions dated before today's midnight, highest id first, with the same
     * deep refresh.
     */
    @Override
    public List<ExamSession> retrieveAllBeforeToday() throws CustomMultiFetchingException {
        List<ExamSession> result = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date d = new Date();
            try {
                d = sdf.parse(sdf.format(d));
            } catch (ParseException ex) {
            }
            // Restrictions.lt is a strict less-than, so a session stored at today's midnight is
            // returned by retrieveAllToday and not here.
            Criteria criteria = getSession().createCriteria(ExamSession.class)
                    .add(Restrictions.eq("deleted", false))
                    .add(Restrictions.lt("date", d))
                    .addOrder(Order.desc("id"));

            result = criteria.list();
            if (result != null) {
                for (ExamSession examSession : result) {
                    getSession().refresh(examSession);

                    getSession().refresh(examSession.getExam());
                    for (ExamSection examSection : examSession.getExam().getExamSections()) {
                        getSession().refresh(examSection);
                        for (ExamSectionHasQuestion examSectionHasQuestion : examSection.getExamSectionHasQuestions()) {
                            getSession().refresh(examSectionHasQuestion);
                            getSession().refresh(examSectionHasQuestion.getQuestion());
                            for (QuestionBodyKey questionBodyKey : examSectionHasQuestion.getQuestion().getQuestionBodyKeys()) {
                                getSession().refresh(questionBodyKey);
                            }
                            for (QuestionAnswer questionAnswer : examSectionHasQuestion.getQuestion().getQuestionAnswers()) {
                                getSession().refresh(questionAnswer);

                            }

                        }
                    }
                }
            }
            return result;
        } catch (HibernateException ex) {
            throw new CustomMultiFetchingException("CustomMultiFetchinException in retreiveAll by property search: ", ex);
        }
    }

}
