package com.ecom.mule.transformer.receive;

import org.mule.api.MuleMessage;
import org.mule.api.routing.filter.Filter;

/**
 * 
 * Simple filter.
 */
public class ReceiverFilter implements Filter {

	/**
	 * Return TRUE if the http.method is POST.
	 */
	public boolean accept(MuleMessage message) {
		// A missing http.method property makes toString throw; "post" in any letter case passes.
		if (!"post".equalsIgnoreCase(message.getInboundProperty("http.method").toString()))
			return false;
		return true;
	}

}
