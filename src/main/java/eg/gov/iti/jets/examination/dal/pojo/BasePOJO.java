/*
 * Base mapped superclass that gives every entity a database-generated id, a uuid column and a
 * deleted flag; subclasses inherit the three columns through property access on the getters.
 */
package eg.gov.iti.jets.examination.dal.pojo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * Base of every entity: the generated id, the uuid stamped on insert and the soft-delete flag.
 *
 * @param <ID> id type
 */
@MappedSuperclass
public abstract class BasePOJO<ID extends Serializable> {

    private ID id;
    private String uuid;
    private boolean deleted;

    /**
     * IDENTITY leaves the id null until the database assigns it on insert, which is why the tests
     * can read ids right after persisting.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", unique = true, nullable = false)
    public ID getId() {
        return this.id;
    }

    public void setId(ID id) {
        this.id = id;
    }

    @Column(name = "uuid", nullable = false, length = 40)
    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Column(name = "deleted", nullable = false)
    public boolean isDeleted() {
        return this.deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

}
