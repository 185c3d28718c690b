/*
 * Mule Callable that sends the message payload file through WSMQSenderS and sets
 * Const.SERVER_ACTIVE from the outcome, the same way the MQ receive path does. Whether the send
 * succeeds or fails, it logs, deletes the send temp file for the message's root id, and closes the
 * WSMQ it configured.
 */
package com.ecom.mule.component;

import com.ecom.eport.exception.AppException;
import com.ecom.eport.pojo.SystemConfig;
import com.ecom.eport.service.EportService;
import com.ecom.eport.service.LogService;
import com.ecom.extra.Const;
import com.ecom.extra.util.Helper;
import com.ecom.mule.mq.WSMQ;
import com.ecom.mule.mq.WSMQSenderS;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.mule.api.MuleEventContext;
import org.mule.api.lifecycle.Callable;

public class MsMqComponent implements Callable {
	private Log log = LogFactory.getLog("IBMMqComponent");
	private String encoding = "UTF-8";

	@Override
	public Object onCall(MuleEventContext eventContext) throws Exception {
		// The root id keys both the log entries and the temp file deleted in finally.
		String id = eventContext.getMessage().getMessageRootId();
		log.info("--->IBMMqComponent" + id);
		System.out.println(this.encoding);
		File f = eventContext.getMessage().getPayload(File.class);
		f.deleteOnExit();
		DefaultHttpClient client = new DefaultHttpClient();

		WSMQ wsmq = new WSMQ("mq_manager", "q1", "203.0.113.11");
		wsmq.setCCSID(1208);
		// The MQ user and password are the send side's, as saved in the console.
		SystemConfig config = EportService.getSystemConfig();
		wsmq.setUser(config.getMqUserName(), config.getMqPassword());
		wsmq.setChannel("SYSTEM.DEF.SVRCONN");
		wsmq.setPort(1414);
		try {
			EportService.getSystemConfig();
			WSMQSenderS ws = new WSMQSenderS();
			ws.sendFileMessage(f);
			Const.SERVER_ACTIVE = 0;
		} catch (Exception e) {
			// On failure, SERVER_ACTIVE stays 2 if it already was 2 or if the license flag is set,
			// and otherwise becomes 1; success sets it to 0.
			if (Const.SERVER_ACTIVE == 2 || Const.licenseError) {
				Const.SERVER_ACTIVE = 2;
			} else {
				Const.SERVER_ACTIVE = 1;
			}
			LogService.addLogItem("报文发送错误." + e.getMessage(), id);
			throw new AppException("报文发送错误" + e.getMessage(), e);
		} finally {
			client.getConnectionManager().shutdown();
			LogService.addLogItem("清除临时文件", id);
			File tmp = Helper.getSendTmpFile(id);
			// forceDelete throws if the file does not exist.
			FileUtils.forceDelete(tmp);
			wsmq.closeAll();
		}
		// Returns the event context itself as the result.
		return eventContext;
	}
}
