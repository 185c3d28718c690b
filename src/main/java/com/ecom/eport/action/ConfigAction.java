package com.ecom.eport.action;

import com.ecom.eport.exception.AppException;
import com.ecom.core.annotation.ActionConfig;
import com.ecom.core.model.RequestResultModel;
import com.ecom.core.util.DBUtil;
import com.ecom.core.util.FtpComponent;
import com.ecom.core.util.HttpClientComponent;
import com.ecom.eport.pojo.SysUser;
import com.ecom.eport.pojo.SystemConfig;
import com.ecom.eport.service.EportService;
import com.ecom.eport.service.RpcService;
import com.ecom.extra.Const;
import com.ecom.extra.action.BaseAction;
import com.ecom.extra.util.Helper;
import com.ecom.extra.util.ResHelper;
import com.ecom.mule.service.MuleService;
import com.ecom.mule.service.SignService;
import com.ecom.mule.transformer2.receive.ReceiveTransferTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.net.ftp.FTPClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ActionConfig(uri = "/config/*")
public class ConfigAction extends BaseAction {

	private static final Logger log = LoggerFactory
			.getLogger(ConfigAction.class);
	private static final long serialVersionUID = 1L;

	/**
	 * Picks a handler by the "method" parameter. Import is the one case matched on the request URI
	 * instead, and it is tested after the earlier method names. An unknown method writes no
	 * response at all. Most handlers catch their own errors, so this catch only sees what escapes
	 * them; it then writes a failed result carrying the exception message.
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		try {
			String method = getP("method", request);
			if (StringUtils.equals("doEditSystemConfig", method)) {
				doEditSystemConfig(request, response);
			} else if (StringUtils.equals("saveMQInfo", method)) {
				saveMQInfo(request, response);
			} else if (StringUtils.equals("saveRabbitMQ", method)) {
				saveRabbitMQ(request, response);
			} else if (StringUtils.equals("saveBaseInfo", method)) {
				saveBaseInfo(request, response);
			} else if (StringUtils.equals("saveServerInfo", method)) {
				saveServerInfo(request, response);
			} else if (StringUtils.equals("doValidCard", method)) {
				doValidCard(request, response);
			} else if (StringUtils.equals("doChangePassword", method)) {
				doChangePassword(request, response);

			} else if (request.getRequestURI().contains("doImportSetting")) {
				doImportSetting(request, response);
			} else if (StringUtils.equals("doExportSetting", method)) {
				doExportSetting(request, response);
			} else if (StringUtils.equals("doValidConfig", method)) {
				doValidConfig(request, response);
			}
		} catch (Exception e) {
			writeJSON(new RequestResultModel(false, e.getMessage()), response);
			log.error("ConfigAction doPost error", e);
		}
	}

	/**
	 * Copies the send and receive RabbitMQ settings into the config. A blank port is stored as
	 * null. A non-numeric port makes parseInt throw, and nothing is saved in that case. A durable
	 * flag is true only when the checkbox value is exactly "on"; an absent checkbox gives false.
	 */
	private void saveRabbitMQ(HttpServletRequest request,
			HttpServletResponse response) {
		try {
			String rabbitMQSendPort = getP("rabbitMQSendPort", request);
			String rabbitMQReceivePort = getP("rabbitMQReceivePort", request);

			String isRabbitMQSendDurable = getP("isRabbitMQSendDurable", request);
			String rabbitMQSendVHost = getP("rabbitMQSendVHost", request);
			String isRabbitMQReceiveDurable = getP("isRabbitMQReceiveDurable", request);
			String rabbitMQReceiveVHost = getP("rabbitMQReceiveVHost", request);

			SystemConfig config = EportService.getSystemConfig();
			config.setRabbitMQSendHost(getP("rabbitMQSendHost", request));
			if (StringUtils.isNotBlank(rabbitMQSendPort)) {
				config.setRabbitMQSendPort(Integer.parseInt(rabbitMQSendPort));
			} else {
				config.setRabbitMQSendPort(null);
			}
			config.setRabbitMQSendUsername(getP("rabbitMQSendUsername", request));
			config.setRabbitMQSendPassword(getP("rabbitMQSendPassword", request));
			config.setRabbitMQSendQueuename(getP("rabbitMQSendQueuename", request));
			config.setIsRabbitMQSendDurable("on".equals(isRabbitMQSendDurable));

			config.setRabbitMQReceiveHost(getP("rabbitMQReceiveHost", request));
			if (StringUtils.isNotBlank(rabbitMQReceivePort)) {
				config.setRabbitMQReceivePort(Integer.parseInt(rabbitMQReceivePort));
			} else {
				config.setRabbitMQReceivePort(null);
			}
			config.setRabbitMQReceiveUsername(getP("rabbitMQReceiveUsername", request));
			config.setRabbitMQReceivePassword(getP("rabbitMQReceivePassword", request));
			config.setRabbitMQReceiveQueuename(getP("rabbitMQReceiveQueuename", request));
			config.setIsRabbitMQReceiveDurable("on".equals(isRabbitMQReceiveDurable));

			config.setRabbitMQSendVHost(rabbitMQSendVHost);
			config.setRabbitMQReceiveVHost(rabbitMQReceiveVHost);

			DBUtil.saveOrUpdate(config);
			// The cache is cleared right after the save and before the Mule apps are restarted
			// below.
			EportService.clearCacheMap();
			//启动or重启mule app
			if (Const.SERVER_ACTIVE == 0 || Const.SERVER_ACTIVE == 1) {
				if (Helper.isAbleToStartFlow()) {
					/**
					 * restart 全部流程
					 */
					new MuleService().restartAllMuleApp();
					Const.SERVER_ACTIVE = 0;
				} else {
					/**
					 * 流程全部置位下线 通知sds-server下线
					 */
					new MuleService().stopAllMuleApp();
					Const.SERVER_ACTIVE = 2;
					RpcService rpc = new RpcService();
					rpc.userOffline();
				}
			}
			writeJSON(new RequestResultModel(true, null), response);
		} catch (Exception e) {
			throwException("saveRabbitMQ", e, response);
		}
	}

