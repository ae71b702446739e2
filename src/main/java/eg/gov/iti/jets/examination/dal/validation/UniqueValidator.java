/*
 * Checks, as a Bean Validation constraint, that the fields named by a UniqueFields annotation are
 * not already used by another stored record. For each listed property it reads the value and the
 * object's id with BeanUtils. It looks the value up through the Home chosen by the annotation's
 * classType, and accepts the property when nothing is found or the found record carries the same
 * id. The validation framework calls initialize before isValid and stores the annotation there,
 * and Spring field injection fills the Homes. A classType with no matching branch leaves the
 * result false.
 */
package eg.gov.iti.jets.examination.dal.validation;

import eg.gov.iti.jets.examination.dal.dao.BranchHome;
import eg.gov.iti.jets.examination.dal.dao.ContentTypeHome;
import eg.gov.iti.jets.examination.dal.dao.ExamHome;
import eg.gov.iti.jets.examination.dal.dao.ExamSectionHome;
import eg.gov.iti.jets.examination.dal.dao.ExamTemplateHome;
import eg.gov.iti.jets.examination.dal.dao.ExamTemplatePartHome;
import eg.gov.iti.jets.examination.dal.dao.PrivilegeHome;
import eg.gov.iti.jets.examination.dal.dao.QuestionCategoryHome;
import eg.gov.iti.jets.examination.dal.dao.QuestionHeaderHome;
import eg.gov.iti.jets.examination.dal.dao.RoleHome;
import eg.gov.iti.jets.examination.dal.pojo.Branch;
import eg.gov.iti.jets.examination.dal.pojo.ContentType;
import eg.gov.iti.jets.examination.dal.pojo.Exam;
import eg.gov.iti.jets.examination.dal.pojo.ExamSection;
import eg.gov.iti.jets.examination.dal.pojo.ExamTemplate;
import eg.gov.iti.jets.examination.dal.pojo.ExamTemplatePart;
import eg.gov.iti.jets.examination.dal.pojo.Privilege;
import eg.gov.iti.jets.examination.dal.pojo.QuestionCategory;
import eg.gov.iti.jets.examination.dal.pojo.QuestionHeader;
import eg.gov.iti.jets.examination.dal.pojo.Role;
import eg.gov.iti.jets.examination.dto.ExamTemplateDTO;
import eg.gov.iti.jets.examination.dto.ExamTemplatePartDTO;

import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.apache.commons.beanutils.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The Home fields are filled only when Spring injects this instance; any Home left null makes its
 * branch accept the value with no lookup.
 */
@Component
public class UniqueValidator implements ConstraintValidator<UniqueFields, Object> {

    @Autowired
    private QuestionCategoryHome questionCategoryHome;

    @Autowired
    private QuestionHeaderHome questionHeaderHome;

    @Autowired
    private RoleHome roleHome;

    @Autowired
    private PrivilegeHome privilegeHome;

    @Autowired
    private ExamTemplateHome examTemplateHome;

    @Autowired
    private ExamTemplatePartHome examTemplatePartHome;

    @Autowired
    private ExamSectionHome examSectionHome;

    @Autowired
    private ExamHome examHome;

    @Autowired
    private ContentTypeHome contentTypeHome;

    @Autowired
    private BranchHome branchHome;

    /**
     * Set once in initialize; isValid reads its properties, id and classType on every call.
     */
    private UniqueFields uniqueField;

    @Override
    public void initialize(UniqueFields uniqueField) {
        this.uniqueField = uniqueField;
    }

