package eg.gov.iti.jets.examination.dal.pojo;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Base of the audited entities: who created and last updated the row, and when. The property names
 * are the ones the interceptor, the listeners and the createdBy/updatedBy criteria look up.
 *
 * @param <ID> id type
 */
@MappedSuperclass
public abstract class AbstractPOJO<ID extends Serializable> extends BasePOJO<ID> {

    private SystemUser createdBy;
    private SystemUser updatedBy;
    private Date creationDate;
    private Date updateDate;

    /**
     * Required: a row cannot be inserted without a creator. The user is loaded lazily, only when
     * first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "created_by", nullable = false)
    public SystemUser getCreatedBy() {
        return this.createdBy;
    }

    public void setCreatedBy(SystemUser createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * Nullable, so the creator alone is enough for a row that has never been updated.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "updated_by")
    public SystemUser getUpdatedBy() {
        return this.updatedBy;
    }

    public void setUpdatedBy(SystemUser updatedBy) {
        this.updatedBy = updatedBy;
    }

    /**
     * TIMESTAMP keeps the time of day. Length 19 fits "yyyy-MM-dd HH:mm:ss".
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "creation_date", nullable = false, length = 19)
    public Date getCreationDate() {
        return this.creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    /**
     * Null on a row that has never been updated.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "update_date", length = 19)
    public Date getUpdateDate() {
        return this.updateDate;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

}
