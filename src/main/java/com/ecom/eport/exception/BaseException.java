/*
 * A display text is kept in msg, apart from the Throwable message.
 */
package com.ecom.eport.exception;

/**
 * Base of the program's exceptions: a message, or the message of an ErrorCode.
 */
public class BaseException extends Exception {

	private ErrorCode errorCode;

	private String msg;

	public BaseException(String msg) {
		super(msg);
		this.msg = msg;
	}

	public BaseException(String msg, Throwable e) {
		super(msg, e);
		this.msg = msg;
	}

	public BaseException(Throwable e) {
		super(e);
		// super(e) makes the message the cause's toString, but msg takes only its getMessage.
		this.msg = e == null ? null : e.getMessage();
	}

	public BaseException(ErrorCode errorCode) {
		this(errorCode, null);
	}

	public BaseException(ErrorCode errorCode, Throwable e) {
		// The code becomes the exception message while msg holds the ErrorCode's text, so
		// getMessage and getMsg differ.
		super(errorCode.getCode(), e);
		this.errorCode = errorCode;
		this.msg = errorCode.getMessage();
	}

	public ErrorCode getErrorCode() {
		return errorCode;
	}

	public String getMsg() {
		return msg;
	}
}
