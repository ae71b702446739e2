/*
 * ContentType data access: the generic home bound to ContentType, plus a lookup by its name
 * property that returns null when no row matches and fails when the name is shared by several
 * rows.
 */
package eg.gov.iti.jets.examination.dal.dao.impl;

import eg.gov.iti.jets.examination.dal.dao.ContentTypeHome;
import eg.gov.iti.jets.examination.dal.pojo.ContentType;
import eg.gov.iti.jets.examination.exceptions.dal.SingleFetchingException;

import javax.inject.Inject;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

@Repository
public class ContentTypeHomeImpl extends AbstractHomeImpl<ContentType> implements ContentTypeHome {

    
    @Inject
    public ContentTypeHomeImpl(SessionFactory sessionFactory) {
        super(new ContentType());
    }

    
    @Override
    public ContentType retrieve(String name) throws SingleFetchingException {
        return super.retrieve("name", name);    
    }

    
}
