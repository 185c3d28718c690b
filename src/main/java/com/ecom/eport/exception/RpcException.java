/*
 * RPC exception built from an ErrorCode, a cause, a message or a combination, whose getMessage
 * returns BaseException's getMsg.
 */
package com.ecom.eport.exception;

/**
 * RPC异常
 * 
 */
public class RpcException extends BaseException {

	public RpcException(ErrorCode errorCode) {
		super(errorCode);
	}

	public RpcException(Throwable e) {
		super(e);
	}

	public RpcException(ErrorCode errorCode, Throwable e) {
		super(errorCode, e);
	}

	public RpcException(String msg, Throwable e) {
		super(msg, e);
	}

	@Override
	public String getMessage() {
		return getMsg();
	}

}
