/*
 * Handles a failed send. It marks the task log as failed, records an error log with the full stack
 * trace, and sets an error file name on the message. It then replaces the payload with a text
 * report: the original file name, the current time and the stack trace.
 */
package com.ecom.mule.transformer2.send;

import com.ecom.eport.exception.AppException;
import com.ecom.eport.service.LogService;
import com.ecom.extra.Const;
import com.ecom.extra.util.Helper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mule.api.MuleMessage;
import org.mule.api.transformer.TransformerException;
import org.mule.api.transport.PropertyScope;
import org.mule.transformer.AbstractMessageTransformer;

public class SendErrorTransformer4 extends AbstractMessageTransformer{
	private static Log log= LogFactory.getLog("send");
	

	@Override
	public Object transformMessage(MuleMessage message, String outputEncoding) throws TransformerException {
		// An exception payload must be present on the message, since it is read here with no null
		// check; its root message is the short error text.
		String error= message.getExceptionPayload().getRootException().getMessage();
		log.info("--Send error"+message.getMessageRootId()+":"+error);
		// A failure to update the status is only printed, so the error log and the report are
		// still produced.
		try{
				LogService.changeLogStatus2(Const.TASK_STATUS_SEND_FAILD,Helper.getCopMsgId(message),Helper.getSendMsgId(message));
		}catch (AppException e) {
			Helper.printException(e);
		}
		
		LogService.addErrorLog(error, Helper.printException2Str(message.getExceptionPayload().getException()), Helper.getSendMsgId(message));
		Helper.generateErrorFileName(message);
		
		log.error("SendErrorTransformer error",message.getExceptionPayload().getException());
		StringBuilder sb= new StringBuilder();
		// Report lines are separated by CRLF: the outbound originalFilename first, then the
		// formatted current time.
		sb.append((Object) message.getProperty("originalFilename",PropertyScope.OUTBOUND)).append("\r\n").append(Helper.date.time2Str(Helper.date.nowT())).append("\r\n");
		sb.append(Helper.printException2Str(message.getExceptionPayload().getException()));
		message.setPayload(sb.toString());
		
		
		
		return message;
	}
	
}
