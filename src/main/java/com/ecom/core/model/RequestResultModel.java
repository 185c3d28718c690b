/*
 * The result is a bean with getters, so a Jackson mapper turns it into success, msg and result
 * fields.
 */
package com.ecom.core.model;

/**
 * The JSON answer of an action: whether it succeeded and its message.
 */
public class RequestResultModel {

	private boolean success;

	private String msg;

	private Object result;

	public RequestResultModel() {
	}

	/**
	 * msg accepts any object and keeps its toString, or null.
	 */
	public RequestResultModel(boolean success, Object msg) {
		this.success = success;
		this.msg = msg == null ? null : msg.toString();
	}

	public RequestResultModel(boolean success, String msg, Object result) {
		this(success, msg);
		this.result = result;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Object getResult() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}
}
