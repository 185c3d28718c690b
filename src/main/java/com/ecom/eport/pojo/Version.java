/*
 * Stores in the Version table both the version that is installed and the update packages the
 * server lists. status separates updated (1) from not updated (0), and updateDate records when the
 * update happened.
 */
package com.ecom.eport.pojo;

import com.ecom.extra.entity.BasePo;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 版本记录：安装的版本和服务端列出的更新包
 */
@Entity
@Table(name = "Version")
public class Version extends BasePo {

	private String vId;// 服务端的版本id
	private String ver;// 版本号
	private Integer verIndex;// 报文版本
	/**
	 * DESC is an SQL keyword, so the field is stored in a column named description.
	 */
	@Column(name = "description")
	private String desc;// 说明
	/**
	 * Kept as the server's text and never parsed here, unlike updateDate, which is a Date.
	 */
	private String createDate;// 发布日期(服务端给的文本)
	private String fileSize;
	private Integer status;// 0=未更新，1=已更新
	private Date updateDate;// 更新时间
	private String msg;

	/**
	 * The lowercase v follows the JavaBeans naming rule: getvId gives the property vId, which
	 * matches the field, while getVId would give VId.
	 */
	public String getvId() {
		return vId;
	}

	public void setvId(String vId) {
		this.vId = vId;
	}

	public String getVer() {
		return ver;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	public Integer getVerIndex() {
		return verIndex;
	}

	public void setVerIndex(Integer verIndex) {
		this.verIndex = verIndex;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getFileSize() {
		return fileSize;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