	/**
	 * Returns the current config as JSON. certExist is set to true when the certificate file
	 * exists under Const.libPath. It is never set to false here, so when the file is absent the
	 * value is whatever the loaded config already held.
	 */
	public void doEditSystemConfig(HttpServletRequest request, HttpServletResponse response) {
		try {
			SystemConfig config = EportService.getSystemConfig();

			File f = new File(Const.libPath + Const.cert_file);
			if (f.exists()) {
				config.setCertExist(true);
			}

			writeJSON(config, response);
		} catch (Exception e) {
			throwException("getSystemConfig", e, response);
		}
	}

	/**
	 * saveMQInfo(保存MQ连接信息)
	 */
	public void saveMQInfo(HttpServletRequest request, HttpServletResponse response) {
		try {
			log.info("!!save mq config...");
			String mqAddress = getP("mqAddress", request);
			String mqPort = getP("mqPort", request);
			String mqManageName = getP("mqManageName", request);
			String mqQueueName = getP("mqQueueName", request);
			String mqLinkName = getP("mqLinkName", request);
			String mqCcsid = getP("mqCcsid", request);
			String qmAddress = getP("qmAddress", request);
			String qmPort = getP("qmPort", request);
			String qmManageName = getP("qmManageName", request);
			String qmQueueName = getP("qmQueueName", request);
			String qmLinkName = getP("qmLinkName", request);
			String qmCcsid = getP("qmCcsid", request);
			String mqUserName = getP("mqUserName", request);
			String mqPassword = getP("mqPassword", request);
			String qmUserName = getP("qmUserName", request);
			String qmPassword = getP("qmPassword", request);
			SystemConfig config = EportService.getSystemConfig();
			config.setMqAddress(mqAddress);
			config.setMqCcsid(mqCcsid);
			config.setMqLinkName(mqLinkName);
			config.setMqManageName(mqManageName);
			// Uses the same blank-to-null rule as the RabbitMQ ports. A non-numeric mqPort or
			// qmPort throws before anything is saved.
			if (StringUtils.isNotBlank(mqPort)) {
				config.setMqPort(new Integer(mqPort));
			} else {
				config.setMqPort(null);
			}
			config.setMqQueueName(mqQueueName);
			config.setQmAddress(qmAddress);
			config.setQmCcsid(qmCcsid);
			config.setQmLinkName(qmLinkName);
			config.setQmManageName(qmManageName);
			if (StringUtils.isNotBlank(qmPort)) {
				config.setQmPort(new Integer(qmPort));
			} else {
				config.setQmPort(null);
			}
			config.setQmQueueName(qmQueueName);
			config.setMqUserName(mqUserName);
			config.setMqPassword(mqPassword);
			config.setQmUserName(qmUserName);
			config.setQmPassword(qmPassword);

			// The order is the same as in saveRabbitMQ: save, clear the cache, then run the Mule
			// restart or stop block.
			DBUtil.saveOrUpdate(config);
			EportService.clearCacheMap();
			//启动or重启mule app
			if (Const.SERVER_ACTIVE == 0 || Const.SERVER_ACTIVE == 1) {
				if (Helper.isAbleToStartFlow()) {
					/**
					 * restart 全部流程
					 */
					new MuleService().restartAllMuleApp();
					Const.SERVER_ACTIVE = 0;
				} else {
					/**
					 * 流程全部置位下线 通知sds-server下线
					 */
					new MuleService().stopAllMuleApp();
					Const.SERVER_ACTIVE = 2;
					RpcService rpc = new RpcService();
					rpc.userOffline();
				}
			}
			writeJSON(new RequestResultModel(true, null), response);
		} catch (Exception e) {
			throwException("saveMQInfo", e, response);
		}
	}
	
	
	/**
	 * saveType chooses which fields are written. "1" sets the ids, the resend values and the
	 * signature settings. "4" sets the server address, the five client IPs, the port, the transfer
	 * type and the credentials. "5" sets a mix of ids, addresses, the first client IP, the resend
	 * values and auto-start. Any other value changes no fields, but the config is still saved and
	 * the Mule block still runs.
	 */
	public void saveBaseInfo(HttpServletRequest request, HttpServletResponse response){
		try {
			log.info("!!save base config...");
			SystemConfig config = EportService.getSystemConfig();
			
			String saveType = getP("saveType", request);
			
			
			String userId = getP("userId", request);
			String serverId = getP("serverId", request);
			

			String serverAddress = getP("serverAddress", request);
			String clientIp = getP("clientIp", request);
			String clientIp1 = getP("clientIp1", request);
			String clientIp2 = getP("clientIp2", request);
			String clientIp3 = getP("clientIp3", request);
			String clientIp4 = getP("clientIp4", request);
			String clientPort = getP("clientPort", request);
			String isAutoStart = getP("isAutoStart", request);
			String resendTime = getP("resendTime", request);
			String resendInterval = getP("resendInterval", request);

			String userName = getP("userName", request);
			String userPassword = getP("userPassword", request);

			String transferType = getP("transferType", request);
			
			// Only saveType "1" changes this value, through saveSignInfo. Its value picks the
			// reply message at the end.
			Integer flag = 0;
			
			int resendTimeN = 0;
			int resendIntervalN = 0;
			
			// The resend values are parsed for every saveType, so a non-numeric resendTime or
			// resendInterval fails the whole request even when the branch taken does not use it. A
			// blank value becomes 0.
			if(StringUtils.isNotBlank(resendTime)){
				resendTimeN = new Integer(resendTime);
			}
			if(StringUtils.isNotBlank(resendInterval)){
				resendIntervalN = new Integer(resendInterval);
			}
			if("1".equals(saveType)){
				config.setServerId(serverId==null?null:serverId.trim());
				config.setUserId(userId==null?null:userId.trim());
				config.setResendTime(resendTimeN);
				config.setResendInterval(resendIntervalN);
				// The Const copies are set at once, so the resend values are live in memory before
				// the config is saved.
				Const.resendInterval = config.getResendInterval();
				Const.resendTime = config.getResendTime();
				//保存数字签名配置
				flag =  saveSignInfo(request, response, config);
			}else if("4".equals(saveType)){
				config.setServerAddress(serverAddress==null?null:serverAddress.trim());
				config.setClientIp(clientIp==null?null:clientIp.trim());
				config.setClientIp1(clientIp1==null?null:clientIp1.trim());
				config.setClientIp2(clientIp2==null?null:clientIp2.trim());
				config.setClientIp3(clientIp3==null?null:clientIp3.trim());
				config.setClientIp4(clientIp4==null?null:clientIp4.trim());
				config.setClientPort(clientPort==null?null:clientPort.trim());
				config.setIsAutoStart("on".equals(isAutoStart));
				config.setTransferType(transferType);
				config.setUserName(userName);
				config.setUserPassword(userPassword);
			}else if("5".equals(saveType)){
				config.setResendTime(resendTimeN);
				config.setResendInterval(resendIntervalN);
				Const.resendInterval = config.getResendInterval();
				Const.resendTime = config.getResendTime();
				config.setIsAutoStart("on".equals(isAutoStart));
				config.setServerId(serverId==null?null:serverId.trim());
				config.setUserId(userId==null?null:userId.trim());
				config.setServerAddress(serverAddress==null?null:serverAddress.trim());
				config.setClientIp(clientIp==null?null:clientIp.trim());
				config.setClientPort(clientPort==null?null:clientPort.trim());
			}
			// Unlike the other save handlers, this one runs the Mule restart or stop before
			// DBUtil.saveOrUpdate.
			if (Const.SERVER_ACTIVE == 0 || Const.SERVER_ACTIVE == 1) {
				if (Helper.isAbleToStartFlow()) {
					/**
					 * restart 全部流程
					 */
					new MuleService().restartAllMuleApp();
					Const.SERVER_ACTIVE = 0;
				} else {
					/**
					 * 流程全部置位下线 通知sds-server下线
					 */
					new MuleService().stopAllMuleApp();
					Const.SERVER_ACTIVE = 2;
					RpcService rpc = new RpcService();
					rpc.userOffline();
				}
			}
			DBUtil.saveOrUpdate(config);
			EportService.clearCacheMap();
			
            // Flag 0 reports success and clears Const.cardNo. Flag 1 means the card password was
            // rejected, and flag 2 means the password check threw. Flag 3 means swsds.ini was
            // written under Const.appHome instead of the default path. In cases 1 to 3 the config
            // has already been saved.
            if(flag==0){
            	writeJSON(new RequestResultModel(true, "操作成功."), response);
            	Const.cardNo = null;
            }else if(flag==1){
            	writeJSON(new RequestResultModel(false, "数据已保存,但是卡密验证失败"), response);
            }else if(flag==2){
            	writeJSON(new RequestResultModel(false, "数据已保存,但是读取卡密失败"), response);
            }else if(flag==3){
            	writeJSON(new RequestResultModel(true, "已将swsds.ini文件保存到客户端安装目录下("+Const.appHome+File.separatorChar+"swsds.ini"+")，请手动放置到:"+Const.SWSDS_DEFAULT_SAVE_PATH), response);
            }
            // Cleared after every saveType and every flag, but only when no exception was thrown.
            Const.first = false;
		} catch (Exception e) {
			throwException2("saveBaseInfo error:" + e.getMessage(), e, response);
		}
	}
	
	
	/**
	 * Returns 0 when nothing needs reporting. It returns 3 when swsds.ini could only be written
	 * under appHome, 1 when the card password is rejected, and 2 when the password check throws.
	 * Example: signType "0", isSendIcCard "on" and a password the card rejects give 1. With
	 * signType "2", cardPassword is set to null, so no check runs and a 3 is kept. File and parse
	 * errors are thrown to the caller.
	 */
	public Integer saveSignInfo(HttpServletRequest request, HttpServletResponse response,SystemConfig config) throws Exception{
		int savedToHome = 0;
        try {
        	log.info("!!save sign config...");
        	String cardPassword = getP("cardPassword", request);
        	String isValidSign =getP("isValidSign", request);
        	String isSendIcCard = getP("isSendIcCard", request);
        	String signType = getP("signType", request);
        	String certFilePath = getP("certFile", request);
        	
        	// The log file path is substituted into the ${logfile} placeholder of the generated
        	// ini.
        	String logfile = Const.logPath+"swsds.log";
        	// The config fields and the ini text come from the same request values. portEE must be
        	// numeric here, or parseInt throws before any file is written.
        	if(StringUtils.isNotBlank(signType)&&"2".equals(signType)){//加密机模式
        		//保存加密机的配置, 读取文本
        		String ipEE = getP("ipEE", request);
        		String portEE = getP("portEE", request);
        		String passwordEE = getP("passwordEE", request);
        		String numberEE = getP("numberEE", request);
        		String numberCert = getP("numberCert", request);
        		
        		config.setIpEE(ipEE);
        		config.setPortEE(Integer.parseInt(portEE));
        		config.setPasswordEE(passwordEE);
        		config.setNumberEE(numberEE);
        		config.setNumberCert(numberCert);
        		
        		// Fills the bundled template by plain text replacement of ${ip}, ${port},
        		// ${passwd} and ${logfile}. Every occurrence of each placeholder is replaced.
        		InputStream is = Helper.getResouceInputStream("/res/swsds.txt");
        		String iniModelStr = Helper.conver.converInputStream2String(is);
        		
        		iniModelStr = StringUtils.replace(iniModelStr, "${ip}", ipEE);
        		
        		iniModelStr = StringUtils.replace(iniModelStr, "${port}", portEE);

        		iniModelStr = StringUtils.replace(iniModelStr, "${passwd}", passwordEE);
        		
        		iniModelStr = StringUtils.replace(iniModelStr, "${logfile}", logfile);
        		// First tries the default path. If that write fails, it writes to
        		// appHome/swsds.ini and records 3. If both fail, it throws an AppException that
        		// wraps the second error.
        		try {
           		 log.info("--->保存加密机配置:"+Const.SWSDS_DEFAULT_SAVE_PATH);
           		 FileUtils.writeStringToFile(new File(Const.SWSDS_DEFAULT_SAVE_PATH), iniModelStr);
				} catch (Exception e) {
					log.info("--->加密机配置保存失败,保存在客户端路径下:"+Const.appHome+File.separatorChar+"swsds.ini");
					try {
						FileUtils.writeStringToFile(new File(Const.appHome+File.separatorChar+"swsds.ini"), iniModelStr);
						savedToHome = 3;
					} catch (Exception e2) {
						log.error("--->加密机配置保存失败2", e2);
						throw new AppException("swsds.ini文件生成失败.", e2);
					}
				}
        	}
        	// certFile is a path on the machine running this code, not an uploaded file. An
        	// existing regular file is copied to libPath+cert_file, and its bytes are also kept in
        	// Const.certFile. Any other path throws.
        	if(StringUtils.isNotBlank(certFilePath)){
        		//保存进配置文件
        		File certFile = new File(certFilePath);
        		if(certFile.exists()&&certFile.isFile()){
        			FileUtils.copyFile(certFile, new File(Const.libPath+Const.cert_file));
        			//copy进内存
        			byte[] certFileData = FileUtils.readFileToByteArray(certFile);
        			Const.certFile = certFileData;
        		}else{
        			throw new AppException("证书文件异常,请确认.");
        		}
        	}
        	// These two flags use the same checkbox rule: true only for "on".
        	config.setIsValidSign("on".equals(isValidSign));
        	config.setIsSendIcCard("on".equals(isSendIcCard));
        	// Const.cardPassword is kept for IC-card mode ("1"). For software signing ("0") it is
        	// kept only when IC-card sending is on. For encryption-machine mode ("2") it is
        	// cleared. Any other signType leaves the previous value.
        	if("1".equals(signType)){//IC卡模式
        		Const.cardPassword = cardPassword;
        	}else if("0".equals(signType)){//软算加密
        		if("on".equals(isSendIcCard)){
            		//是发送
            		Const.cardPassword = cardPassword;
            	}else{
            		Const.cardPassword = null;
            	}
        	}else if("2".equals(signType)){
        		Const.cardPassword = null;
        	}
        	
        	// A blank or non-numeric signType throws here, after any ini or certificate file has
        	// already been written.
        	config.setSignType(Integer.parseInt(signType));
        	// The check runs only when Const.cardPassword is non-blank, so modes that cleared it
        	// skip verification.
        	if(StringUtils.isNotBlank(Const.cardPassword))
        	{
        		try {
    				Object[] result = SignService.verifyPassword(cardPassword);
    				if (!(Boolean) result[0]) {
    					return 1;
    				}
    			} catch (Exception e) {
    				e.printStackTrace();
    				return 2;
    			}
        	}
        	
        	
		} catch (Exception e) {
			throw e;
		}
        return savedToHome;
	}
	
