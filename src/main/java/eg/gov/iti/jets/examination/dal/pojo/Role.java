/*
 * Maps the role table as a JPA entity with a unique name and a required description. It is linked
 * many-to-many to privileges, to system users, and to other roles through role_has_role. Each
 * collection declares its own JoinTable, with no mappedBy, and loads lazily. Identity for equals
 * and hashCode is the name alone, so two roles act as equal in sets whenever their names match,
 * whatever their ids. wrappe copies the id, name, description and deleted flag from another role.
 */
package eg.gov.iti.jets.examination.dal.pojo;

import eg.gov.iti.jets.examination.dal.validation.UniqueFields;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.NotEmpty;

/**
 * The persistent class for the role database table.
 * 
 */
@Entity
@Table(name = "role", uniqueConstraints = @UniqueConstraint(columnNames = "name"))
@UniqueFields(classType = Role.class, id = "id", properties = "name")
public class Role extends AbstractPOJO<Integer> implements Serializable
{
    /**
     * At most 50 characters, matching the unique name column, and limited to letters, digits,
     * underscore, '#' and whitespace.
     */
    @NotEmpty
    @Size(max = 50)
    @Pattern(regexp = "([0-9|a-z|A-Z|\\_|\\#|\\s])*")
    private String name;
    /**
     * Required here, unlike the optional description of QuestionComplexity; the column is also
     * non-nullable.
     */
    @NotEmpty
    @Size(max = 250)
    @Pattern(regexp = "([0-9|a-z|A-Z|\\_|\\#|\\.|\\s|\\'|\\\"|\\(|\\)])*")
    private String description;

    /**
     * The two role sets read role_has_role in opposite directions. rolesForRoleId holds the roles
     * found in Role_id on rows where this role is Role_id1, and rolesForRoleId1 holds the reverse.
     */
    private Set<Role> rolesForRoleId = new HashSet<Role>(0);
    private Set<Role> rolesForRoleId1 = new HashSet<Role>(0);
    private Set<Privilege> privileges = new HashSet<Privilege>(0);
    private Set<SystemUser> systemUsers = new HashSet<SystemUser>(0);

    public Role()
    {
    }

    public Role(SystemUser createdBy, String name, String description, Date creationDate, boolean deleted, String uuid)
    {
	this.name = name;
	this.description = description;
	super.setCreatedBy(createdBy);
	super.setCreationDate(creationDate);
	super.setDeleted(deleted);
	super.setUuid(uuid);
    }

    public Role(SystemUser createdBy, SystemUser updatedBy, String name, String description, Date creationDate,
	    Date updateDate, boolean deleted, String uuid, Set<Role> rolesForRoleId, Set<Role> rolesForRoleId1,
	    Set<Privilege> privileges, Set<SystemUser> systemUsers)
    {
	this.name = name;
	this.description = description;
	super.setCreatedBy(createdBy);
	super.setCreationDate(creationDate);
	super.setUpdatedBy(updatedBy);
	super.setUpdateDate(updateDate);
	super.setDeleted(deleted);
	super.setUuid(uuid);
	this.rolesForRoleId = rolesForRoleId;
	this.rolesForRoleId1 = rolesForRoleId1;
	this.privileges = privileges;
	this.systemUsers = systemUsers;
    }

    @Column(name = "name", unique = true, nullable = false, length = 50)
    public String getName()
    {
	return this.name;
    }

    public void setName(String name)
    {
	this.name = name;
    }

    @Column(name = "description", nullable = false, length = 250)
    public String getDescription()
    {
	return this.description;
    }

    public void setDescription(String description)
    {
	this.description = description;
    }

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "role_has_role", joinColumns = {
	    @JoinColumn(name = "Role_id1", nullable = false, updatable = false)
    }, inverseJoinColumns = {
	    @JoinColumn(name = "Role_id", nullable = false, updatable = false)
    })
    public Set<Role> getRolesForRoleId()
    {
	return this.rolesForRoleId;
    }

    public void setRolesForRoleId(Set<Role> rolesForRoleId)
    {
	this.rolesForRoleId = rolesForRoleId;
    }

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "role_has_role", joinColumns = {
	    @JoinColumn(name = "Role_id", nullable = false, updatable = false)
    }, inverseJoinColumns = {
	    @JoinColumn(name = "Role_id1", nullable = false, updatable = false)
    })
    public Set<Role> getRolesForRoleId1()
    {
	return this.rolesForRoleId1;
    }

    public void setRolesForRoleId1(Set<Role> rolesForRoleId1)
    {
	this.rolesForRoleId1 = rolesForRoleId1;
    }

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "role_has_privilege", joinColumns = {
	    @JoinColumn(name = "Role_id", nullable = false, updatable = false)
    }, inverseJoinColumns = {
	    @JoinColumn(name = "Privilege_id", nullable = false, updatable = false)
    })
    public Set<Privilege> getPrivileges()
    {
	return this.privileges;
    }

    public void setPrivileges(Set<Privilege> privileges)
    {
	this.privileges = privileges;
    }

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "systemuser_has_role", joinColumns = {
	    @JoinColumn(name = "Role_id", nullable = false, updatable = false)
    }, inverseJoinColumns = {
	    @JoinColumn(name = "SystemUser_id", nullable = false, updatable = false)
    })
    public Set<SystemUser> getSystemUsers()
    {
	return this.systemUsers;
    }

    public void setSystemUsers(Set<SystemUser> systemUsers)
    {
	this.systemUsers = systemUsers;
    }

    /**
     * Unlike wrappe in QuestionComplexity and QuestionHeader, this also takes the id, so
     * afterwards this instance carries the argument's id as well as its values.
     */
    public void wrappe(Role newRole)
    {
	setId(newRole.getId());
	this.name = newRole.name;
	this.description = newRole.description;
	setDeleted(newRole.isDeleted());
    }

    /**
     * Two roles are equal when their names are equal, and their hash is the name's; id, uuid and
     * description are ignored. A null argument, another type, or a null name on either side gives
     * false.
     */
    @Override
    public boolean equals(Object object)
    {
	if (!(object instanceof Role))
	    return false;
	Role role = (Role) object;
	if (role.name != null && role.getName().equals(getName()))
	    return true;
	else
	    return false;
    }

    /**
     * Matches equals: two roles named "admin" with ids 1 and 2 are equal and hash alike, so a
     * HashSet keeps only one. Renaming a role while it is held in a hash set leaves it in the
     * bucket of its old name, where lookups by the new name miss it.
     */
    @Override
    public int hashCode()
    {
	return getName() == null ? 0 : getName().hashCode();
    }
}
