/*
 * Looks up a role by name through the inherited lookup and lists the roles linked to a system
 * user. The user query joins through the systemUsers association, orders by id descending and
 * refreshes each result. Any HibernateException becomes CustomMultiFetchingException.
 */
package eg.gov.iti.jets.examination.dal.dao.impl;

import eg.gov.iti.jets.examination.dal.dao.RoleHome;
import eg.gov.iti.jets.examination.dal.pojo.Role;
import eg.gov.iti.jets.examination.dal.pojo.SystemUser;
import eg.gov.iti.jets.examination.exceptions.dal.CustomMultiFetchingException;
import eg.gov.iti.jets.examination.exceptions.dal.SingleFetchingException;

import java.util.List;

import javax.inject.Inject;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * (RoleHomeImpl) Role home imple .
 */
@Repository
public class RoleHomeImpl extends AbstractHomeImpl<Role> implements RoleHome {

    @Inject
    public RoleHomeImpl(SessionFactory sessionFactory) {
        super(new Role());
    }

    @Override
    public Role retrieve(String name) throws SingleFetchingException {
        return super.retrieve("name", name);
    }

    /**
     * Returns every role whose systemUsers collection holds a user with the given user's id,
     * highest id first. A null systemUser throws NullPointerException from getId before any query
     * runs, and that exception is not wrapped.
     */
    @Override
    public List<Role> retrieve(SystemUser systemUser) throws CustomMultiFetchingException {
        List<Role> result = null;
        try {

            // createAlias makes an inner join on systemUsers, so roles with no users never appear;
            // the match is on id alone, so any user object carrying the right id works.
            Criteria criteria = getSession().createCriteria(Role.class)
                    .createAlias("systemUsers", "su")
                    .add(Restrictions.eq("su.id", systemUser.getId()))
                    .addOrder(Order.desc("id"));

            result = criteria.list();

            // Each role is refreshed so its returned state matches the database rather than this
            // session's cache.
            if (result != null) {
                for (Role object : result) {
                    getSession().refresh(object);
                }
            }

            return result;
        } catch (HibernateException ex) {
            throw new CustomMultiFetchingException("CustomMultiFetchinException in retreiveAll by property search: ", ex);
        }

    }

}
