/*
 * Counts and paces resend attempts through MuleService.resendMap, which is keyed by message root
 * id and stores the attempt count as a string. Each call advances the count and sleeps between
 * attempts. For big flows it reopens the send temp file as the payload. Once the count reaches
 * Const.resendTime, it returns null to stop.
 */
package com.ecom.mule.transformer.send;

import com.ecom.eport.service.LogService;
import com.ecom.extra.Const;
import com.ecom.extra.util.Helper;
import com.ecom.mule.service.MuleService;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mule.api.MuleMessage;
import org.mule.api.transformer.TransformerException;
import org.mule.transformer.AbstractMessageTransformer;

/**
 * Add log.
 */
public class ReSendLogTransformer extends AbstractMessageTransformer {
	private Log log = LogFactory.getLog("ReSendLogTransformer");

	public Object transformMessage(MuleMessage message, String outputEncoding) throws TransformerException {
		log.info("ReSendLogTransformer:" + message.getMessageRootId());
		InputStream is = null; // big flow
		try {
			String id = message.getMessageRootId();
			String timeStr = MuleService.resendMap.get(id);
			// Big flows get a new stream over the send temp file for each attempt.
			if (Helper.isBigFlow(message)) {
				File tmpFile = Helper.getSendTmpFile(id);
				is = new FileInputStream(tmpFile);
			}

			synchronized (timeStr) {
				int time = new Integer(timeStr);
				// A count of 0 means the first failure: it is logged as a connection error, and
				// the count becomes 1 without waiting.
				if (time == 0) {
					time = 1;
					LogService.addLogItem("网络连接错误", message.getMessageRootId());
					LogService.addLogItem("开始第" + time + "次重发", message.getMessageRootId());
					MuleService.resendMap.put(id, "1");
					if (is != null)
						message.setPayload(is);
				} else {
					// If resendTime were 3, the count would go from 0 to 1, 1 to 2 and 2 to 3, and
					// the call that finds 3 closes the stream and returns null.
					if (time == Const.resendTime) {
						LogService.addLogItem("第" + time + "次重发错误", message.getMessageRootId());
						LogService.addLogItem("流程结束", message.getMessageRootId());
						IOUtils.closeQuietly(is);
						return null;
					} else {
						if (is != null) {
							message.setPayload(is);
						}
						LogService.addLogItem("第" + time + "次重发错误", message.getMessageRootId());
						time++;
						LogService.addLogItem("等待" + Const.resendInterval + "秒", message.getMessageRootId());
						LogService.addLogItem("开始第" + time + "次重发", message.getMessageRootId());
						try {
							// The wait happens inside the synchronized block, before the new count
							// is stored.
							Thread.sleep(Const.resendInterval * 1000);
						} catch (Exception e) {

						}
						MuleService.resendMap.put(id, time + "");
					}
				}
			}
			return message;
		} catch (Exception e) {
			// Errors close any opened stream before being rethrown.
			IOUtils.closeQuietly(is);
			Helper.printException(e);
			Helper.alertError();
			LogService.addLogItem("重发错误:" + e.getMessage(), message.getMessageRootId());
			throw new TransformerException(this, e);
		}
	}

}
