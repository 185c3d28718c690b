/*
 * Replaces the payload with the inbound fileSize property and republishes the inbound
 * originalFilename as the outbound "fileName" property.
 */
package com.ecom.mule.transformer2.send;

import org.mule.api.MuleMessage;
import org.mule.api.transformer.TransformerException;
import org.mule.api.transport.PropertyScope;
import org.mule.transformer.AbstractMessageTransformer;

public class VMTransformer2 extends AbstractMessageTransformer {
	private String flowId;

	@Override
	public Object transformMessage(MuleMessage message, String outputEncoding) throws TransformerException {
		Long fileSize= message.getInboundProperty("fileSize");
		// If the inbound property is absent, the payload becomes null.
		message.setPayload(fileSize);
		
		String fileName= message.getProperty("originalFilename",PropertyScope.INBOUND);
		message.setOutboundProperty("fileName", fileName);
		
		return message;
	}

	public String getFlowId() {
		return flowId;
	}

	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}
	

}
