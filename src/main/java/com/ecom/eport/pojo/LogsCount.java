/*
 * Holds, as one trans_log_count row, the send and receive totals kept when old logs are cleared,
 * together with the cut-off date of that clearing, through plain get/set pairs.
 */
package com.ecom.eport.pojo;

import com.ecom.extra.entity.BasePo;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 日志清理时留下的发送、接收数量
 */
@Entity
@Table(name = "trans_log_count")
public class LogsCount extends BasePo {

	/**
	 * Wrapper types, so a count is null until it is set.
	 */
	private Integer sendCount;
	private Integer receiveCount;
	private Date createDate;// 清理截止日期

	public Integer getSendCount() {
		return sendCount;
	}

	public void setSendCount(Integer sendCount) {
		this.sendCount = sendCount;
	}

	public Integer getReceiveCount() {
		return receiveCount;
	}

	public void setReceiveCount(Integer receiveCount) {
		this.receiveCount = receiveCount;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
}
