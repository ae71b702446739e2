package eg.gov.iti.jets.examination.dal.dao;

import eg.gov.iti.jets.examination.dal.pojo.QuestionComplexity;

/**
 * The Home Class of QuestionComplexity POJO
 *
 */
public interface QuestionComplexityHome extends AbstractHome<QuestionComplexity> {



}