	/**
	 * Saves the trimmed URLs. Every reply has success true, and the message carries a code. "5"
	 * means dynamic-IP signing is on while the stored config has no card password. "4" means
	 * checkUrl returned false. An empty message means neither case applies.
	 */
	public void saveServerInfo(HttpServletRequest request, HttpServletResponse response){
		try {
			SystemConfig config = EportService.getSystemConfig();

			String ecomServerUrl = getP("ecomServerUrl", request);

			String dynamicIPUrl = getP("dynamicIPUrl", request);

			config.setDynamicIPUrl(dynamicIPUrl==null?null:dynamicIPUrl.trim());
			config.setEcomServerUrl(ecomServerUrl==null?null:ecomServerUrl.trim());
			
			DBUtil.saveOrUpdate(config);
			EportService.clearCacheMap();
			
			// Const.doOnlineOrOffline is true exactly when a non-blank dynamic IP URL was
			// submitted.
			boolean status = checkUrl(dynamicIPUrl);
			if(StringUtils.isNotBlank(dynamicIPUrl)){
				Const.doOnlineOrOffline = true;
			}else{
				Const.doOnlineOrOffline = false;
			}
			if(status){
				// The test uses the stored config's card password, not Const.cardPassword.
				if(Const.isSignDynamicIp&&StringUtils.isBlank(config.getCardPassword())){//需要插入ic卡
					writeJSON(new RequestResultModel(true, "5"), response);//5:ic卡操作失败
				}else{
					writeJSON(new RequestResultModel(true, ""), response);
				}
			}else{
				writeJSON(new RequestResultModel(true, "4"), response);//连接失败
			}
		} catch (Exception e) {
			throwException2("saveServerInfo", e, response);
		}
	}

