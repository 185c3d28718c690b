/*
 * Prepares a message for the big file path. It logs the reported size, marks the message with an
 * inbound big=true flag, and sets saveFileName to the root id plus .dat.
 */
package com.ecom.mule.transformer.send;

import com.ecom.eport.service.LogService;

import org.mule.api.MuleMessage;
import org.mule.api.transformer.TransformerException;
import org.mule.api.transport.PropertyScope;
import org.mule.transformer.AbstractMessageTransformer;

/**
 * 
 * Marks the message as a big file flow and sets the file name to save it under.
 */
public class BackupTransformer extends AbstractMessageTransformer {

	private String flowId;

	public Object transformMessage(MuleMessage message, String outputEncoding) throws TransformerException {

		Long fileSize = message.getInboundProperty("fileSize");
		LogService.addLogItem("得到报文:" + fileSize, message.getMessageRootId());
		String fileName = message.getProperty("filename", PropertyScope.OUTBOUND);

		message.setProperty("big", "true", PropertyScope.INBOUND);
		LogService.addLogItem("大报文流程", message.getMessageRootId());
		// The rootId.dat name matches the file that BigFileTransformer and NormalFileTransformer
		// wait for under the backup path.
		message.setOutboundProperty("saveFileName", message.getMessageRootId() + ".dat");
		return message;
	}

	public String getFlowId() {
		return flowId;
	}

	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}
}
