/*
 * Persistent keyword rule holding a key, a problem-description value and a flag for whether the
 * key is an XPath, exposed through plain getters and setters.
 */
package com.ecom.eport.pojo;

import com.ecom.extra.entity.BasePo;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * xml中keyword对象参数
 */
@Entity
@Table(name = "Keyword")
public class Keyword extends BasePo {

	private String key2;// 关键字
	private String value;// 问题描述
	/**
	 * Boxed Boolean, so it may be null as well as true or false.
	 */
	private Boolean isXpath;// 是否是xpath路径(不是就是单个xpath路径所在的标签)

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Boolean getIsXpath() {
		return isXpath;
	}

	public void setIsXpath(Boolean isXpath) {
		this.isXpath = isXpath;
	}

	public String getKey2() {
		return key2;
	}

	public void setKey2(String key2) {
		this.key2 = key2;
	}
}
