/*
 * Sets up the outbound properties at the start of a flow. It copies the configured flowId and the
 * inbound fileSize to outbound properties. It also sets saveFileName to the current date's folder
 * path plus the root message id with a ".dat" suffix. The payload is left unchanged.
 */
package com.ecom.mule.transformer2.send;

import com.ecom.extra.util.Helper;

import java.util.Date;

import org.mule.api.MuleMessage;
import org.mule.api.transformer.TransformerException;
import org.mule.api.transport.PropertyScope;
import org.mule.transformer.AbstractMessageTransformer;

public class StartFlowTransformer1 extends AbstractMessageTransformer {
	private String flowId;

	@Override
	public Object transformMessage(MuleMessage message, String outputEncoding) throws TransformerException {
		Long fileSize= message.getInboundProperty("fileSize");
		String fileName= message.getProperty("originalFilename",PropertyScope.INBOUND);
		
		message.setProperty("flowId", flowId,PropertyScope.OUTBOUND);
		// For root id abc, this gives the date folder path followed by "abc.dat".
		message.setOutboundProperty("saveFileName", Helper.getFolderPath(new Date())+message.getMessageRootId()+".dat");
		
		message.setOutboundProperty("fileSize", fileSize);
		return message;
	}

	public String getFlowId() {
		return flowId;
	}

	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}
	

}
