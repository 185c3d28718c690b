/*
 * Handles a failed send. If the root exception message contains one of the listed codes, it stops
 * every Mule app and raises a key alert. In all cases it then marks the task failed, records an
 * error log and copies the backup file to its error location. Each of these steps has its own try
 * or catch, so a failure in one does not prevent the later ones.
 */
package com.ecom.mule.transformer.send;

import com.ecom.eport.service.LogService;
import com.ecom.extra.Const;
import com.ecom.extra.util.Helper;
import com.ecom.mule.service.MuleService;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mule.api.MuleMessage;
import org.mule.api.transformer.TransformerException;
import org.mule.transformer.AbstractMessageTransformer;

public class SendErrorTransformer extends AbstractMessageTransformer {

	private static Log log = LogFactory.getLog("send");
	/**
	 * Codes are matched as substrings of the root exception message, so "E500012x" would also
	 * match.
	 */
	static String[] breakError = new String[] { "500002", "500012", "500013",
			"500014", "500015" };

	@Override
	public Object transformMessage(MuleMessage message, String outputEncoding)
			throws TransformerException {
		// A null exception message is possible; lang3 StringUtils.contains returns false for null,
		// so no stop is triggered.
		String error = message.getExceptionPayload().getRootException()
				.getMessage();

		boolean isStop = false;
		for (int i = 0; i < breakError.length; i++) {
			if (StringUtils.contains(error, breakError[i])) {
				isStop = true;
				break;
			}
		}

		// The alert is still shown when stopping the apps throws, because that exception is only
		// logged.
		if (isStop) {
			try {
				MuleService ms = new MuleService();
				ms.stopAllMuleApp();
			} catch (Exception e) {
				log.error("stop flow error", e);
			}

			log.info("show card error.");
			Helper.alertKeyError();
		}

		// The status update uses both the cop message id and the send message id taken from the
		// message.
		try {
			LogService.changeLogStatus2(Const.TASK_STATUS_SEND_FAILD,
					Helper.getCopMsgId(message), Helper.getSendMsgId(message));
		} catch (Exception e) {
			Helper.printException(e);
		}

		LogService.addErrorLog(error, Helper.printException2Str(message
				.getExceptionPayload().getException()), Helper
				.getSendMsgId(message));
		log.error("SendErrorTransformer error", message.getExceptionPayload()
				.getException());

		// The copy happens only when a backup file exists. mkdirs creates the error directory
		// first, and any exception here is discarded so the message is still returned.
		try {
			File f = Helper.getSendBackupFile(message);
			if (f.exists()) {
				File f2 = Helper.getSendErrorFile(message);
				f2.getParentFile().mkdirs();

				FileUtils.copyFile(f, f2);
			}
		} catch (Exception e) {

		}
		return message;
	}
}
