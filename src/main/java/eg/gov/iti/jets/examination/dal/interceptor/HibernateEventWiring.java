/*
 * Appends the injected UpdateListener to Hibernate's PRE_UPDATE listener group once Spring has
 * finished injecting this bean. It reaches the EventListenerRegistry through the session factory's
 * service registry.
 */
package eg.gov.iti.jets.examination.dal.interceptor;

import javax.annotation.PostConstruct;

import org.hibernate.SessionFactory;
import org.hibernate.event.service.spi.EventListenerRegistry;
import org.hibernate.event.spi.EventType;
import org.hibernate.internal.SessionFactoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class HibernateEventWiring {

    /*    
     ============================================= Attributes ===================================================
     */
    @Autowired
    private SessionFactory sessionFactory;

    @Autowired
    private PersistanceListener persistanceListener;

    @Autowired
    private UpdateListener updateListener;

    @PostConstruct
    public void registerListeners() {
        // The cast requires the injected factory to be a SessionFactoryImpl; anything else fails
        // at startup with ClassCastException.
        EventListenerRegistry registry = ((SessionFactoryImpl) sessionFactory).getServiceRegistry().getService(EventListenerRegistry.class);
        registry.getEventListenerGroup(EventType.PRE_UPDATE).appendListener(updateListener);
    }

}
