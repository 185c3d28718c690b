/*
 * JPA entity for the BusinessResponseEntity table, holding one row of response data: timestamps, a
 * log id, current and next business keys, three short type or status codes, a note and a record
 * status. It has no logic of its own. Each accessor reads or writes its field directly, and the
 * @Column lengths cap the stored strings at 36, 50 or 6 characters.
 */
package com.ecom.plugin.pojo;

import com.ecom.extra.entity.BasePo;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 回执表
 * 记录从回执报文中读取的关键数据
 */
@Entity
@Table(name = "BusinessResponseEntity")
public class BusinessResponseEntity extends BasePo {

    /**  报文信息  */
    @Column(length = 36)
    private String logId;

    /**  创建时间  */
    private Date createDate;

    /**  创建时间-展示用  */
    private String createDateView;

    /**  申报/审核时间  */
    private Date noticeDate;

    /**  回执说明  */
    private String businessNote;

    /**  回执业务编号  */
    @Column(length = 50)
    private String businessKey;

    /**  下步业务编号  */
    @Column(length = 50)
    private String nextBusinessKey;

    /**
     * 回执类型
     */
    @Column(length = 6)
    private String businessType;

    /**
     * 回执业务状态
     */
    @Column(length = 6)
    private String businessStatus;

    /**
     * 业务种类，声明所属领域
     */
    @Column(length = 6)
    private String type;

    /**
     * 记录状态
     */
    @Column(length = 2)
    private Integer status;

    /**
     * logId is limited to 36 characters by its column definition.
     */
    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    /**
     * Returns the stored Date object itself, not a copy, so mutating it alters this entity.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    /**
     * businessKey and nextBusinessKey each allow up to 50 characters. No code here links one row's
     * nextBusinessKey to another row's businessKey.
     */
    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public String getNextBusinessKey() {
        return nextBusinessKey;
    }

    public void setNextBusinessKey(String nextBusinessKey) {
        this.nextBusinessKey = nextBusinessKey;
    }

    /**
     * Status is a boxed Integer that stays null until set.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getBusinessNote() {
        return businessNote;
    }

    public void setBusinessNote(String businessNote) {
        this.businessNote = businessNote;
    }

    public Date getNoticeDate() {
        return noticeDate;
    }

    public void setNoticeDate(Date noticeDate) {
        this.noticeDate = noticeDate;
    }

    /**
     * businessType, businessStatus and type are each limited to 6 characters by their columns.
     */
    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    /**
     * createDateView is stored separately and is never derived from createDate here, so callers
     * must set both to keep them consistent.
     */
    public String getCreateDateView() {
        return createDateView;
    }

    public void setCreateDateView(String createDateView) {
        this.createDateView = createDateView;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
