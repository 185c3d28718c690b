/*
 * JPA entity for table trans_upload_log_item that records two long counts, total and trans, under
 * a logId; event is not persisted and is derived from trans.
 */
package com.ecom.eport.pojo;

import com.ecom.extra.entity.BasePo;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "trans_upload_log_item")
public class UploadLogsItem extends BasePo {
    private String logId;
    private long total;
    private long trans;


    @Transient
    private String event;

    /**
     * Ignores the event field and returns trans as decimal text, so 42 gives "42".
     */
    public String getEvent() {
    return trans+"";
    }

    public long getTrans() {
        return trans;
    }

    public void setTrans(long trans) {
        this.trans = trans;
    }

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
