/*
 * Maps one row of table BGDReportStatus per statistics date, recording the report state of the
 * declaration-receipt statistics for that date and how many report attempts were made; the rest
 * comes from BasePo.
 */
package com.ecom.plugin.pojo;

import com.ecom.extra.entity.BasePo;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 报关单回执统计的上报状态，每个日期一行
 */
@Entity
@Table(name = "BGDReportStatus")
public class BGDReportStatusEntity extends BasePo {

	/**
	 * The date is kept as a String, not a Date, so its text format is whatever the writer stores.
	 */
	private String reportDate;// 统计日期
	private Integer status;// 0=已上报，1=上报中，2=上报未成功
	private Integer requestCount;// 上报次数
	/**
	 * The creation time is a real Date, unlike reportDate.
	 */
	private Date createDate;

	public String getReportDate() {
		return reportDate;
	}

	public void setReportDate(String reportDate) {
		this.reportDate = reportDate;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getRequestCount() {
		return requestCount;
	}

	public void setRequestCount(Integer requestCount) {
		this.requestCount = requestCount;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
}
