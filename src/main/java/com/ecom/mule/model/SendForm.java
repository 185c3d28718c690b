/*
 * Serializable carrier for one outgoing file: its flow and message IDs, source name, size and
 * date, source and backup paths, plugin category and business key, plus the SendFlow and
 * SystemConfig objects it travels with. It has only getters and setters, and nothing is filled in
 * at construction.
 */
package com.ecom.mule.model;

import com.ecom.eport.pojo.SendFlow;
import com.ecom.eport.pojo.SystemConfig;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and
 * adding or removing members makes earlier serialized forms unreadable.
 */
public class SendForm implements Serializable {
	/************** 流程ID ************/
	private String flowId;
	/**
	 * 平台消息ID
	 */
	private String msgId;
	/**
	 * 客户方来源文件名称
	 */
	private String orginFileName;
	/**
	 * 文件大小
	 */
	private long fileSize;
	/**
	 * 创建日期
	 */
	private Date createDate;
	/**
	 * 来源文件MQ的notify文件
	 */
	private String orignFilePath;
	/**
	 * 备份文件路径
	 */
	private String backupFilePath;
	/************ 插件分类ID 1、服务商2、外贸3、邮储 ************/
	private Integer pluginType;

	/************ 业务主键 ************/
	private String businessKey;

	private SendFlow sendFlow;
	private SystemConfig config;

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getOrginFileName() {
		return orginFileName;
	}

	public void setOrginFileName(String orginFileName) {
		this.orginFileName = orginFileName;
	}

	/**
	 * A primitive long, so it reads 0 until set, whereas every other field reads null.
	 */
	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	/**
	 * Returns the stored Date itself; Date is mutable, so calling setTime on the result changes
	 * this form.
	 */
	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public String getFlowId() {
		return flowId;
	}

	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}

	public String getBackupFilePath() {
		return backupFilePath;
	}

	public void setBackupFilePath(String backupFilePath) {
		this.backupFilePath = backupFilePath;
	}

	public String getOrignFilePath() {
		return orignFilePath;
	}

	public void setOrignFilePath(String orignFilePath) {
		this.orignFilePath = orignFilePath;
	}

	public Integer getPluginType() {
		return pluginType;
	}

	public void setPluginType(Integer pluginType) {
		this.pluginType = pluginType;
	}

	public SendFlow getSendFlow() {
		return sendFlow;
	}

	public void setSendFlow(SendFlow sendFlow) {
		this.sendFlow = sendFlow;
	}

	public SystemConfig getConfig() {
		return config;
	}

	public void setConfig(SystemConfig config) {
		this.config = config;
	}

	public String getBusinessKey() {
		return businessKey;
	}

	public void setBusinessKey(String businessKey) {
		this.businessKey = businessKey;
	}

}
