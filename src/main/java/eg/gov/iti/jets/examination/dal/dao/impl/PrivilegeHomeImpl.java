/*
 * Repository for Privilege entities that adds a lookup by name on top of the inherited operations.
 */
package eg.gov.iti.jets.examination.dal.dao.impl;

import eg.gov.iti.jets.examination.dal.dao.PrivilegeHome;
import eg.gov.iti.jets.examination.dal.pojo.Privilege;
import eg.gov.iti.jets.examination.exceptions.dal.SingleFetchingException;

import javax.inject.Inject;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

/**
 * (PrivilegeHomeImpl) Privilege home imple .
 */
@Repository
public class PrivilegeHomeImpl extends AbstractHomeImpl<Privilege> implements PrivilegeHome {

    @Inject
    public PrivilegeHomeImpl(SessionFactory sessionFactory) {
        super(new Privilege());
    }

    /**
     * Matches the given name against the name property through the inherited single-result
     * retrieve; its handling of a missing privilege applies here unchanged.
     */
    @Override
    public Privilege retrieve(String name) throws SingleFetchingException {
        return super.retrieve("name", name);
    }
}
