/*
 * ExamSection data access: the generic home bound to ExamSection, plus a lookup by the code
 * property that returns the refreshed section, or null when no section has that code.
 */
package eg.gov.iti.jets.examination.dal.dao.impl;

import eg.gov.iti.jets.examination.dal.dao.ExamSectionHome;
import eg.gov.iti.jets.examination.dal.pojo.ExamSection;
import eg.gov.iti.jets.examination.exceptions.dal.SingleFetchingException;

import javax.inject.Inject;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

@Repository
public class ExamSectionHomeImpl extends AbstractHomeImpl<ExamSection> implements ExamSectionHome {

    @Inject
    public ExamSectionHomeImpl(SessionFactory sessionFactory) {
        super(new ExamSection());
    } 

    @Override
    public ExamSection retrieve(String code) throws SingleFetchingException {
        return super.retrieve("code", code);
    }
}
