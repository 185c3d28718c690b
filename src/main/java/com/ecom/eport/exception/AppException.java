/*
 * Application exception that writes its message, and any cause, to an error log while it is being
 * constructed. It can also carry a message id or an attached object, and getMessage returns
 * BaseException's getMsg.
 */
package com.ecom.eport.exception;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AppException extends BaseException {

	/**
	 * An instance logger named "AppException", so every construction writes one log entry.
	 */
	Log log = LogFactory.getLog("AppException");
	
	// 用于定位错误的消息Id
	private String messageId;
	
	private Object obj;
	
	public AppException(String msg, Throwable e) {
		super(msg, e);
		log.error(msg, e);
	}
	
	public AppException(String msg, String messageId, Throwable e) {
		super(msg, e);
		this.messageId = messageId;
		log.error(msg, e);
	}

	public AppException(String msg) {
		super(msg);
		log.error(msg);
	}
	
	public AppException(String msg, Object obj) {
		super(msg);
		this.obj = obj;
		log.error(msg);
	}
	
	@Override
    public String getMessage() {
		return super.getMsg();
    }

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

}