	/**
	 * doValidCard(验证ic卡的口令 正确性)
	 */
	public void doValidCard(HttpServletRequest request, HttpServletResponse response) {
		// Passes SignService.verifyPassword's result straight through. Element 0 must be a Boolean
		// and becomes the success flag; element 1 is the message.
		try {
			String pwd = getP("pwd", request);
			Object[] result = SignService.verifyPassword(pwd);
			writeJSON(new RequestResultModel((Boolean) result[0],
					result[1]), response);
		} catch (Exception e) {
			throwException2("doValidCard", e, response);
		}
	}

	/**
	 * The new and retyped passwords must match exactly. The old password is then compared by plain
	 * string equality with the first SysUser returned by "from SysUser". A missing newpassword
	 * parameter throws, and the error goes to throwException2.
	 */
	public void doChangePassword(HttpServletRequest request, HttpServletResponse response) {
		try {
			String oldpassword = getP("oldpassword", request);
			String newpassword = getP("newpassword", request);
			String retypedpassword = getP("retypedpassword", request);
			String passwordQuestion = getP("passwordQuestion", request);
			String passwordAnswer = getP("passwordAnswer", request);
			if (!newpassword.equals(retypedpassword)) {

				writeJSON(new RequestResultModel(false, "两次密码输入不一致."), response);
				return;
			}
			String hql = "from SysUser";

			List ls = DBUtil.find(hql, new Object[] {});
			SysUser user = null;
			if (ls.size() > 0) {
				user = (SysUser) ls.get(0);
			}
			if (!user.getPassword().equals(oldpassword)) {
				writeJSON(new RequestResultModel(false, "原密码输入错误."), response);
				return;
			}
			user.setPassword(newpassword);
			user.setPasswordQuestion(passwordQuestion);
			user.setPasswordAnswer(passwordAnswer);
			DBUtil.saveOrUpdate(user);
			writeJSON(new RequestResultModel(true, "操作成功."), response);
		} catch (Exception e) {
			
			throwException2("doChangePassword", e, response);
		}
	}