    /**
     * Returns true only if every listed property passes; an empty properties list skips the loop
     * and returns the initial false.
     */
    @Override
    public boolean isValid(Object object, ConstraintValidatorContext cvc) {

        boolean valid = false;

        try {
            // valid is reset for each property and the loop stops at the first taken one, so the
            // object passes only when every property is free.
            for (String key : uniqueField.properties()) {  //loop through all the fileds required to be unique ex. code
                valid = false;

                String idKey = uniqueField.id();
                String idValue = BeanUtils.getProperty(object, idKey);
                // A null id, as on an object not saved yet, becomes -1, so any existing record
                // with the value counts as taken. Example: a new ExamTemplateDTO with code X while
                // template 5 holds X gives -1 against 5, invalid; editing template 5 itself gives
                // 5 against 5, valid.
                int id = -1;
                if (idValue != null) {
                    id = Integer.parseInt(idValue);
                }

                // BeanUtils returns the property as a String, so every Home's retrieve receives
                // the text form of the value.
                String value = BeanUtils.getProperty(object, key); // get the value in this field

                // The branches compare classType with equals, so at most one matches, and the
                // annotation must name exactly the class tested here, not a subclass.
                if (uniqueField.classType().equals(QuestionCategory.class)) {
                    // With no injected Home the value is accepted without any lookup.
                    if (questionCategoryHome != null) {

                        QuestionCategory questionCategory = questionCategoryHome.retrieve(value);
                        // A found record with the object's own id is the object being edited, so
                        // keeping its current value is not a clash.
                        if (questionCategory == null || questionCategory.getId().intValue() == id) {
                            valid = true;
                        }
                    } else {
                        valid = true;
                    }
                } else if (uniqueField.classType().equals(QuestionHeader.class)) {
                    if (questionHeaderHome != null) {

                        QuestionHeader questionHeader = questionHeaderHome.retrieve(value); //call retrieve by this value
                        if (questionHeader == null || questionHeader.getId().intValue() == id) {
                            valid = true;
                        }
                    } else {
                        valid = true;
                    }
                }else if(uniqueField.classType().equals(Role.class)){
                    if(roleHome!=null){
                        Role role = roleHome.retrieve(value);
                        if(role==null || role.getId().intValue()==id){
                            valid = true;
                        }
                    }
                    else {
                        valid = true;
                    }
                }else if(uniqueField.classType().equals(Privilege.class)){
                    if(privilegeHome!=null){
                        Privilege privilege = privilegeHome.retrieve(value);
                        if(privilege==null || privilege.getId().intValue()==id){
                            valid = true;
                        }
                    }
                    else {
                        valid = true;
                    }
                } 
                else if(uniqueField.classType().equals(ExamTemplateDTO.class)){
                    // This branch and the next test the DTO classes, since the annotations on
                    // those DTOs name them, while the lookups return persisted entities.
                    if(examTemplateHome!=null){
                        ExamTemplate examTemplate = examTemplateHome.retrieve(value);
                        if(examTemplate==null || examTemplate.getId().intValue()==id){
                            valid = true;
                        }
                    }
                    else {
                        valid = true;
                    }
                } 
                else if(uniqueField.classType().equals(ExamTemplatePartDTO.class)){
                    if(examTemplatePartHome!=null){
                        ExamTemplatePart examTemplatePart = examTemplatePartHome.retrieve(value);
                        if(examTemplatePart==null || examTemplatePart.getId().intValue()==id){
                            valid = true;
                        }
                    }
                    else {
                        valid = true;
                    }
                } 
                else if(uniqueField.classType().equals(ExamSection.class)){
                    if(examSectionHome!=null){
                        ExamSection examSection = examSectionHome.retrieve(value);
                        if(examSection==null || examSection.getId().intValue()==id){
                            valid = true;
                        }
                    }
                    else {
                        valid = true;
                    }
                }
                else if(uniqueField.classType().equals(Exam.class)){
                    if(examHome!=null){
                        Exam exam = examHome.retrieve(value);
                        if(exam==null || exam.getId().intValue()==id){
                            valid = true;
                        }
                    }
                    else {
                        valid = true;
                    }
                }
                else if(uniqueField.classType().equals(ContentType.class)){
                    if(contentTypeHome!=null){
                        ContentType contentType = contentTypeHome.retrieve(value);
                        if(contentType==null || contentType.getId().intValue()==id){
                            valid = true;
                        }
                    }
                    else {
                        valid = true;
                    }
                }
                else if(uniqueField.classType().equals(Branch.class)){
                    if(branchHome!=null){
                        Branch branch = branchHome.retrieve(value);
                        if(branch==null || branch.getId().intValue()==id){
                            valid = true;
                        }
                    }
                    else {
                        valid = true;
                    }
                }
                // Breaking keeps valid false for the return; without it a later free property
                // would set it back to true.
                if (!valid) {
                    break;
                }
            }
        } catch (IllegalAccessException ex) {
            // Reflection failures are logged and leave valid false, as reset for the property
            // being read.
            Logger.getLogger(UniqueValidator.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InvocationTargetException ex) {
            // Raised when a getter itself threw; logged like the others, with valid left false.
            Logger.getLogger(UniqueValidator.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NoSuchMethodException ex) {
            // Raised when the id or a listed property has no readable getter on the object.
            Logger.getLogger(UniqueValidator.class.getName()).log(Level.SEVERE, null, ex);
        }
        // False makes the framework report the constraint as violated for the whole object.
        return valid;
    }

}
