/*
 * Scans the configured AS2AS3 work directory and sends each ready file through SendTransferTask,
 * taking the business type, sender, receiver and card number from the file name. It does nothing
 * unless the cached config has a non-blank work directory and active status. Each file gets its
 * own UUID message id, and a failure on one file is logged, recorded via Helper.saveErrorSendFile
 * and LogService, and the scan moves on. A failure before the scan, such as a missing folder, is
 * only logged.
 */
package com.ecom.plugin.job;

import com.ecom.eport.exception.AppException;
import com.ecom.eport.pojo.Receiver;
import com.ecom.eport.pojo.SendFlow;
import com.ecom.eport.pojo.SystemConfig;
import com.ecom.eport.service.EportService;
import com.ecom.eport.service.LogService;
import com.ecom.extra.Const;
import com.ecom.extra.util.CacheHelper;
import com.ecom.extra.util.Helper;
import com.ecom.mule.model.SendForm;
import com.ecom.mule.transformer2.send.SendTransferTask;
import com.ecom.plugin.pojo.AS2AS3PluginConfigEntity;

import java.io.File;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.AgeFileFilter;
import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PluginAS2AS3Job {
	private static Log log = LogFactory.getLog(PluginAS2AS3Job.class);

	public static void execute() {
		try {
			AS2AS3PluginConfigEntity pluginConfig = CacheHelper.getAS2AS3PluginConfig();
			if (pluginConfig == null || StringUtils.isBlank(pluginConfig.getWorkDir()) || pluginConfig.getStatus() != Const.STATUS_ACTIVE) {
				return;
			}
			File srcFolder = new File(pluginConfig.getWorkDir());
			if (!srcFolder.exists()) {
				throw new AppException("AS2AS3发送文件夹不存在:" + pluginConfig.getWorkDir());
			}
			if (Const.isShowLoopLog) {
				log.trace("<--start to scan folder:" + srcFolder.getPath());
			}
			// The cutoff is now minus Const.file_age milliseconds, and AgeFileFilter accepts only
			// files last modified at or before it, so recently changed files wait for a later run.
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.MILLISECOND, -1 * Const.file_age);
			IOFileFilter filter = FileFilterUtils.and(new AgeFileFilter(calendar.getTime()), new IOFileFilter() {

				@Override
				public boolean accept(File file) {
					// Hidden files are left out, as are files the process cannot both read and
					// write.
					return !file.isHidden() && file.canWrite() && file.canRead();
				}

				@Override
				public boolean accept(File dir, String name) {
					return dir.isFile();
				}
			});
			// A null directory filter keeps the walk to the top level, so subfolders are not
			// entered.
			Iterator it = FileUtils.iterateFiles(srcFolder, filter, null);
			while (it.hasNext()) {
				File originFile = (File) it.next();
				// The id is created outside the try so that the catch block can tag the log and
				// the error file with it.
				String msgId = UUID.randomUUID().toString();
				try {
					// file name: businessType-sendId-receiveId-cardNo...
					String[] configArr = StringUtils.split(originFile.getName(), "-");
					if (configArr.length < 4) {
						throw new AppException("文件名不规范:" + originFile.getName());
					}
					SystemConfig config = EportService.getSystemConfig();
					String businessType = configArr[0];
					String sendId = configArr[1];
					String receiveId = configArr[2];
					String cardNo = configArr[3];
					// Only the server id is carried over from the system config; the per-file
					// config is a new object holding the sender id and the card number.
					String serverId = config.getServerId();
					config = new SystemConfig();
					config.setUserId(sendId);
					config.setServerId(serverId);
					if (StringUtils.isNotBlank(cardNo)) {
						config.setCardNo(cardNo);
					}
					SendFlow sendFlow = new SendFlow();
					// Every file sent by this job uses the fixed flow id "PLUGIN_2" and exactly
					// one receiver, named by the third field.
					sendFlow.setId("PLUGIN_2");
					sendFlow.setBusinessType(businessType);
					Set<Receiver> receiverSet = new HashSet<Receiver>();
					Receiver r = new Receiver();
					r.setName(receiveId);
					receiverSet.add(r);
					sendFlow.setReceiverSet(receiverSet);
					SendForm form = new SendForm();
					form.setOrignFilePath(originFile.getPath());
					form.setOrginFileName(originFile.getName());
					form.setFileSize(originFile.length());
					form.setMsgId(msgId);
					form.setCreateDate(Helper.date.nowT());
					form.setSendFlow(sendFlow);
					form.setConfig(config);
					SendTransferTask.sendFile(form);
				} catch (Exception e) {
					log.error("<--PluginAS2AS3Job send error:" + e.getMessage() + ":" + msgId, e);
					Helper.saveErrorSendFile(originFile, msgId);
					LogService.addErrorLog(msgId, originFile.getName(), Const.PLUGIN_TYPE_AS3AS2, e.getMessage());
				}
			}
		} catch (Exception e) {
			log.error("<--PluginAS2AS3Job error:" + e.getMessage(), e);
		}
	}
}
