/*
 * Data access for SystemUser entities on top of the generic AbstractHomeImpl. A user is found by
 * user name through the base class's property lookup. The branches a user can reach are found in
 * two steps: a native SQL walk from user through roles to active privilege ids, then a Criteria
 * query for branches tied to any of those ids, each of which is reloaded from the database.
 * checkdelete guards removal by asking nineteen other homes, in a fixed order, whether the user is
 * associated with their rows, and calls the base delete only when all of them say no.
 */
package eg.gov.iti.jets.examination.dal.dao.impl;

import eg.gov.iti.jets.examination.dal.dao.BranchHome;
import eg.gov.iti.jets.examination.dal.dao.ContentTypeHome;
import eg.gov.iti.jets.examination.dal.dao.ExamHome;
import eg.gov.iti.jets.examination.dal.dao.ExamSectionHasQuestionHome;
import eg.gov.iti.jets.examination.dal.dao.ExamSectionHome;
import eg.gov.iti.jets.examination.dal.dao.ExamSessionHome;
import eg.gov.iti.jets.examination.dal.dao.ExamTemplateHome;
import eg.gov.iti.jets.examination.dal.dao.ExamTemplatePartHome;
import eg.gov.iti.jets.examination.dal.dao.PrivilegeHome;
import eg.gov.iti.jets.examination.dal.dao.QuestionAnswerHome;
import eg.gov.iti.jets.examination.dal.dao.QuestionBodyKeyHome;
import eg.gov.iti.jets.examination.dal.dao.QuestionCategoryHome;
import eg.gov.iti.jets.examination.dal.dao.QuestionComplexityHome;
import eg.gov.iti.jets.examination.dal.dao.QuestionHeaderHome;
import eg.gov.iti.jets.examination.dal.dao.QuestionHome;
import eg.gov.iti.jets.examination.dal.dao.RoleHome;
import eg.gov.iti.jets.examination.dal.dao.StudentExamStatusHome;
import eg.gov.iti.jets.examination.dal.dao.StudentHasExamSectionHome;
import eg.gov.iti.jets.examination.dal.dao.StudentHome;
import eg.gov.iti.jets.examination.dal.dao.SystemUserHome;
import eg.gov.iti.jets.examination.dal.pojo.Branch;
import eg.gov.iti.jets.examination.dal.pojo.SystemUser;
import eg.gov.iti.jets.examination.exceptions.dal.CustomMultiFetchingException;
import eg.gov.iti.jets.examination.exceptions.dal.DeleteException;
import eg.gov.iti.jets.examination.exceptions.dal.SingleFetchingException;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class SystemUserHomeImpl extends AbstractHomeImpl<SystemUser> implements SystemUserHome {

    /**
     * Each of the nineteen homes below is used only by checkdelete, one for each entity type whose
     * rows may be associated with a user.
     */
    @Autowired
    BranchHome branchHome;
    @Autowired
    ContentTypeHome contentTypeHome;
    @Autowired
    ExamHome examHome;
    @Autowired
    ExamSectionHasQuestionHome examSectionHasQuestionHome;
    @Autowired
    ExamSectionHome examSectionHome;
    @Autowired
    ExamSessionHome examSessionHome;
    @Autowired
    ExamTemplateHome examTemplateHome;
    @Autowired
    ExamTemplatePartHome examTemplatePartHome;
    @Autowired
    PrivilegeHome privilegeHome;
    @Autowired
    QuestionAnswerHome questionAnswerHome;
    @Autowired
    QuestionBodyKeyHome questionBodyKeyHome;
    @Autowired
    QuestionCategoryHome questionCategoryHome;
    @Autowired
    QuestionComplexityHome questionComplexityHome;
    @Autowired
    QuestionHeaderHome questionHeaderHome;
    @Autowired
    QuestionHome questionHome;
    @Autowired
    RoleHome roleHome;
    @Autowired
    StudentExamStatusHome studentExamStatusHome;
    @Autowired
    StudentHasExamSectionHome studentHasExamSectionHome;
    @Autowired
    StudentHome studentHome;
    /*    
     ============================================= Constructors ================================================
     */

    @Inject
    public SystemUserHomeImpl(SessionFactory sessionFactory) {
        super(new SystemUser());
    }

    /*    
     =============================================== Methods ===================================================
     */
    @Override
    public SystemUser retrieve(String userName) throws SingleFetchingException {
        // The literal "userName" is the SystemUser property name handed to the base lookup, so
        // renaming that property breaks this method without a compile error.
        return super.retrieve("userName", userName);
    }

    /**
     * Only the argument's user name is read, never its id. The result holds the branches owned by
     * any of the user's active privileges.
     */
    @Override
    public List<Branch> retrieveSystemUserBranchs(SystemUser systemUser) throws CustomMultiFetchingException {
        List<Branch> result = null;
        try {
            // A row survives only if the user, the role and the privilege all have deleted=0, so a
            // privilege granted only through a deleted role is left out. A privilege reached
            // through two roles comes back twice, for example [3, 3, 7]; the IN list below still
            // matches each branch once.
            List<Integer> privilegesId = this.getSession()
                    .createSQLQuery("SELECT p.id FROM system_user u, privilege p,role r,role_has_privilege rp,systemuser_has_role sr where r.id = rp.role_id and p.id = rp.privilege_id and u.id = sr.systemuser_id and r.id = sr.role_id and u.deleted=0 and r.deleted=0 and p.deleted=0 and u.user_name = ?")
                    .setString(0, systemUser.getUserName()).list();
            // With no active privilege there is no branch, and an empty IN list is invalid SQL.
            if (privilegesId.isEmpty()) {
                return new ArrayList<Branch>();
            }
            // Restricts on the id of Branch's privilege association, so a branch is returned when
            // any of the user's active privileges owns it.
            Criteria criteria = this.getSession().createCriteria(Branch.class)
                    .add(Restrictions.in("privilege.id", privilegesId));
            result = criteria.list();
            if (result != null) {
                // Each branch is refreshed so its state and associations are reread from the
                // database instead of taken from what the session already held. This costs at
                // least one more select per branch.
                for (Object object : result) {
                    /*for push data to relation with object*/
                    this.getSession().refresh(object);
                }
            }

        } catch (HibernateException ex) {
            // Failures from the SQL query, the criteria or any refresh all surface as
            // CustomMultiFetchingException, with the Hibernate error as the cause.
            throw new CustomMultiFetchingException(
                    "CustomMultiFetchingException in retrieveAll by property search & Batch : ",
                    ex);
        }
        return result;

    }

    /**
     * The first home that reports an association stops the method with DeleteException, so nothing
     * is deleted and the shared message does not say which home matched. A new entity type that
     * can be associated with users needs its own check added to this chain to be covered.
     */
    @Override
    public void checkdelete(SystemUser systemUser) throws DeleteException {
        // One message serves all nineteen checks.
        String MESSAGE = "Association Founded.";
        boolean associated;
        // Checks run from branch to student. The order only decides which check fails first, since
        // every check must pass before the delete.
        associated = branchHome.checkExistingInstanceCreatedByAndUpdatedBy(systemUser);
        if (associated) {
            throw new DeleteException(MESSAGE);
        }

        associated = contentTypeHome.checkExistingInstanceCreatedByAndUpdatedBy(systemUser);
        if (associated) {
            throw new DeleteException(MESSAGE);
        }

        associated = examHome.checkExistingInstanceCreatedByAndUpdatedBy(systemUser);
        if (associated) {
            throw new DeleteException(MESSAGE);
        }

        associated = examSectionHasQuestionHome.checkExistingInstanceCreatedByAndUpdatedBy(systemUser);
        if (associated) {
            throw new DeleteException(MESSAGE);
        }

        associated = examSectionHome.checkExistingInstanceCreatedByAndUpdatedBy(systemUser);
        if (associated) {
            throw new DeleteException(MESSAGE);
        }

        associated = examSessionHome.checkExistingInstanceCreatedByAndUpdatedBy(systemUser);
        if (associated) {
            throw new DeleteException(MESSAGE);
        }

        associated = examTemplateHome.checkExistingInstanceCreatedByAndUpdatedBy(systemUser);
        if (associated) {
            throw new DeleteException(MESSAGE);
        }

        associated = examTemplatePartHome.checkExistingInstanceCreatedByAndUpdatedBy(systemUser);
        if (associated) {
            throw new DeleteException(MESSAGE);
        }

        associated = privilegeHome.checkExistingInstanceCreatedByAndUpdatedBy(systemUser);
        if (associated) {
            throw new DeleteException(MESSAGE);
        }

        associated = questionAnswerHome.checkExistingInstanceCreatedByAndUpdatedBy(systemUser);
        if (associated) {
            throw new DeleteException(MESSAGE);
        }

        associated = questionBodyKeyHome.checkExistingInstanceCreatedByAndUpdatedBy(systemUser);
        if (associated) {
            throw new DeleteException(MESSAGE);
        }

        associated = questionCategoryHome.checkExistingInstanceCreatedByAndUpdatedBy(systemUser);
        if (associated) {
            throw new DeleteException(MESSAGE);
        }

        associated = questionComplexityHome.checkExistingInstanceCreatedByAndUpdatedBy(systemUser);
        if (associated) {
            throw new DeleteException(MESSAGE);
        }

        associated = questionHeaderHome.checkExistingInstanceCreatedByAndUpdatedBy(systemUser);
        if (associated) {
            throw new DeleteException(MESSAGE);
        }

        associated = questionHome.checkExistingInstanceCreatedByAndUpdatedBy(systemUser);
        if (associated) {
            throw new DeleteException(MESSAGE);
        }

        associated = roleHome.checkExistingInstanceCreatedByAndUpdatedBy(systemUser);
        if (associated) {
            throw new DeleteException(MESSAGE);
        }

        associated = studentExamStatusHome.checkExistingInstanceCreatedByAndUpdatedBy(systemUser);
        if (associated) {
            throw new DeleteException(MESSAGE);
        }

        associated = studentHasExamSectionHome.checkExistingInstanceCreatedByAndUpdatedBy(systemUser);
        if (associated) {
            throw new DeleteException(MESSAGE);
        }

        associated = studentHome.checkExistingInstanceCreatedByAndUpdatedBy(systemUser);
        if (associated) {
            throw new DeleteException(MESSAGE);
        }

        // Reached only when all nineteen checks returned false; delete is inherited from the base
        // class.
        this.delete(systemUser);
    }

}
