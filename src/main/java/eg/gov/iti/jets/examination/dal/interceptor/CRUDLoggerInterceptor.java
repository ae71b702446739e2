/*
 * Hibernate interceptor that stamps entities as they are first saved. onSave gives every entity a
 * uuid made by hashing a random UUID plus the clock into 40 hex characters. It then either encodes
 * a SystemUser's password with a fresh 180-byte salt or, for any other AbstractPOJO, records the
 * creation time and the creating user named by Spring Security's current principal. Each value is
 * set on the object and also at its index in the state array that Hibernate inserts, matched by
 * property name.
 */
package eg.gov.iti.jets.examination.dal.interceptor;

import eg.gov.iti.jets.examination.dal.dao.SystemUserHome;
import eg.gov.iti.jets.examination.dal.pojo.AbstractPOJO;
import eg.gov.iti.jets.examination.dal.pojo.BasePOJO;
import eg.gov.iti.jets.examination.dal.pojo.SystemUser;
import eg.gov.iti.jets.examination.dal.pool.SessionPool;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Date;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.hibernate.EmptyInterceptor;
import org.hibernate.Session;
import org.hibernate.type.Type;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.encoding.PasswordEncoder;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.crypto.codec.Base64;
import org.springframework.stereotype.Component;

/**
 * Registered as the bean named "interceptor". Extending EmptyInterceptor leaves every callback
 * except onSave as Hibernate's no-op.
 */
@Component(value = "interceptor")
public class CRUDLoggerInterceptor extends EmptyInterceptor {

    private boolean updateFlag = true;
    @Autowired
    private SystemUserHome systemUserHome;
    @Autowired
    private PasswordEncoder passwordEncoder;
    @Autowired
    private SessionPool pool;
    /**
     * 180 random bytes give a Base64 salt of 240 characters (180 / 3 × 4).
     */
    private static final short SALT_LENGTH = 180;

    private byte[] generateSalt() {

        SecureRandom random = new SecureRandom();
        byte[] bytes = new byte[SALT_LENGTH];
        random.nextBytes(bytes);
        return bytes;
    }

    private String encodeByteToStringBase64(byte[] input) {
        return new String(Base64.encode(input));
    }

    private String generateUUID() {
        StringBuilder uuid = new StringBuilder("");
        try {
            // Generate Random UUID with  System Time "Ensure Uniqueness" 
            long currentTimeMillis = System.currentTimeMillis();
            UUID randomUUID = UUID.randomUUID();
            String uuidValue = randomUUID.toString() + "-" + currentTimeMillis;
            // Encode string to SHA1 ,because SHA1 fixed the length 
            MessageDigest md = MessageDigest.getInstance("SHA");
            md.update(uuidValue.getBytes());
            byte[] mb = md.digest();

            for (int i = 0; i < mb.length; i++) {
                // toHexString widens the byte to int, so -1 gives "ffffffff" and 10 gives "a".
                // Padding to two characters and keeping the last two yields "ff" and "0a", which
                // is two digits per byte and 40 for the 20-byte SHA digest.
                String s = Integer.toHexString(mb[i]);
                while (s.length() < 2) {
                    s = "0" + s;
                }
                s = s.substring(s.length() - 2);
                uuid.append(s);
            }

        } catch (NoSuchAlgorithmException ex) {
            // When SHA is unavailable the error is only logged and the uuid is an empty string.
            Logger.getLogger(PersistanceListener.class.getName()).log(Level.SEVERE, null, ex);
        }

        return uuid.toString();
    }

    /**
     * values holds the state Hibernate will insert, aligned index by index with names, which is
     * why each field is written by name as well as through its setter.
     */
    @Override
    public boolean onSave(Object entity, Serializable id, Object[] values, String[] names, Type[] types) {
        // Every saved entity must be a BasePOJO; any other class fails this cast, and the save
        // fails with it.
        BasePOJO basePOJO = (BasePOJO) entity;

        String uuid = generateUUID();
        basePOJO.setUuid(uuid);

        for (int i = 0; i < names.length; i++) {
            if (names[i].equals("uuid")) {
                values[i] = uuid;
                break;
            }
        }

        // Counts the two fields a branch must set, so the scan stops once both are written. A
        // missing name only lets the loop run to its end.
        int exit = 0;
        // Because of the else-if, a SystemUser never receives a creation date or creator here.
        if (basePOJO instanceof SystemUser) {
            SystemUser user = (SystemUser) basePOJO;

            String salt = encodeByteToStringBase64(generateSalt());
            // The raw password on the object is replaced by its encoded form, and the salt used is
            // kept in the salt field beside it.
            user.setPassword(passwordEncoder.encodePassword(user.getPassword(), salt));
            user.setSalt(salt);

            for (int i = 0; i < names.length; i++) {
                if (names[i].equals("salt")) {
                    values[i] = salt;
                    if (++exit == 2) {
                        return false;
                    }
                } else if (names[i].equals("password")) {
                    values[i] = user.getPassword();
                    if (++exit == 2) {
                        return false;
                    }

                }

            }
        } else if (basePOJO instanceof AbstractPOJO) {
            AbstractPOJO pojo = (AbstractPOJO) basePOJO;

            Date now = new Date();
            pojo.setCreationDate(now);

            // No authentication in the security context, or a principal that is neither a String
            // nor a User, leaves userName null.
            Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
            Object principal = authentication == null ? null : authentication.getPrincipal();
            String userName = null;
            if (principal instanceof String) {
                userName = (String) principal;
            } else if (principal instanceof User) {
                userName = ((User) principal).getUsername();
            }

            // The id is read through a second session opened from the factory, closed once read so
            // its connection is given back. When no user matches, the creator is null and the
            // database refuses the row; otherwise load returns a proxy that is not checked against
            // the database.
            Session lookupSession = systemUserHome.getSession().getSessionFactory().openSession();
            // uniqueResult returns null when no user has this name and throws when more than one
            // does.
            Integer userId = (Integer) lookupSession.createSQLQuery("select id from system_user where user_name = ?").setString(0, userName).uniqueResult();
            lookupSession.close();
            SystemUser creator = userId == null ? null : (SystemUser) systemUserHome.getSession().load(SystemUser.class, userId);
            pojo.setCreatedBy(creator);

            for (int i = 0; i < names.length; i++) {
                if (names[i].equals("creationDate")) {
                    values[i] = now;
                    if (++exit == 2) {
                        return false;
                    }
                } else if (names[i].equals("createdBy")) {
                    values[i] = creator;
                    if (++exit == 2) {
                        return false;
                    }
                }
            }

        }
        return false;
    }

}
