/*
 * Base for web actions with two ways to answer a request after an exception. Both print the stack
 * trace and send an AppException's message as a failed JSON result.
 */
package com.ecom.extra.action;

import com.ecom.core.action.CoreAction;
import com.ecom.core.model.RequestResultModel;
import com.ecom.eport.exception.AppException;

import javax.servlet.http.HttpServletResponse;

public abstract class BaseAction extends CoreAction {
	protected static String OK = "操作完成!";
	protected static String ERROR = "error";

	protected void throwException(String error, Exception e,
			HttpServletResponse rs) {
		e.printStackTrace();
		if (e instanceof AppException) {
			writeJSON(new RequestResultModel(false, e.getMessage()), rs);
		} else {
			// For any other exception the caller's text is written as it is; a failure while
			// writing is only printed, so the method still returns normally.
			try {
				write(error, rs);
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}

	@Override
	protected void throwException2(String error, Exception e,
			HttpServletResponse rs) {
		e.printStackTrace();
		if (e instanceof AppException) {
			writeJSON(new RequestResultModel(false, e.getMessage()), rs);
		} else {
			// Unlike throwException, other exceptions also get JSON, carrying the given error text
			// rather than the exception's message.
			writeJSON(new RequestResultModel(false, error), rs);
		}
	}
}
