/*
 * Branch data access: the generic home bound to Branch, plus single-row lookups by the name and
 * legacyId properties through the protected property retrieve, which refreshes the row it finds
 * and returns null when none matches.
 */
package eg.gov.iti.jets.examination.dal.dao.impl;

import eg.gov.iti.jets.examination.dal.dao.BranchHome;
import eg.gov.iti.jets.examination.dal.pojo.Branch;
import eg.gov.iti.jets.examination.exceptions.dal.SingleFetchingException;

import javax.inject.Inject;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

@Repository
public class BranchHomeImpl extends AbstractHomeImpl<Branch> implements BranchHome {

    @Inject
    public BranchHomeImpl(SessionFactory sessionFactory) {
        super(new Branch());
    }

    @Override
    public Branch retrieve(String name) throws SingleFetchingException {
        return super.retrieve("name", name);
    }

    @Override
    public Branch retrieveByLegacyId(Long legacyId) throws SingleFetchingException {
        return super.retrieve("legacyId", legacyId);
    }

}
