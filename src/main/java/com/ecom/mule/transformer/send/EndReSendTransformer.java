/*
 * Ends a resend chain by returning null in place of the message, whatever the message holds.
 */
package com.ecom.mule.transformer.send;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mule.api.MuleMessage;
import org.mule.api.transformer.TransformerException;
import org.mule.transformer.AbstractMessageTransformer;

/**
 * Simple end reSend MuleMessage.
 */
public class EndReSendTransformer extends AbstractMessageTransformer {
	private Log log = LogFactory.getLog("EndReSendTransformer");
	public Object transformMessage(MuleMessage message, String outputEncoding) throws TransformerException {
		return null;
	}
}
