/*
 * Wraps a cause in BaseException and adds no state of its own.
 */
package com.ecom.eport.exception;

public class CoderException extends BaseException {

	public CoderException(Throwable e) {
		super(e);
	}
}
