/*
 * Persistent receive configuration holding a sender id, a receiving folder, a document charset and
 * a code, all plain strings with matching getters and setters.
 */
package com.ecom.eport.pojo;

import com.ecom.extra.entity.BasePo;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 接收方发送方的对象
 */
@Entity
@Table(name = "ReceiveFlow")
public class ReceiveFlow extends BasePo {

	/**
	 * Stored as a plain string column, not as a mapped association to a sending entity.
	 */
	private String sendId;
	private String receiveFolder;// 接收文件夹
	private String docEncoding;// 文件字符集
	private String code;// 企业标识

	public String getSendId() {
		return sendId;
	}

	public void setSendId(String sendId) {
		this.sendId = sendId;
	}

	public String getReceiveFolder() {
		return receiveFolder;
	}

	public void setReceiveFolder(String receiveFolder) {
		this.receiveFolder = receiveFolder;
	}

	public String getDocEncoding() {
		return docEncoding;
	}

	public void setDocEncoding(String docEncoding) {
		this.docEncoding = docEncoding;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