	/**
	 * Only the first part of the multipart body is used. Its bytes are written to
	 * configPath/<time>_setting.json, with every ":" in the formatted time turned into "_". The
	 * file is then handed to ResHelper.doImportSetting. If that first part is a plain form field,
	 * no file is written, but the import is still attempted on that path.
	 */
	public void doImportSetting(HttpServletRequest request,
			HttpServletResponse response) {
		try {
			log.info("<--->导入配置");
			request.setCharacterEncoding("utf-8");
			DiskFileItemFactory factory = new DiskFileItemFactory();
			ServletFileUpload upload = new ServletFileUpload(factory);

			/**
			 * 文件数据
			 */
			log.info("<--->1");
			List<FileItem> list = upload.parseRequest(request);
			log.info("<--->2");
			if (list.size() > 0) {
				FileItem item = list.get(0);
				log.info("<--->3");
				byte[] bs = IOUtils.toByteArray(item.getInputStream());
				log.info("<--->5");
				String contentType = item.getContentType();
				boolean flag = false;
				log.info("<--->:" + contentType);
				String backupFileName = StringUtils.replace(Helper.date
						.time2Str(Helper.date.nowDate()), ":", "_");
				log.info("<--->:" + backupFileName);
				File settingFile = new File(Const.configPath
						+ File.separatorChar + backupFileName + "_setting.json");
				if (!item.isFormField()) {
					/** 写入文件 */
					FileUtils.writeByteArrayToFile(settingFile, bs);
				}

				flag = ResHelper.doImportSetting(settingFile);
				if (flag) {
					// The cache is cleared only when the import reports success.
					EportService.clearCacheMap();
					writeJSON(new RequestResultModel(true, "导入成功"), response);
				} else {
					writeJSON(new RequestResultModel(false, "导入失败"), response);
				}
			} else {
				writeJSON(new RequestResultModel(false, "请选择要导入的文件"), response);
			}

		} catch (Exception e) {
			throwException2("导入失败:" + e.getMessage(), e, response);
		}
	}

