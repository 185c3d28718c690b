/*
 * Holds a console user's login and password-recovery data in sys_user through plain get/set pairs,
 * with the row id coming from BasePo.
 */
package com.ecom.eport.pojo;

import com.ecom.extra.entity.BasePo;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 控制台用户
 */
@Entity
@Table(name = "sys_user")
public class SysUser extends BasePo {

	private String userId;// 登录名
	private String password;
	private String userType;
	/**
	 * A Boolean, so the value can be null as well as true or false, and callers have to handle
	 * null.
	 */
	private Boolean isInit;// 初始用户
	private String passwordQuestion;// 密保问题
	private String passwordAnswer;// 密保答案

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	/**
	 * Named getIsInit to match setIsInit, so bean tooling sees one property, isInit, that agrees
	 * with the field.
	 */
	public Boolean getIsInit() {
		return isInit;
	}

	public void setIsInit(Boolean isInit) {
		this.isInit = isInit;
	}

	public String getPasswordQuestion() {
		return passwordQuestion;
	}

	public void setPasswordQuestion(String passwordQuestion) {
		this.passwordQuestion = passwordQuestion;
	}

	public String getPasswordAnswer() {
		return passwordAnswer;
	}

	public void setPasswordAnswer(String passwordAnswer) {
		this.passwordAnswer = passwordAnswer;
	}
}
