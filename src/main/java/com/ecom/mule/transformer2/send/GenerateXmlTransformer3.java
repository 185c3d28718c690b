/*
 * Prepares a send form for transfer by turning its backed-up file into the document that is
 * actually sent. The incoming payload must be a SendForm; it is also stored as the outbound
 * "SendForm" property so later steps can read it. Oversized files are rejected, a user id is
 * chosen, and DocumentService builds the document file from the backup copy, which becomes the new
 * payload. Any failure, including the size check, is wrapped in a TransformerException.
 */
package com.ecom.mule.transformer2.send;

import com.ecom.eport.exception.AppException;
import com.ecom.eport.service.EportService;
import com.ecom.extra.Const;
import com.ecom.extra.util.Helper;
import com.ecom.mule.model.SendForm;
import com.ecom.mule.service.DocumentService;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mule.api.MuleMessage;
import org.mule.api.transformer.TransformerException;
import org.mule.api.transport.PropertyScope;
import org.mule.transformer.AbstractMessageTransformer;

public class GenerateXmlTransformer3 extends AbstractMessageTransformer {
	private static Log log= LogFactory.getLog("send");
	private String flowId;
	
	public Object transformMessage(MuleMessage message, String outputEncoding) throws TransformerException {
		try{
			SendForm sendForm= (SendForm) message.getPayload();
			message.setProperty("SendForm", sendForm,PropertyScope.OUTBOUND);
			log.info("<--start flow:"+sendForm.getMsgId());
			
			File backupFile= new File(sendForm.getBackupFilePath());
			// The limit is in megabytes and converted to bytes here; with a limit of 10, any file
			// over 10485760 bytes is rejected.
			if(sendForm.getFileSize()>Const.MAX_SEND_FILE_LENGTH*1024*1024){
				throw new AppException("Program error:400100");//file is too big
			}
			String userId;
			// The form's own config takes precedence; the system-wide config is used only when the
			// form has none.
			if(sendForm.getConfig()!=null){
				userId=sendForm.getConfig().getUserId();
			}else{
				userId=EportService.getSystemConfig2().getUserId();
			}
			// The user id feeds the generated message id passed to the document builder.
			File tmpFile= new DocumentService(sendForm.getMsgId(),backupFile).getInstance().createDocument(sendForm, Helper.generateCopMsgId(userId, message));
			
			message.setPayload(tmpFile);
			
			log.info("<--start send:"+sendForm.getMsgId());
			return message;
		}catch (Exception e) {
			throw new TransformerException(this, e);
		}
	}
	public String getFlowId() {
		return flowId;
	}
	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}
}
