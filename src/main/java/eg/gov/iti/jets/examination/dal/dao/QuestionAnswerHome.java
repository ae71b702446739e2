package eg.gov.iti.jets.examination.dal.dao;

import eg.gov.iti.jets.examination.dal.pojo.QuestionAnswer;

/**
 * The Home Class of QuestionAnswer POJO
 *
 */
public interface QuestionAnswerHome extends AbstractHome<QuestionAnswer> {



}
