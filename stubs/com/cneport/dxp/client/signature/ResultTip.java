/*
 * Stand-in for ResultTip of the IC card signing SDK: the outcome of one card call. A plain stand-in,
 * no device behind it (see SignatureFactory).
 */
package com.cneport.dxp.client.signature;

public class ResultTip {

	private boolean success;
	private String message;
	private Object result;

	public ResultTip(boolean success, String message, Object result) {
		this.success = success;
		this.message = message;
		this.result = result;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public Object getResult() {
		return result;
	}
}