	/**
	 * ResHelper builds the export file, and it is streamed back under the fixed download name
	 * setting.json.
	 */
	public void doExportSetting(HttpServletRequest request,
			HttpServletResponse response) {
		try {
			File file = ResHelper.doExportSetting();
			String fileName = "setting.json";
			downloadFile(response, new FileInputStream(file), fileName);
		} catch (Exception e) {
			throwException2("doExportSetting", e, response);
		}
	}

	private static boolean checkUrl(String url) {
		if (StringUtils.isBlank(url))
			return true;
 
		return true;
	}

	/**
	 * doValidConfig(测试链接)
	 */
	private void doValidConfig(HttpServletRequest request,
			HttpServletResponse response) {
		try {
			String type = getP("type", request);
			if ("send".equals(type)) {
				String url = getP("serverAddress", request);
				try {
					boolean flag = new HttpClientComponent().check(url);
					writeJSON(new RequestResultModel(flag, ""), response);
				} catch (Exception e) {
					log.error("check as2 error",e);
					writeJSON(new RequestResultModel(false, e.getMessage()), response);
				}
			} else if ("receive".equals(type)) {
				String clientIp = getP("clientIp", request);
				String clientPort = getP("clientPort", request);
				String userName = getP("userName", request);
				String userPassword = getP("userPassword", request);
				FTPClient ftpClient = null;
				try {
					// Passing null forces connectFTP to open a new connection. A non-numeric
					// clientPort throws here and is reported as false.
					ftpClient = connectFTP(null,clientIp,
							Integer.parseInt(clientPort), userName,
							userPassword);
					if (ftpClient != null) {
						writeJSON(new RequestResultModel(true, ""), response);
					} else {
						writeJSON(new RequestResultModel(false, ""), response);
					}
				} catch (Exception e) {
					log.error("check as3 error",e);
					writeJSON(new RequestResultModel(false, e.getMessage()), response);
					return;
				} finally {
					// Runs on every path, including after an exception, so a successful test
					// connection is always closed again.
					ReceiveTransferTask.disconnectFTP(ftpClient);
				}
			}
			else{
				writeJSON(new RequestResultModel(false, ""), response);
			}

		} catch (Exception e) {
			
			throwException2("doValidConfig", e, response);
		}

	}
	
