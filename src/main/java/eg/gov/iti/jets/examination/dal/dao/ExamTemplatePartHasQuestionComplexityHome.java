package eg.gov.iti.jets.examination.dal.dao;

import eg.gov.iti.jets.examination.dal.pojo.ExamTemplatePartHasQuestionComplexity;

/**
 * The Home Class of ExamTemplatePartHasQuestionComplexity POJO
 *
 */
public interface ExamTemplatePartHasQuestionComplexityHome extends AbstractHome<ExamTemplatePartHasQuestionComplexity> {


}
