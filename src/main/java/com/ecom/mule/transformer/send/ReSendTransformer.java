/*
 * Resets the payload before a resend. Byte arrays are set again as they are, while a big flow's
 * payload becomes the root id, the key used to find its send temp file.
 */
package com.ecom.mule.transformer.send;

import com.ecom.extra.util.Helper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mule.api.MuleMessage;
import org.mule.api.transformer.TransformerException;
import org.mule.transformer.AbstractMessageTransformer;

/**
 * Reset input stream.
 */
public class ReSendTransformer extends AbstractMessageTransformer {

	private Log log = LogFactory.getLog("ReSendTransformer");

	public Object transformMessage(MuleMessage message, String outputEncoding) throws TransformerException {
		log.info("ReSendTransformer:" + message.getMessageRootId());
		Object ob = message.getPayload();

		if (ob instanceof byte[]) {
			byte[] bs = (byte[]) ob;
			message.setPayload(bs);
		}

		else if (Helper.isBigFlow(message)) {
			// Other payloads that are not part of a big flow are left unchanged.
			message.setPayload(message.getMessageRootId());
		}
		return message;
	}
}
