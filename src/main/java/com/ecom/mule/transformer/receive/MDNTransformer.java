/*
 * Builds an AS2 MDN reply to an inbound HTTP request. It sets the AS2 response headers and fills
 * the mdn.md template with the user id, the request's Message-ID and a boundary. A request with no
 * as2- text in its headers gets null instead of a message.
 */
package com.ecom.mule.transformer.receive;

import com.ecom.eport.pojo.SystemConfig;
import com.ecom.eport.service.EportService;
import com.ecom.extra.Const;
import com.ecom.extra.util.Helper;
import com.ecom.extra.util.ResHelper;

import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mule.api.MuleMessage;
import org.mule.api.transformer.TransformerException;
import org.mule.transformer.AbstractMessageTransformer;

/**
 * 构造MDN返回
 *
 */
public class MDNTransformer extends AbstractMessageTransformer {

	private Log log=LogFactory.getLog(MDNTransformer.class);
	
	@SuppressWarnings("unchecked")
	public Object transformMessage(MuleMessage message, String outputEncoding) throws TransformerException {

		Map map = message.getInboundProperty("http.headers");
		// The test is on the whole header map's string form in lower case, so a match in either a
		// header name or a value passes.
		if(!map.toString().toLowerCase().contains("as2-")){
			return null;
		}
		String messageId = (String) map.get("Message-ID");

		
		String headMessageId = UUID.randomUUID().toString();
			 
		// The message root id is used as the MIME boundary, both in the content-type header and in
		// the template.
		String boundary=message.getMessageRootId();
		message.setOutboundProperty("content-type", "multipart/report;Report-Type=disposition-notification;boundary=\""+boundary+"\"");
		
		message.setOutboundProperty("ediint-features","AS2-Reliability");
			 message.setOutboundProperty("as2-version","1.2");

		// If the config lookup or template loading fails, the error is only printed. The message
		// is returned with the headers set so far and its payload unchanged.
		try {
			SystemConfig config = EportService.getSystemConfig();
			message.setOutboundProperty("message-id",headMessageId);
			message.setOutboundProperty("as2-from",config.getUserId());
			message.setOutboundProperty("as2-to",config.getServerId());
			String mdnModel=ResHelper.getResString2("mdn.md");
			mdnModel=StringUtils.replace(mdnModel, "${serverId}", config.getUserId());
			mdnModel=StringUtils.replace(mdnModel, "${msgId}", messageId);
			mdnModel=StringUtils.replace(mdnModel, "${boundary}", boundary);
			
			
			if(Const.isDebug){
				log.info(mdnModel);					
			}
			
			message.setPayload(mdnModel);
		} catch (Exception e1) {
			Helper.printException(e1);
		}	
		return message;
	}

}
