package eg.gov.iti.jets.examination.dal.dao;

import eg.gov.iti.jets.examination.dal.pojo.StudentExamStatus;

/**
 * The Home Class of StudentExamStatus POJO
 *
 */
public interface StudentExamStatusHome extends AbstractHome<StudentExamStatus> {


}
