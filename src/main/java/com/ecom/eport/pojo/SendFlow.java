/*
 * Persistent send configuration made up of a folder, a business type, a charset and flags,
 * together with the receivers and keywords that belong to it. Both collections are loaded eagerly
 * with the entity, and every persistence operation cascades to their members, so saving or
 * deleting a SendFlow also saves or deletes its Receiver and Keyword rows.
 */
package com.ecom.eport.pojo;

import com.ecom.extra.entity.BasePo;

import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * 接收方发送方的对象
 */
@Entity
@Table(name = "SendFlow")
public class SendFlow extends BasePo {

	private String sendFolder;// 发送文件夹
	private String businessType;// 业务类型
	/**
	 * Boxed, so it may be null when never set, unlike isReSend which starts as false.
	 */
	private Boolean isTxt;// 是否txt不需要读取xml
	private String docEncoding;
	// 单据是否可以重发 没有记录-否、0 ：否（当带有单据的异常，需要重发单据时置为1，默认为否0）
	private Boolean isReSend = false;
	/**
	 * Left null until set or loaded, so callers building a new SendFlow must supply the set before
	 * iterating it.
	 */
	@OneToMany(fetch = FetchType.EAGER, cascade = CascadeType.ALL)
	private Set<Receiver> receiverSet;// 发送对象企业ID
	@OneToMany(fetch = FetchType.EAGER, cascade = CascadeType.ALL)
	private Set<Keyword> keywordSet;// xml内容(没有xpath就是正则)

	public String getSendFolder() {
		return sendFolder;
	}

	public void setSendFolder(String sendFolder) {
		this.sendFolder = sendFolder;
	}

	public String getBusinessType() {
		return businessType;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public Boolean getIsTxt() {
		return isTxt;
	}

	public void setIsTxt(Boolean isTxt) {
		this.isTxt = isTxt;
	}

	public String getDocEncoding() {
		return docEncoding;
	}

	public void setDocEncoding(String docEncoding) {
		this.docEncoding = docEncoding;
	}

	public Set<Receiver> getReceiverSet() {
		return receiverSet;
	}

	public void setReceiverSet(Set<Receiver> receiverSet) {
		this.receiverSet = receiverSet;
	}

	public Set<Keyword> getKeywordSet() {
		return keywordSet;
	}

	public void setKeywordSet(Set<Keyword> keywordSet) {
		this.keywordSet = keywordSet;
	}

	public Boolean getIsReSend() {
		return isReSend;
	}

	public void setIsReSend(Boolean isReSend) {
		this.isReSend = isReSend;
	}

}
