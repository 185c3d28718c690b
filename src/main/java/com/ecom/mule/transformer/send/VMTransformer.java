/*
 * Prepares a message for the large-file send. It replaces the payload with the inbound fileSize
 * property and copies the inbound originalFilename to the outbound fileName. SuperFileTransformer
 * then reads these as the expected data size and as a fallback file name.
 */
package com.ecom.mule.transformer.send;

import com.ecom.eport.service.LogService;

import org.mule.api.MuleMessage;
import org.mule.api.transformer.TransformerException;
import org.mule.api.transport.PropertyScope;
import org.mule.transformer.AbstractMessageTransformer;

public class VMTransformer extends AbstractMessageTransformer {

	private String flowId;

	@Override
	public Object transformMessage(MuleMessage message, String outputEncoding)
			throws TransformerException {

		LogService.addLogItem("set VM", message.getMessageRootId());
		// 文件大小写入payload
		Long fileSize = message.getInboundProperty("fileSize");
		message.setPayload(fileSize);

		String fileName = message.getProperty("originalFilename",
				PropertyScope.INBOUND);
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
