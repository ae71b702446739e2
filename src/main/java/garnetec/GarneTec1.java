/*
 * Test entry point that starts the Spring context from the model configuration file on disk and
 * gets the question header home bean. It begins a transaction through that bean and puts an
 * authenticated test admin into the security context. It then saves a new system user through the
 * bean's session and commits.
 */
package garnetec;

import eg.gov.iti.jets.examination.dal.dao.AbstractHome;
import eg.gov.iti.jets.examination.dal.pojo.QuestionHeader;
import eg.gov.iti.jets.examination.dal.pojo.SystemUser;

import java.util.ArrayList;
import java.util.Collection;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.GrantedAuthorityImpl;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.context.SecurityContextImpl;

/**
 * for test
 */
public class GarneTec1 {

    public static void main(String[] args) {
        
        // The path is relative to the working directory, so the program has to be started from the
        // project root.
        ApplicationContext context = new FileSystemXmlApplicationContext("src/main/resources/eg/gov/iti/jets/examination/dal/cfg/ModelConfig.xml");
        AbstractHome<QuestionHeader> questionHeaderHome=(AbstractHome<QuestionHeader>) context.getBean("questionHeaderHomeImpl");
        questionHeaderHome.beginTransaction();
        /**  authenticated test user  **/
        Collection<GrantedAuthority> authorities=new ArrayList<GrantedAuthority>();
        authorities.add(new GrantedAuthorityImpl("Admin"));
       
        // The constructor that takes an authorities list marks the token as already authenticated,
        // so no authentication manager is asked to check the password.
        UsernamePasswordAuthenticationToken authentication=new 
                UsernamePasswordAuthenticationToken("testadmin", "123", authorities);
        SecurityContextImpl contextImpl=new SecurityContextImpl();
        contextImpl.setAuthentication(authentication);     
        // Setting the holder's context makes this token the current user for code that runs later
        // on this thread.
        SecurityContextHolder.setContext(contextImpl);
      
        SystemUser systemUser=(SystemUser) questionHeaderHome.getSession().load(SystemUser.class, 1);

        SystemUser newSystemUser=new SystemUser("f1", "m1", "UN2", "123", true, false);
        // persist only schedules the insert for the new user; the commit below ends the
        // transaction that was begun on the home.
        questionHeaderHome.getSession().persist(newSystemUser);
        questionHeaderHome.commitTransaction();
    
    }
}
