/*
 * Hibernate pre-insert listener that fills in generated and audit fields on each entity about to
 * be inserted. It gives every entity a uuid of 40 hex characters from a SHA hash of a random UUID
 * joined to the current time. A SystemUser then gets a new 180-byte salt and a password encoded
 * with it, while any other AbstractPOJO gets the current date and the SystemUser whose name the
 * security context holds. Values are written to the entity and to the state array at the index of
 * the matching property name.
 */
package eg.gov.iti.jets.examination.dal.interceptor;

import eg.gov.iti.jets.examination.dal.dao.SystemUserHome;
import eg.gov.iti.jets.examination.dal.pojo.AbstractPOJO;
import eg.gov.iti.jets.examination.dal.pojo.BasePOJO;
import eg.gov.iti.jets.examination.dal.pojo.SystemUser;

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
public class PersistanceListener1 implements PreInsertEventListener{
    
    @Autowired
    private SystemUserHome systemUserHome;
    @Autowired
    private PasswordEncoder passwordEncoder;
    
    /**
     * 180 bytes, which Base64 renders as 240 characters.
     */
    private static final short SALT_LENGTH = 180;
    
    
    
    
    private byte[] generateSalt() {

        // A fresh SecureRandom fills a new array for each user, so salts are independent per
        // insert.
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
                // Example: byte 0x0f gives "f", padded to "0f"; byte -16 gives "fffffff0", cut to
                // "f0".
                String s = Integer.toHexString(mb[i]);
                while (s.length() < 2) {
                    s = "0" + s;
                }
                s = s.substring(s.length() - 2);
                uuid.append(s);
            }

        } catch (NoSuchAlgorithmException ex) {
            // A missing SHA algorithm is logged and leaves the uuid empty.
            Logger.getLogger(PersistanceListener1.class.getName()).log(Level.SEVERE, null, ex);
        }

        return uuid.toString();
    }

    /**
     * Returning false means the insert is not vetoed.
     */
    @Override
    public boolean onPreInsert(PreInsertEvent event) {
        String[] names = event.getPersister().getPropertyNames();
        Object[] values = event.getState();
        Object object = event.getEntity();
        BasePOJO basePOJO = (BasePOJO) object;

        String uuid = generateUUID();
        basePOJO.setUuid(uuid);

        // The state array, not the entity, is what Hibernate writes, so the uuid has to be placed
        // there too.
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals("uuid")) {
                values[i] = uuid;
                break;
            }
        }

        int exit = 0;
        // Only one of the two branches runs, so a SystemUser never gets a creation date or creator
        // here.
        if (object instanceof SystemUser) {
            SystemUser user = (SystemUser) object;
            String salt = encodeByteToStringBase64(generateSalt());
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

            // Throws if no Authentication is set. A principal that is neither a String nor a User
            // leaves userName null.
            Object principal = SecurityContextHolder.getContext().getAuthentication().getPrincipal();
            String userName = null;
            if (principal instanceof String) {
                userName = (String) principal;
            } else if (principal instanceof User) {
                userName = ((User) principal).getUsername();
            }

            // Found with HQL on the inserting session: the result is null when no user has that
            // name, and an exception is thrown when more than one does.
            SystemUser creator = (SystemUser) event.getSession()
                    .createQuery(" from SystemUser u where u.userName=:UN").setString("UN", userName).
                    uniqueResult();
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
        // Also reached when a looked-for field name is missing or the entity is neither a
        // SystemUser nor an AbstractPOJO.
        return false;
    }
    
    
    
    
}
