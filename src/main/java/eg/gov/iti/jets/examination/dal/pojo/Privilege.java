/*
 * Maps a row of privilege: a uniquely named permission with a required description and an optional
 * page url. It is linked to roles through role_has_privilege and referenced by Branch rows. Name
 * uniqueness is declared both as a table constraint and through UniqueFields, and equals and
 * hashCode both rest on the name. clone gives a detached copy of the identity and text fields, and
 * wrappe overwrites the editable text fields from another instance.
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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.NotEmpty;

/**
 * Privilege entity.
 */
@Entity
@Table(name = "privilege",
        uniqueConstraints
        = @UniqueConstraint(columnNames = "name"))
@UniqueFields(classType = Privilege.class, id = "id", properties = {"name"})
public class Privilege extends AbstractPOJO<Integer> implements Serializable {

    @NotEmpty
    @Size(max = 50)
    @Pattern(regexp = "([0-9|a-z|A-Z|\\_|\\#|\\s])*")
    private String name;
    @NotEmpty
    @Size(max = 250)
    @Pattern(regexp = "([0-9|a-z|A-Z|\\_|\\#|\\.|\\s|\\'|\\\"|\\(|\\)])*")
    private String description;
    // Optional, since @Pattern and @Size accept null. A value needs zero or more slash-led
    // segments, each beginning with a letter and followed by letters or digits, and then '.htm'.
    // For example, '/admin/users.htm' matches as '/admin' + '/users' + '.htm', '/2x.htm' fails
    // because its segment starts with a digit, and '.htm' alone matches with zero segments. '|'
    // also passes, being literal inside the brackets.
    @Size(max = 2000)
    @Pattern(regexp = "(\\/[a-z|A-Z][a-z|A-Z|0-9]*)*\\.htm")
    private String url;
    private Set<Role> roles = new HashSet(0);
    private Set<Branch> branches = new HashSet(0);

    public Privilege() {
    }

    // Leaves url null and both relation sets empty.
    public Privilege(SystemUser createdBy, String name, String description, Date creationDate, boolean deleted, String uuid) {
        this.name = name;
        this.description = description;
        super.setCreatedBy(createdBy);
        super.setCreationDate(creationDate);
        super.setDeleted(deleted);
        super.setUuid(uuid);
    }

    public Privilege(SystemUser createdBy, SystemUser updatedBy, String name, String description, String url, Date creationDate, Date updateDate, boolean deleted, String uuid, Set<Role> roles, Set<Branch> branches) {
        this.name = name;
        this.description = description;
        this.url = url;
        super.setCreatedBy(createdBy);
        super.setCreationDate(creationDate);
        super.setUpdatedBy(updatedBy);
        super.setUpdateDate(updateDate);
        super.setDeleted(deleted);
        super.setUuid(uuid);
        this.roles = roles;
        this.branches = branches;
    }

    @Column(name = "name", unique = true, nullable = false, length = 50)
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Column(name = "description", nullable = false, length = 250)
    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Column(name = "url", length = 2000)
    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "role_has_privilege", joinColumns = {
        @JoinColumn(name = "Privilege_id", nullable = false, updatable = false)}, inverseJoinColumns = {
        @JoinColumn(name = "Role_id", nullable = false, updatable = false)})
    public Set<Role> getRoles() {
        return this.roles;
    }

    public void setRoles(Set<Role> roles) {
        this.roles = roles;
    }

    // Inverse side owned by the privilege reference in Branch.
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "privilege")
    public Set<Branch> getBranches() {
        return this.branches;
    }

    public void setBranches(Set<Branch> branches) {
        this.branches = branches;
    }

    // Copies only id, name, description, the deleted flag and uuid. The url, audit fields and
    // relation sets of the copy stay at their defaults (null url, empty sets), so the copy carries
    // no associations.
    @Override
    public Privilege clone() {
        Privilege privilege = new Privilege();
        privilege.setId(super.getId());
        privilege.setName(this.name);
        privilege.setDescription(this.description);
        privilege.setDeleted(super.isDeleted());
        privilege.setUuid(super.getUuid());
        return privilege;
    }

    // Overwrites name, description and url only; the deleted flag, id, uuid, audit fields and
    // relations keep their current values.
    public void wrappe(Privilege newPrivilege) {
        this.name = newPrivilege.name;
        this.description = newPrivilege.description;
        this.url = newPrivilege.url;
    }

    // Equality is by name only, which fits name being unique, and so is the hash. A non-Privilege
    // argument, or a null name on either side, gives false.
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Privilege)) {
            return false;
        }
        Privilege privilege = (Privilege) object;
        if (privilege.name == null || !privilege.getName().equals(this.getName())) {
            return false;
        }
        return true;
    }

    // Because the hash follows the name, renaming an instance while it sits in a hash-based set
    // changes its bucket, and the set no longer finds it.
    @Override
    public int hashCode() {
        return getName() == null ? 0 : getName().hashCode();
    }
}
