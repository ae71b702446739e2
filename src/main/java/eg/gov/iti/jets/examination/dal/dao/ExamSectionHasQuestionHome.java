package eg.gov.iti.jets.examination.dal.dao;

import eg.gov.iti.jets.examination.dal.pojo.ExamSectionHasQuestion;

/**
 * The Home Class of ExamSectionHasQuestion POJO
 *
 */
public interface ExamSectionHasQuestionHome extends AbstractHome<ExamSectionHasQuestion> {




}
