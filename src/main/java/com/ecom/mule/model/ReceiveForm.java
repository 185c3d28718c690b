/*
 * Mutable holder for one incoming file and what is known about it: name, encoding, sender,
 * business keys, body as bytes or as a file, creation time, prefix, storage folder and document
 * encoding. It holds no logic, so callers fill and read the fields through plain getters and
 * setters in any order.
 */
package com.ecom.mule.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReceiveForm {

	// 文件名称：此文件是指从服务器接收下来的文件名称
	private String fileName = null;
	// 文件的编码：文件报文是byte文件还是GBK文件
	private String encode = null;
	// 发送方Id
	private String sendId = null;
	// 业务主键
	private List keyList = new ArrayList();
	//转义
	private List rList = new ArrayList();
	// 文件的内容(报文内容)
	private byte[] bodyData = null;
	// 文件的创建时间(创建目录消息)
	private String createTime = null;
	private String msgType = null;

	private String copMsgId;

	// 前缀
	private String prefix;
	private File orignXmlFile;
	private File bodyFile;
	private String xmlStructure;
	// 是否大文件传输方式（TRUE-是）
	private Boolean isBig;

	// 文件存储路径（正常接收）
	private String receiveFolder;

	// 文档编码方式
	private String docEncoding;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getEncode() {
		return encode;
	}

	public void setEncode(String encode) {
		this.encode = encode;
	}

	public String getSendId() {
		return sendId;
	}

	public void setSendId(String sendId) {
		this.sendId = sendId;
	}

	/**
	 * Returns the live raw list, which is created empty with the object, so callers can add keys
	 * straight away. It becomes null only if setKeyList is given null.
	 */
	public List getKeyList() {
		return keyList;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later changes to that list show through
	 * getKeyList.
	 */
	public void setKeyList(List keyList) {
		this.keyList = keyList;
	}

	public List getrList() {
		return rList;
	}

	public void setrList(List rList) {
		this.rList = rList;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCopMsgId() {
		return copMsgId;
	}

	public void setCopMsgId(String copMsgId) {
		this.copMsgId = copMsgId;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public String getXmlStructure() {
		return xmlStructure;
	}

	public void setXmlStructure(String xmlStructure) {
		this.xmlStructure = xmlStructure;
	}

	public File getBodyFile() {
		return bodyFile;
	}

	public void setBodyFile(File bodyFile) {
		this.bodyFile = bodyFile;
	}

	public byte[] getBodyData() {
		return bodyData;
	}

	/**
	 * Keeps the array reference as given, so changing the array afterwards changes the body this
	 * form reports.
	 */
	public void setBodyData(byte[] bodyData) {
		this.bodyData = bodyData;
	}

	public File getOrignXmlFile() {
		return orignXmlFile;
	}

	public void setOrignXmlFile(File orignXmlFile) {
		this.orignXmlFile = orignXmlFile;
	}

	/**
	 * Boxed Boolean that stays null until set, so unboxing it directly, as in if
	 * (form.getIsBig()), throws NullPointerException; Boolean.TRUE.equals(...) treats null as
	 * false.
	 */
	public Boolean getIsBig() {
		return isBig;
	}

	public void setIsBig(Boolean isBig) {
		this.isBig = isBig;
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

}
