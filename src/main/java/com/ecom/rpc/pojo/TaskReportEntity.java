/*
 * Persists one row per reported day in the TaskReport table, with the day as a string and a status
 * code. ReportHelper counts rows by reportDate2 to skip days already sent and inserts new rows
 * with status 0.
 */
package com.ecom.rpc.pojo;

import com.ecom.extra.entity.BasePo;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 报表状态表<br>
 * 
 * 报表日期以日为单位插入一次<br>
 */
@Entity
@Table(name = "TaskReport")
public class TaskReportEntity extends BasePo{
	
	/**
	 * 统计日期
	 */
	private String reportDate2;
	
	/**
	 * 报表的状态
	 */
	private Integer status;

	/**
	 * The stored string must match the output of Helper.date.date2Str, since ReportHelper queries
	 * by exact equality on it.
	 */
	public String getReportDate2() {
		return reportDate2;
	}

	public void setReportDate2(String reportDate2) {
		this.reportDate2 = reportDate2;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
	
	
	
}
