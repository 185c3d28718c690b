/*
 * Adds AS2 request headers as outbound properties. The sender and receiver ids come from the
 * system config. The other headers are fixed values, plus the root id as message-id.
 */
package com.ecom.mule.transformer.send;

import com.ecom.eport.pojo.SystemConfig;
import com.ecom.eport.service.EportService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mule.api.MuleMessage;
import org.mule.api.transformer.TransformerException;
import org.mule.transformer.AbstractMessageTransformer;

/**
 * Add AS2 request header.
 */
public class AS2RequestTransformer extends AbstractMessageTransformer {
	private Log log = LogFactory.getLog("AS2RequestTransformer");

	public Object transformMessage(MuleMessage message, String outputEncoding) throws TransformerException {
		log.info("--->AS2RequestTransformer" + message.getMessageRootId());
		// A config lookup failure is only logged. The fixed headers below are still set, but
		// as2-from, as2-to and disposition-notification-to are left unset.
		try {
			SystemConfig config = EportService.getSystemConfig();
			message.setOutboundProperty("as2-from", config.getUserId());
			message.setOutboundProperty("as2-to", config.getServerId());
			message.setOutboundProperty("disposition-notification-to", config.getUserId());
		} catch (Exception e) {
			log.error(e);
		}
		message.setOutboundProperty("content-type", "Application/XML");
		message.setOutboundProperty("ediint-features", "AS2-Reliability");
		message.setOutboundProperty("as2-version", "1.2");
		message.setOutboundProperty("message-id", message.getMessageRootId());
		return message;
	}

}
