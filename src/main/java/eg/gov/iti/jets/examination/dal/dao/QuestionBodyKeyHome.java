package eg.gov.iti.jets.examination.dal.dao;

import eg.gov.iti.jets.examination.dal.pojo.QuestionBodyKey;

/**
 * The Home Class of QuestionBodyKey POJO
 *
 */
public interface QuestionBodyKeyHome extends AbstractHome<QuestionBodyKey> {


}
