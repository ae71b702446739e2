/*
 * Maps a login account: names, a unique user name, the password with its salt, and an enabled flag
 * kept apart from the inherited deleted flag. The convenience constructor fills every field but
 * id, uuid and salt, which are left unset for insert time.
 */
package eg.gov.iti.jets.examination.dal.pojo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

/**
 * The persistent class for the system_user database table. A BasePOJO, not an AbstractPOJO: a
 * user carries no audit fields. The salt is stamped on insert, with the password encoded by it.
 */
@Entity
@Table(name = "system_user", uniqueConstraints = @UniqueConstraint(columnNames = "user_name"))
public class SystemUser extends BasePOJO<Integer> implements Serializable
{
    private String firstName;
    private String middleName;
    private String userName;
    private String password;
    private String salt;
    private boolean enabled;

    public SystemUser()
    {
    }

    /**
     * Deleted goes through the BasePOJO setter because the field is private there; the test
     * support builds users through this constructor with enabled true and deleted false.
     */
    public SystemUser(String firstName, String middleName, String userName, String password, boolean enabled,
	    boolean deleted)
    {
	this.firstName = firstName;
	this.middleName = middleName;
	this.userName = userName;
	this.password = password;
	this.enabled = enabled;
	super.setDeleted(deleted);
    }

    @Column(name = "first_name", length = 100)
    public String getFirstName()
    {
	return this.firstName;
    }

    public void setFirstName(String firstName)
    {
	this.firstName = firstName;
    }

    @Column(name = "middle_name", length = 100)
    public String getMiddleName()
    {
	return this.middleName;
    }

    public void setMiddleName(String middleName)
    {
	this.middleName = middleName;
    }

    /**
     * Unique both as a column and as a table constraint, so inserting a second user with the same
     * name fails at the database.
     */
    @Column(name = "user_name", unique = true, nullable = false, length = 100)
    public String getUserName()
    {
	return this.userName;
    }

    public void setUserName(String userName)
    {
	this.userName = userName;
    }

    @Column(name = "password", nullable = false, length = 200)
    public String getPassword()
    {
	return this.password;
    }

    public void setPassword(String password)
    {
	this.password = password;
    }

    @Column(name = "salt", length = 240)
    public String getSalt()
    {
	return this.salt;
    }

    public void setSalt(String salt)
    {
	this.salt = salt;
    }

    /**
     * Enabled and deleted are independent: a user can be disabled yet not deleted, or the reverse.
     */
    @Column(name = "enabled", nullable = false)
    public boolean isEnabled()
    {
	return this.enabled;
    }

    public void setEnabled(boolean enabled)
    {
	this.enabled = enabled;
    }

}
