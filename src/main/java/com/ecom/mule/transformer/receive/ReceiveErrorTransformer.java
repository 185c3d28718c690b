/*
 * Handles errors in the receive flow. It logs the failure against the file id carried in the
 * payload and moves the received .dat file into the error folder.
 */
package com.ecom.mule.transformer.receive;

import com.ecom.eport.service.LogService;
import com.ecom.extra.Const;
import com.ecom.extra.util.Helper;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mule.api.MuleMessage;
import org.mule.api.transformer.TransformerException;
import org.mule.transformer.AbstractMessageTransformer;

public class ReceiveErrorTransformer extends AbstractMessageTransformer{

	private static Log log = LogFactory.getLog("receive");
	@Override
	public Object transformMessage(MuleMessage message, String outputEncoding) throws TransformerException {
		log.error("-->Error",message.getExceptionPayload().getException());
		// The payload must be the file id as a String; any other type makes this cast throw.
		String fileId =(String) message.getPayload();
		// The root exception is logged when it has a message; when that message is blank, the top
		// exception is logged instead.
		if(StringUtils.isBlank(message.getExceptionPayload().getRootException().getMessage())){
			LogService.addReceiveErrorLog(fileId, message.getExceptionPayload().getException());
		}else{
			LogService.addReceiveErrorLog(fileId, message.getExceptionPayload().getRootException());	
		}
		try {
			// Looks for <rootId>.dat first, then <fileId>.dat. The file is moved into the dated
			// error folder as <fileId>.dat.orgin, where the log's download finds it.
			// Failures are ignored.
			File f = new File(Const.tempInboundPath+File.separatorChar+message.getMessageRootId()+".dat");
			if(!f.exists()){
				f = new File(Const.tempInboundPath+File.separatorChar+fileId+".dat");
			}
			if(f.exists()){
				File destFile = new File(Helper.getReceiveErrorFilePath()+fileId+".dat.orgin");
				FileUtils.moveFile(f, destFile);
			}
		} catch (Exception e) {}
		return message;
	}

}
