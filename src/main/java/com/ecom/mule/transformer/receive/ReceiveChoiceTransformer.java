/*
 * Picks the receive path by file size. If <rootId>.dat exists in the inbound temp folder, the
 * inbound property receiverflow is set to big or normal according to Helper.isBigFlow. When the
 * file is missing, no property is set. Errors are logged against the root id, printed and alerted,
 * and the message is returned in every case.
 */
package com.ecom.mule.transformer.receive;

import com.ecom.eport.service.LogService;
import com.ecom.extra.Const;
import com.ecom.extra.util.Helper;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mule.api.MuleMessage;
import org.mule.api.transformer.TransformerException;
import org.mule.api.transport.PropertyScope;
import org.mule.transformer.AbstractMessageTransformer;

/**
 * 根据接收报文的大小选择接收流程
 */
public class ReceiveChoiceTransformer extends AbstractMessageTransformer {

	private Log log=LogFactory.getLog("ReceiveTransformer");
	
	public Object transformMessage(MuleMessage message, String outputEncoding) throws TransformerException {

		
		try{
			File f = new File(Const.tempInboundPath+File.separatorChar+message.getMessageRootId()+".dat");
			if(f.exists()){
				if(Helper.isBigFlow(f.length())){
					message.setProperty("receiverflow", "big", PropertyScope.INBOUND);
				}else{
					message.setProperty("receiverflow", "normal", PropertyScope.INBOUND);
				}
			}
		}catch(Exception e){
			LogService.addLogItem("报文接收错误:"+e.getMessage(),message.getMessageRootId());
			Helper.printException(e);
			Helper.alertError();
		}
		return message;
	}
}
