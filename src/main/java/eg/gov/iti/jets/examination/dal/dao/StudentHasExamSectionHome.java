/*
 * Declares data access for StudentHasExamSection records, reusing the generic persistence
 * operations and adding one lookup by student and exam section.
 */
package eg.gov.iti.jets.examination.dal.dao;

import eg.gov.iti.jets.examination.dal.pojo.ExamSection;
import eg.gov.iti.jets.examination.dal.pojo.Student;
import eg.gov.iti.jets.examination.dal.pojo.StudentHasExamSection;
import eg.gov.iti.jets.examination.exceptions.dal.CustomSingleFetchingException;

/**
 * The Home Class of StudentHasExamSection POJO
 *
 */
public interface StudentHasExamSectionHome extends AbstractHome<StudentHasExamSection> {

    /**
     * Looks up the record pairing the given student with the given exam section, declaring
     * CustomSingleFetchingException for a failed fetch.
     */
    StudentHasExamSection retrieve(Student student, ExamSection examSection) throws CustomSingleFetchingException;


}
