/*
 * Logs the HTTP status of a send reply against the message root id, then deletes that root id's
 * temporary send file. The message is returned unchanged on every path. A blank reply returns
 * early and keeps the temp file, and any exception is printed instead of rethrown.
 */
package com.ecom.mule.transformer.send;

import com.ecom.eport.service.LogService;
import com.ecom.extra.Const;
import com.ecom.extra.util.Helper;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mule.api.MuleMessage;
import org.mule.api.transformer.TransformerException;
import org.mule.transformer.AbstractMessageTransformer;

public class ResponseTransformer extends AbstractMessageTransformer {
	Log log = LogFactory.getLog("ResponseTransformer");

	@Override
	public Object transformMessage(MuleMessage message, String outputEncoding)
			throws TransformerException {
		// The status is read as a String, so a missing property gives null and the "200"
		// comparison below is simply false.
		String status = message.getInboundProperty("http.status"); // 得到响应状态
		LogService.addLogItem("收到请求回执,状态为:" + status, message.getMessageRootId());
		
		try {
			String response = message.getPayloadAsString();
			if (Const.isDebug) {
				log.debug("ResponseTransformer:" + response);
			}

			// This early return skips the temp file deletion at the end of the method.
			if(StringUtils.isBlank(response)){
				LogService.addLogItem("回执为空", message.getMessageRootId());
				LogService.addLogItem("流程结束", message.getMessageRootId());
				return message;
			}
			
			// Only status 200 is inspected: a body containing "processed/error" is logged in full,
			// otherwise the flow is logged as finished, and other statuses log nothing more.
			if ("200".equals(status)) {
				if (StringUtils.contains(response, "processed/error")) {
					LogService.addLogItem("回执内容:"+ message.getPayloadAsString(),
							message.getMessageRootId());
				} else {
					LogService.addLogItem("流程结束",
							message.getMessageRootId());
				}

			} 
			
			// This is the same root-id-based temp file that SuperFileTransformer writes the
			// envelope into. A failing forceDelete is caught below.
			File tmp = Helper.getSendTmpFile(message.getMessageRootId());
			FileUtils.forceDelete(tmp);
		} catch (Exception e) {
			Helper.printException(e);
		}
		return message;
	}
}
