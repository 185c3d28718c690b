/*
 * Logs the start of a receive with the message root id and passes the message on unchanged, so its
 * only effect on the flow is that log line.
 */
package com.ecom.mule.transformer.receive;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mule.api.MuleMessage;
import org.mule.api.transformer.TransformerException;
import org.mule.transformer.AbstractMessageTransformer;

/**
 * Receive normal file.
 * 
 */
public class ReceiveNormalTransformer extends AbstractMessageTransformer {
	private Log log = LogFactory.getLog("ReceiveNormalTransformer");

	public Object transformMessage(MuleMessage message, String outputEncoding) throws TransformerException {

		log.info(" start receive: "+message.getMessageRootId());
		return message;
	}

}
