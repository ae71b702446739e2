/*
 * Test entry point that starts the Spring context from the model configuration file and gets the
 * question category home bean. It installs an authenticated test admin with the Admin authority in
 * the thread's security context. It then saves one question category in a transaction that is
 * begun and committed through that bean.
 */
package garnetec;

import eg.gov.iti.jets.examination.dal.dao.QuestionCategoryHome;
import eg.gov.iti.jets.examination.dal.pojo.QuestionCategory;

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
public class GarneTec11 {

    public static void main(String[] args) {
        // The configuration path is relative to the working directory, so the program only finds
        // the file when it runs from the project root.
        ApplicationContext context = new FileSystemXmlApplicationContext("src/main/resources/eg/gov/iti/jets/examination/dal/cfg/ModelConfig.xml");
        
       QuestionCategoryHome questionCategoryHome=(QuestionCategoryHome) context.getBean("questionCategoryHomeImpl"); 
       /**  authenticated test user  **/
        Collection<GrantedAuthority> authorities=new ArrayList<GrantedAuthority>();
        authorities.add(new GrantedAuthorityImpl("Admin"));
       
        UsernamePasswordAuthenticationToken authentication=new 
                UsernamePasswordAuthenticationToken("testadmin", "123", authorities);
        SecurityContextImpl contextImpl=new SecurityContextImpl();
        contextImpl.setAuthentication(authentication);     
        // The test admin is in place before the transaction begins and before persist, so code
        // that reads the current user during those calls sees it.
        SecurityContextHolder.setContext(contextImpl);
        questionCategoryHome.beginTransaction();
       QuestionCategory questionCategory=new QuestionCategory(null, "aaadsafas2sa", "aaad", null, false, null);
      questionCategoryHome.persist(questionCategory);
        questionCategoryHome.commitTransaction();
    }

}
