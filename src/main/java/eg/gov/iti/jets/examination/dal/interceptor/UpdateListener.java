/*
 * Hibernate pre-update listener that changes the row state just before an UPDATE is written. For a
 * SystemUser, it compares the incoming password with the stored one and, if they differ, replaces
 * it with a hash made with the user's stored salt. For any other AbstractPOJO, it stamps the
 * update date and the current Spring Security user as updater. It looks the updater up by user
 * name in a short-lived session of its own. Every change goes into both the entity and the event's
 * state array, because Hibernate writes the row from the array.
 */
package eg.gov.iti.jets.examination.dal.interceptor;

import eg.gov.iti.jets.examination.dal.dao.SystemUserHome;
import eg.gov.iti.jets.examination.dal.pojo.AbstractPOJO;
import eg.gov.iti.jets.examination.dal.pojo.SystemUser;
import eg.gov.iti.jets.examination.dal.pool.SessionPool;

import java.security.SecureRandom;
import java.util.Date;

import org.hibernate.Session;
import org.hibernate.event.spi.PreUpdateEvent;
import org.hibernate.event.spi.PreUpdateEventListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.encoding.PasswordEncoder;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.crypto.codec.Base64;
import org.springframework.stereotype.Component;

@Component
public class UpdateListener implements PreUpdateEventListener{
	
	@Autowired
	private SystemUserHome systemUserHome;
	
	@Autowired
	private PasswordEncoder passwordEncoder;
	
	@Autowired
	private SessionPool pool;
	
	/**
	 * Size in bytes of the random salt that generateSalt fills.
	 */
	private static final short SALT_LENGTH = 180;
	
	/**
	 * Fills a new 180-byte array from a fresh SecureRandom, so consecutive calls return
	 * independent salts.
	 */
	private byte[] generateSalt(){
		SecureRandom random = new SecureRandom();
		byte[] bytes = new byte[SALT_LENGTH];
		random.nextBytes(bytes);
		return bytes;
	}
	
	/**
	 * Base64-encodes the bytes and builds the String with the platform default charset, which is
	 * harmless because Base64 output is ASCII.
	 */
	private String encodeByteToStringBase64(byte[] input){
		return new String(Base64.encode(input));
	}


	/**
	 * Every return path gives false, which in Hibernate's contract means the update is not vetoed.
	 * Changes take effect only through the mutated state array.
	 */
	public boolean onPreUpdate(PreUpdateEvent event) {
		String[] names = event.getPersister().getPropertyNames();
		Object[] values = event.getState();		
		Object object = event.getEntity();
		int exit = 0;
		
		if(object instanceof SystemUser){
			SystemUser systemUser = (SystemUser) object;
			// The stored copy supplies the current password hash to compare against and the salt
			// to hash the new one with.
			SystemUser loadedSystemUser = (SystemUser) systemUserHome.getSession().load(SystemUser.class, systemUser.getId());
			// Refresh re-reads the row from the database, so getPassword and getSalt reflect what
			// is stored rather than in-memory values.
			systemUserHome.getSession().refresh(loadedSystemUser);
			int i;
			// find the password property only if its value differs from the stored one
			for( i=0; i<names.length; i++){
				if(names[i].equals("password") && !values[i].equals(loadedSystemUser.getPassword())){
					break;
				}
			}
			
			// The index is below names.length only when the loop broke, that is, when the password
			// changed. For example, with names ["email","password"] and a new value at index 1, i
			// is 1 and the value is hashed. If the password is unchanged, i equals the length and
			// nothing is encoded.
			if( i < names.length ) {
				// Hashing the incoming plain value with the salt already on record means no new
				// salt is generated on a password change.
				systemUser.setPassword( passwordEncoder.encodePassword(values[i].toString(), loadedSystemUser.getSalt()) );
				values[i] = systemUser.getPassword(); // the existing salt is kept
			}
			
			// Returning here means the update-date and updater stamping below is never applied to
			// a SystemUser.
			return false;
		}
		
		if(object instanceof AbstractPOJO){
			AbstractPOJO abstractPOJO = (AbstractPOJO) object;
			// One Date instance goes to both the entity and the state array, so the two agree.
			Date date = new Date();
			abstractPOJO.setUpdateDate(date);
			
			// There may be no authentication, for example outside a secured request, so null is
			// guarded before the principal is read.
			Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
			Object principal = authentication == null ? null : authentication.getPrincipal();
			
			String name = null;
			
			if( principal instanceof String){
				name = (String)principal;
			}
			else if( principal instanceof User){
				name = ((User) principal).getUsername();
			}
			
			// Looks up the updater id by user name in a separately opened session, closed once
			// read. No authentication, or a principal that is neither a String nor a User, leaves
			// name null, and with no matching row the updater is null.
			Session lookupSession = event.getSession().getSessionFactory().openSession();
			Integer id = (Integer) lookupSession.createSQLQuery("select id from system_user where user_name = :userName").setString("userName", name).uniqueResult();
			lookupSession.close();
			// Session.load returns a reference for the id, possibly an uninitialized proxy,
			// without necessarily querying the row.
			SystemUser updater = id == null ? null : (SystemUser) systemUserHome.getSession().load(SystemUser.class, id);
			abstractPOJO.setUpdatedBy(updater);
			
			// The exit counter records how many of the two audit properties have been written.
			// Once both updateDate and updatedBy are found, the loop returns early. For example,
			// with names [..,"updateDate",..,"updatedBy"], exit goes 1, then 2, then it returns.
			for(int i =0; i<names.length; i++){
				if(names[i].equals("updateDate")){
					values[i] = date;
					exit++;
					if( exit == 2)
						return false;
				}
				else if (names[i].equals("updatedBy")){
					values[i] = updater;
					exit++;
					if( exit == 2)
						return false;
				}
			}
			
			// Reached when one or both audit properties are not mapped on this entity. Whatever
			// was found has still been written.
			return false;
		}
		
		
		
		// Entities that are neither SystemUser nor AbstractPOJO pass through unchanged.
		return false;
	}


}
