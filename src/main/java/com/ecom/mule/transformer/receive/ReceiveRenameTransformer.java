/*
 * Opens the receive log for the message and names its temporary file after the root id. For
 * example, root id abc gives tmpFileName abc.dat. Any failure is logged against that id and raises
 * an alert, but it is swallowed, so the message still continues unchanged.
 */
package com.ecom.mule.transformer.receive;

import com.ecom.eport.service.LogService;
import com.ecom.extra.util.Helper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mule.api.MuleMessage;
import org.mule.api.transformer.TransformerException;
import org.mule.transformer.AbstractMessageTransformer;

/**
 * 
 * Starts the receive log and sets the temp file name of the message.
 */
public class ReceiveRenameTransformer extends AbstractMessageTransformer {
	private Log log = LogFactory.getLog("ReceiveRenameTransformer");

	public Object transformMessage(MuleMessage message, String outputEncoding) throws TransformerException {

		try {
			LogService.startReceiveLog(message.getMessageRootId(), null, null);
			message.setOutboundProperty("tmpFileName", message.getMessageRootId()+".dat");
		} catch (Exception e) {
			LogService.addLogItem("报文接收错误:" + e.getMessage(), message.getMessageRootId());
			Helper.printException(e);
			Helper.alertError();
		}
		return message;
	}

}