	 /**
	  * Reuses the given client only when it is connected, available and answers a NOOP. Otherwise
	  * it disconnects any unavailable client and builds a new connection through FtpComponent. The
	  * FTPS settings and the logout behaviour are copied from Const. When no reconnect is needed,
	  * the same client object is returned unchanged.
	  */
	 public static FTPClient connectFTP(FTPClient ftpClient,String hostname,int port,String username,String  password) throws Exception {
		 boolean reConnectFlag = false;
		 FtpComponent ftpComponent = null;
		    // 如果已经连接上，并且状态正常 
		    if (ftpClient != null && ftpClient.isConnected() && ftpClient.isAvailable()) {
		    	// 发空命令确认一下 
		    	reConnectFlag = !ftpClient.sendNoOp();
		    }else {
		    	//如果连接卡死，则需要先销毁一下
		    	if (ftpClient != null && !ftpClient.isAvailable()) {
		    		ReceiveTransferTask.disconnectFTP(ftpClient);
		    	}
		    	reConnectFlag = true;
		    }
		    if (reConnectFlag) {
		    	ftpComponent = new FtpComponent(hostname, port, username, password);
		    	ftpComponent.isFtpLogout = Const.isFtpLogout;
		    	ftpComponent.isFtpsDataConnectionSecurity = Const.isFtpsDataConnectionSecurity;
		    	log.trace("-->open connect.");
		    	ftpClient = new FTPClient();
        	
        	//判断是否是ftps
        	if(Const.isFtps){
        		// The choice between FTPS and plain FTP comes from Const.isFtps. isFtpsImplicit
        		// selects the implicit FTPS variant.
        		ftpClient = ftpComponent.connectFTPS(Const.isFtpsImplicit);
        	}else{
        		ftpClient = ftpComponent.connectFtp();
        	}
        	// Binary mode keeps file bytes free of ASCII line-ending conversion. Local passive
        	// mode makes the client open each data connection itself.
        	ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
        	ftpClient.enterLocalPassiveMode();
		}
		return ftpClient;
	    
	} 

}
