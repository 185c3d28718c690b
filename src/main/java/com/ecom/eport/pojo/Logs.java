/*
 * Persistent transfer-log record for a file that was sent or received, mapped to the trans_log
 * table, plus view helpers that turn stored codes into display text. Persisted columns hold ids,
 * direction, file details, status codes, timestamps and message ids, while the transient fields
 * carry list-page data that is never stored. The view methods and getFileSize derive strings from
 * the raw fields on each call and return an empty string when there is nothing to show.
 */
package com.ecom.eport.pojo;

import com.ecom.extra.Const;
import com.ecom.extra.util.Helper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.lang.StringUtils;

/**
 * 文件发送接收日志列表
 */
@Entity
@Table(name = "trans_log")
public class Logs {

	@Id
	@Column(length = 36)
	private String id;

	@Column(length = 36)
	private String sendId;// 项目id

	private String receiveId;// 接收人id(处理成字符串的);

	@Column(length = 4)
	private String direction;// 发送还是接收

	private String fileName;// 文件名

	@Column(length = 16)
	private String fileSize;// 文件大小

	/**
	 * Read by getStatusView, where any code without a case, or null, shows as an empty string.
	 */
	@Column(length = 2)
	private Integer status;// 10=待发送，12=正在发送，14=已发送，13=重试中，16=发送成功，18=发送失败,21=已接收，22=接收成功，24=接收失败

	@Column(length = 2)
	private Integer pluginType; // as3插件类型：1=发送，2=接收

	private Date as3Date;// as3时间

	private Date createDate;// 导入时间

	@Column(length = 100)
	private String keyValues;// 关键字和值，用;;拼接

	@Column(length = 36)
	private String flowId;// 发送项目id

	@Column(length = 36)
	private String businessType;// 业务类型,如DEC_PLC

	@Column(length = 150)
	private String copMsgId;// 发送方的报文id, copMSGID

	@Column(length = 100)
	private String transferMsgId;// 接收方的报文id, message-id

	@Column(length = 50)
	private String businessKey;// 业务标识

	@Column(length = 2)
	private Integer businessStatus;// 业务状态:发送方：待处理=0,已完成=1,回执待处理=5,已退单=17;接收方：待处理=0,待处理(无回执)=2,已完成=3,已退单=21

	// 单据是否可以重发 没有记录-否、0 ：否（当带有单据的异常，需要重发单据时置为1，默认为否0）
	private Boolean isReSend = false;

	@Transient
	private String isReSendView;

	@Transient
	private String errorMsgView;// 异常信息查询用

	/**
	 * Raw, untyped list started empty, so getItemsList returns null only after setItemsList is
	 * given null.
	 */
	@Transient
	private List itemsList = new ArrayList();// 列表项串用

	/**
	 * The null check comes first because switching on a null Integer would fail when it is
	 * unboxed; unknown codes fall through to the empty string.
	 */
	public String getStatusView() {
		if (this.status != null) {
			switch (this.status) {
			case 10:
				return "待发送";
			case 14:
				return "已发送";
			case 12:
				return "正在发送";
			case 13:
				return "重试中";
			case 16:
				return "发送成功";
			case 18:
				return "发送失败";
			case 21:
				return "收到报文";
			case 22:
				return "接收成功";
			case 24:
				return "接收失败";
			default:
				break;
			}
		}
		return "";
	}

	public String getAs3DateView() {
		// Shows the AS3 time only when the Const.isShowAS3Date switch is on and a time is present;
		// otherwise an empty string.
		if (Const.isShowAS3Date && as3Date != null) {
			return Helper.date.time2Str(this.as3Date);
		}
		return "";
	}

	public String getCreateDateView() {
		return Helper.date.time2Str(this.createDate);
	}

	/**
	 * Returns the stored size divided by 1000 using integer division, with a floor of 1: "2500"
	 * gives "2", "400" gives "1", and blank or non-numeric text gives an empty string.
	 */
	public String getFileSize() {
		if (StringUtils.isBlank(fileSize)) {
			return "";
		}
		try {
			Integer fsN = Integer.parseInt(this.fileSize);
			fsN = fsN / 1000;
			if (fsN == 0) {
				fsN = 1;
			}
			return fsN + "";
		} catch (Exception e) {
			return "";
		}
	}

	public String getDirectionView() {
		// Maps direction code "O" to the send label and "I" to the receive label; any other value,
		// including null, gives an empty string.
		if ("O".equals(direction)) {
			return "发送";
		} else if ("I".equals(direction)) {
			return "接收";
		} else {
			return "";
		}
	}

	// ============================getter/setter

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSendId() {
		return sendId;
	}

	public void setSendId(String sendId) {
		this.sendId = sendId;
	}

	public String getReceiveId() {
		return receiveId;
	}

	public void setReceiveId(String receiveId) {
		this.receiveId = receiveId;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public String getKeyValues() {
		return keyValues;
	}

	public void setKeyValues(String keyValues) {
		this.keyValues = keyValues;
	}

	public String getFlowId() {
		return flowId;
	}

	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public String getBusinessType() {
		return businessType;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public Boolean getIsReSend() {
		return isReSend;
	}

	public void setIsReSend(Boolean isReSend) {
		this.isReSend = isReSend;
	}

	public String getIsReSendView() {
		// Derived from isReSend instead of the isReSendView field; null or false both show as an
		// empty string.
		if (isReSend != null && isReSend) {
			return "是";
		}
		return "";
	}

	public List getItemsList() {
		return itemsList;
	}

	public void setItemsList(List itemsList) {
		this.itemsList = itemsList;
	}

	public void setIsReSendView(String isReSendView) {
		this.isReSendView = isReSendView;
	}

	public String getErrorMsgView() {
		return errorMsgView;
	}

	public void setErrorMsgView(String errorMsgView) {
		this.errorMsgView = errorMsgView;
	}

	public String getCopMsgId() {
		return copMsgId;
	}

	public void setCopMsgId(String copMsgId) {
		this.copMsgId = copMsgId;
	}

	public String getTransferMsgId() {
		return transferMsgId;
	}

	public void setTransferMsgId(String transferMsgId) {
		this.transferMsgId = transferMsgId;
	}

	public Date getAs3Date() {
		return as3Date;
	}

	public void setAs3Date(Date as3Date) {
		this.as3Date = as3Date;
	}

	public Integer getPluginType() {
		return pluginType;
	}

	public void setPluginType(Integer pluginType) {
		this.pluginType = pluginType;
	}

	public String getBusinessKey() {
		return businessKey;
	}

	public void setBusinessKey(String businessKey) {
		this.businessKey = businessKey;
	}

	public Integer getBusinessStatus() {
		return businessStatus;
	}

	public void setBusinessStatus(Integer businessStatus) {
		this.businessStatus = businessStatus;
	}

}
