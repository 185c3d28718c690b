/*
 * One detail line of a log (its error text), stored in trans_log_item and tied to its log by
 * logId; ClientHelper's clearing deletes rows whose createDate is before the cut-off.
 */
package com.ecom.eport.pojo;

import com.ecom.extra.entity.BasePo;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 日志明细(错误信息)
 */
@Entity
@Table(name = "trans_log_item")
public class LogsItem extends BasePo {

	/**
	 * The column holds at most 36 characters.
	 */
	@Column(length = 36)
	private String logId;// 日志id
	private String event;// 信息
	private Date createDate;

	public String getLogId() {
		return logId;
	}

	public void setLogId(String logId) {
		this.logId = logId;
	}

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
}
