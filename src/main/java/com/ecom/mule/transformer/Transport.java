/*
 * Returns the incoming Mule message unchanged, with no change to its payload, properties or
 * encoding.
 */
package com.ecom.mule.transformer;

import org.mule.api.MuleMessage;
import org.mule.api.transformer.TransformerException;
import org.mule.transformer.AbstractMessageTransformer;

public class Transport extends AbstractMessageTransformer {

	public Object transformMessage(MuleMessage message, String outputEncoding) throws TransformerException {
	      return message;
	}

}
