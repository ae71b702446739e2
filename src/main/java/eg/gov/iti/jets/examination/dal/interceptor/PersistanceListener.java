/*
 * Pre-insert listener that stamps each new entity before its row is written. onPreInsert sets a
 * 40-hex uuid derived from a hashed random UUID and the clock. It then either encodes a
 * SystemUser's password with a fresh 180-byte salt or gives any other AbstractPOJO a creation date
 * and the user named by the current Spring Security principal. Each value goes on the object and
 * at its index in the event's state array, which is the array Hibernate actually inserts.
 */
package eg.gov.iti.jets.examination.dal.interceptor;

import eg.gov.iti.jets.examination.dal.dao.SystemUserHome;
import eg.gov.iti.jets.examination.dal.pojo.AbstractPOJO;
import eg.gov.iti.jets.examination.dal.pojo.BasePOJO;
import eg.gov.iti.jets.examination.dal.pojo.SystemUser;
import eg.gov.iti.jets.examination.dal.pool.SessionPool;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Date;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.hibernate.event.spi.PreInsertEvent;
import org.hibernate.event.spi.PreInsertEventListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.encoding.PasswordEncoder;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.crypto.codec.Base64;
import org.springframework.stereotype.Component;

@Component
public class PersistanceListener implements PreInsertEventListener {

    @Autowired
    private SystemUserHome systemUserHome;

    @Autowired
    private PasswordEncoder passwordEncoder;

    @Autowired
    private SessionPool pool;

    /**
     * Salt length in bytes; Base64 turns 180 bytes into 240 characters.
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
                // A byte is widened to int first: -86 gives "ffffffaa" and 5 gives "5", which are
                // then trimmed or padded to "aa" and "05".
                String s = Integer.toHexString(mb[i]);
                while (s.length() < 2) {
                    s = "0" + s;
                }
                s = s.substring(s.length() - 2);
                uuid.append(s);
            }

        } catch (NoSuchAlgorithmException ex) {
            // Without SHA the error is only logged and the entity gets an empty uuid.
            Logger.getLogger(PersistanceListener.class.getName()).log(Level.SEVERE, null, ex);
        }

        return uuid.toString();
    }

    /**
     * Returning false lets the insert proceed; Hibernate vetoes the insert only when this returns
     * true.
     */
    @Override
    public boolean onPreInsert(PreInsertEvent event) {
        String[] names = event.getPersister().getPropertyNames();
        Object[] values = event.getState();
        Object object = event.getEntity();
        // Every inserted entity must be a BasePOJO, or this cast fails and the insert fails with
        // it.
        BasePOJO basePOJO = (BasePOJO) object;

        String uuid = generateUUID();
        basePOJO.setUuid(uuid);

        for (int i = 0; i < names.length; i++) {
            if (names[i].equals("uuid")) {
                values[i] = uuid;
                break;
            }
        }

        int exit = 0;
        if (object instanceof SystemUser) {
            SystemUser user = (SystemUser) object;

            String salt = encodeByteToStringBase64(generateSalt());
            // The raw password is swapped for its salted encoding before the insert, and the salt
            // is stored beside it.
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
        } else if (object instanceof AbstractPOJO) {
            AbstractPOJO pojo = (AbstractPOJO) object;

            Date now = new Date();
            pojo.setCreationDate(now);

            // Needs an Authentication in the security context; without one, getAuthentication()
            // returns null and this line throws.
            Object principal = SecurityContextHolder.getContext().getAuthentication().getPrincipal();
            String userName = null;
            if (principal instanceof String) {
                userName = (String) principal;
            } else if (principal instanceof User) {
                userName = ((User) principal).getUsername();
            }

            // The creator is read by HQL on the event's own session. uniqueResult gives null for
            // an unknown name and throws if several users share it.
            SystemUser creator = (SystemUser) event.getSession()
                    .createQuery(" from SystemUser u where u.userName=:UN").setString("UN", userName).
                    uniqueResult();
            pojo.setCreatedBy(creator);

            // Both audit fields are also written into the state array, and the scan stops once the
            // counter reaches two.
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
