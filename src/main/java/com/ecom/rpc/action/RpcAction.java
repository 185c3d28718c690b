package com.ecom.rpc.action;

import com.ecom.core.annotation.ActionConfig;
import com.ecom.core.model.Page;
import com.ecom.core.util.DBUtil;
import com.ecom.eport.model.license.request.Hinfo;
import com.ecom.eport.model.license.request.RegistInfo;
import com.ecom.eport.pojo.ReceiveFlow;
import com.ecom.eport.pojo.Receiver;
import com.ecom.eport.pojo.SendFlow;
import com.ecom.eport.pojo.SystemConfig;
import com.ecom.eport.service.EportService;
import com.ecom.extra.Const;
import com.ecom.extra.action.BaseAction;
import com.ecom.extra.service.ActionService;
import com.ecom.extra.util.ClientHelper;
import com.ecom.extra.util.Helper;
import com.ecom.extra.util.LogUtil;
import com.ecom.key.util.KeyUtil;
import com.ecom.mule.model.SendForm;
import com.ecom.mule.service.MuleService;
import com.ecom.mule.service.SignService;
import com.ecom.mule.transformer2.send.SendTransferTask;
import com.ecom.rpc.model.app_status_query_response.Data;
import com.ecom.rpc.model.app_status_query_response.Response;
import com.ecom.rpc.model.base_request.Request;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javafx.application.Platform;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.bind.JAXBException;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@ActionConfig(uri = "/rpc/*")
public class RpcAction extends BaseAction {

	/**
	 * Shared by all requests; the error handler logs the caught Throwable through it.
	 */
	private static Log log = LogFactory.getLog(RpcAction.class);

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// Created before the try so the catch block can reuse it for the failure reply.
		Response res = new Response();

		try {

			String requestType = request.getParameter("requestType");
			// RPC_SEND reads only form parameters and never the body, and it returns without
			// writing any response, whether or not the file exists.
			if("RPC_SEND".equals(requestType)) {
				String userId = request.getParameter("userId");
				String serverId = request.getParameter("serverId");
				String serverAddress = request.getParameter("serverAddress");
				String filePath = request.getParameter("file");
				String receiver = request.getParameter("receiver");
				
				// A missing file parameter makes the File constructor throw NullPointerException,
				// which the catch turns into a failure reply.
				File file = new File(filePath);
				if(file.exists()) {
					SendFlow sendFlow = new SendFlow();
					SystemConfig config = new SystemConfig();
					config.setUserId(userId);
					config.setServerId(serverId);
					config.setServerAddress(serverAddress);
					// The set holds just the single receiver named in the request.
					Set<Receiver> receiverSet = new HashSet<>();
					receiverSet.add(new Receiver(receiver));
					sendFlow.setReceiverSet(receiverSet);
				
					SendForm form = new SendForm();
					form.setOrignFilePath(filePath);
					form.setOrginFileName(file.getName());
					form.setFileSize(file.length());
					// A fresh random UUID gives each send its own message id.
					form.setMsgId(UUID.randomUUID().toString());
					form.setCreateDate(Helper.date.nowT());
					form.setSendFlow(sendFlow);
					form.setConfig(config);
				
					SendTransferTask.sendFile(form);
				}
				return;
			}
			
			
			InputStream inputStream = request.getInputStream();
			byte[] data = Helper.conver.converInputStream2Bytes(inputStream);

			// the body may carry passwords, so only its size is logged
			log.info("rpc request received, " + data.length + " bytes");
			
			// This first unmarshal only reads the action; a null action makes the string switch
			// throw NullPointerException, which is reported as a failure.
			Request baseRequest = Helper.xml.unmarshal(Request.class, data);
			// Preset to true; later cases only ever set it to false.
			res.setSuccess("true");
			String hql = null;

			switch (baseRequest.getAction()) {

			case "CONFIG":
				com.ecom.rpc.model.config_request.Request configRequest = Helper.xml.unmarshal(com.ecom.rpc.model.config_request.Request.class, data);
				// The stored config is loaded and changed in place, so fields the request does not
				// touch keep their values.
				SystemConfig config = EportService.getSystemConfig();
				String userId = configRequest.getData().getSystemConfig().getUserId();
				String serverId = configRequest.getData().getSystemConfig().getServerId();
				String serverAddress = configRequest.getData().getSystemConfig().getServerAddress();
				String clientIp = configRequest.getData().getSystemConfig().getClientIp();
				String clientPort = configRequest.getData().getSystemConfig().getClientPort();
				String userName = configRequest.getData().getSystemConfig().getUserName();
				String userPassword = configRequest.getData().getSystemConfig().getUserPassword();

				// Address, id, ip and port values are trimmed and nulls stay null; the user name
				// and password are stored exactly as sent.
				config.setServerAddress(serverAddress == null ? null : serverAddress.trim());
				config.setClientIp(clientIp == null ? null : clientIp.trim());
				config.setClientPort(clientPort == null ? null : clientPort.trim());
				config.setUserName(userName);
				config.setUserPassword(userPassword);
				config.setServerId(serverId == null ? null : serverId.trim());
				config.setUserId(userId == null ? null : userId.trim());
				config.setServerAddress(serverAddress == null ? null : serverAddress.trim());
				config.setClientIp(clientIp == null ? null : clientIp.trim());
				config.setClientPort(clientPort == null ? null : clientPort.trim());

				DBUtil.saveOrUpdate(config);

				// sendFlow
				hql = "delete from SendFlow";
				// Every SendFlow row is deleted first, so after CONFIG exactly one send flow
				// exists, built from this request.
				DBUtil.runHql(hql);
				SendFlow sf = new SendFlow();
				sf.setSendFolder(configRequest.getData().getSendFlow().getSendFolder());
				sf.setBusinessType(configRequest.getData().getSendFlow().getBusinessType());
				sf.setReceiverSet(new HashSet<Receiver>());
				// One Receiver per name in the request's list; an empty list leaves the flow with
				// no receivers.
				for (int i = 0; i < configRequest.getData().getSendFlow().getReceiverSet().getReceiverName().size(); i++) {
					sf.getReceiverSet().add(new Receiver(configRequest.getData().getSendFlow().getReceiverSet().getReceiverName().get(i)));
				}
				DBUtil.saveOrUpdate(sf);

				// receiveFlow
				if(configRequest.getData().getReceiveFlow() != null) {
					// Only the ReceiveFlow whose code equals the literal in the query is updated;
					// if none matches, the receive folder is silently ignored.
					hql = "from ReceiveFlow where code='默认'";
					List flows = DBUtil.find(hql);
					if(flows.size() > 0) {
						ReceiveFlow receiveFlow = (ReceiveFlow) flows.get(0);
						receiveFlow.setReceiveFolder(configRequest.getData().getReceiveFlow().getReceiveFolder());
						DBUtil.saveOrUpdate(receiveFlow);
					}
				}

                // Flows are restarted or stopped only when SERVER_ACTIVE is 0 or 1; any other
                // value leaves the Mule apps and the flag as they are.
                if(Const.SERVER_ACTIVE == 0 || Const.SERVER_ACTIVE == 1) {
                    if(Helper.isAbleToStartFlow()) {
                        new MuleService().restartAllMuleApp();
                        Const.SERVER_ACTIVE = 0;
                    } else {
                        new MuleService().stopAllMuleApp();
                        Const.SERVER_ACTIVE = 2;
                    }
                }

				// Runs after every database write so the cache map is cleared only once the new
				// values are stored.
				EportService.clearCacheMap();
				break;

			case "LOG_QUERY":
				com.ecom.rpc.model.log_query_request.Request logQueryRequest = Helper.xml.unmarshal(com.ecom.rpc.model.log_query_request.Request.class, data);
				// Non-numeric or missing page values throw NumberFormatException here and end as a
				// failure reply.
				int pageIndex = new Integer(logQueryRequest.getData().getPageIndex());
				int pageSize = new Integer(logQueryRequest.getData().getPageSize());
				String receiveId = logQueryRequest.getData().getReceiveId();
				String sendId = logQueryRequest.getData().getSendId();
				String startTime = logQueryRequest.getData().getStartTime();
				String endTime = logQueryRequest.getData().getEndTime();
				String dir = logQueryRequest.getData().getDirection();

				// Starting with 1=1 lets each filter be appended as "and ..."; parameters are
				// added in the same order as their placeholders. For example, sendId "S1" plus a
				// start time gives " from Logs a where 1=1  and sendId=? and createDate >=?" with
				// parameters [S1, parsed time].
				hql = " from Logs a where 1=1 ";
				List paraList = new ArrayList();
				if (StringUtils.isNotBlank(sendId)) {
					hql += " and sendId=?";
					paraList.add(sendId);
				}
				if (StringUtils.isNotBlank(receiveId)) {
					hql += " and receiveId=?";
					paraList.add(receiveId);
				}
				if (StringUtils.isNotBlank(dir)) {
					hql += " and direction=?";
					paraList.add(dir);
				}
				if (StringUtils.isNotBlank(startTime)) {
					hql += " and createDate >=?";
					paraList.add(Helper.date.str2Time(startTime));
				}
				if (StringUtils.isNotBlank(endTime)) {
					hql += " and createDate <=?";
					paraList.add(Helper.date.str2Time(endTime));
				}
				// The count query shares the same filters and parameters, so the record count
				// matches the rows being paged.
				String countHql = "select count(*) " + hql;
				Page page = LogUtil.findPageByQuery(hql, countHql, pageSize, pageIndex, false, paraList.toArray());
				// The page is sent in the log-query reply format instead of the shared Response.
				write(page, response);
				return;

			case "ICCARD_PASSWORD_INPUT":
				com.ecom.rpc.model.iccard_password_input_request.Request iccardPasswordInputRequest = Helper.xml.unmarshal(com.ecom.rpc.model.iccard_password_input_request.Request.class, data);
				// Kept in static Const state, so it is shared by every later request in this
				// process; the reply carries only success.
				Const.cardPassword = iccardPasswordInputRequest.getData().getPassword();
				break;

			case "ICCARD_PASSWORD_VALID":
				com.ecom.rpc.model.iccard_password_valid_request.Request iccardPasswordValidRequest = Helper.xml.unmarshal(com.ecom.rpc.model.iccard_password_valid_request.Request.class, data);
				Object[] result = SignService.verifyPassword(iccardPasswordValidRequest.getData().getPassword());
				// Only the first element of the returned array is read, as a boolean that decides
				// the success flag.
				if(!(boolean) result[0]) {
					res.setSuccess("false");
				}
				break;

			case "APP_STATUS_QUERY":
				Response resp = new Response();
				resp.setSuccess("true");
				resp.setData(new Data());
				// Status is "0" only when SERVER_ACTIVE is 0; any other value, such as 2 after a
				// CONFIG that stopped the apps, reports "1".
				resp.getData().setStatus(Const.SERVER_ACTIVE == 0 ? "0" : "1");
				write(resp, response);
				return;

			case "SHUTDOWN_APP":
			    // The server is stopped and the JavaFX platform exited before the JVM ends with
			    // status -1, so no reply is ever written.
			    ActionService.stopServer();
				Platform.exit();
				System.exit(-1);
			    return;

			case "START_FLOW":
			    ActionService.doStartAllFlow();
			    break;

			case "STOP_FLOW":
			    ActionService.doStopAllFlow();
			    break;

			case "LICENSE_REGIST":
				com.ecom.rpc.model.license_regist_request.Request licenseRegistRequest = Helper.xml.unmarshal(com.ecom.rpc.model.license_regist_request.Request.class, data);
                // Current time in milliseconds, used both as salt for the signature and as the
                // request timestamp.
                String salt = System.currentTimeMillis() + "";

				com.ecom.eport.model.license.request.Request licenseRequest = new com.ecom.eport.model.license.request.Request();
				com.ecom.rpc.model.license_regist_response.Response licenseRegistResponse = new com.ecom.rpc.model.license_regist_response.Response();
				licenseRequest.setHinfo(new Hinfo());
				Map hinfoMap = ClientHelper.getHinfo();
				licenseRequest.getHinfo().setCpu((String) hinfoMap.get("cpu"));
				licenseRequest.getHinfo().setMac((String) hinfoMap.get("mac"));
				licenseRequest.getHinfo().setAll(Helper.json.JSON_Object2String(hinfoMap));
                // 保证相同模块每次签名结果不同
				licenseRequest.setSignD(Base64.encodeBase64String(KeyUtil.sign((licenseRequest.getHinfo().getCpu() + salt).getBytes(), Const.KEY_D1, Const.key_alias, Const.key_password)));
				licenseRequest.setRegistInfo(new RegistInfo());
				licenseRequest.getRegistInfo().setClientId(licenseRegistRequest.getUkey());
				licenseRequest.getRegistInfo().setCompanyName(licenseRegistRequest.getUserCode());
				licenseRequest.getRegistInfo().setLicenseType("3");
				// 添加盐到 licenseRequest 然后加密一起写入文件
                licenseRequest.setTimestamp(salt);
                licenseRequest.setKeyD2(Base64.encodeBase64String(Const.KEY_D2));

				// The whole license request is marshalled to XML and then encrypted with KEY_A2
				// before it is written.
				byte[] requestBytes = Helper.xml.marshal2Byte(com.ecom.eport.model.license.request.Request.class, licenseRequest);
				byte[] encryptedData = KeyUtil.encryptByKey2(requestBytes, Const.KEY_A2);
				File requestDir = new File(licenseRegistRequest.getRequestFileSavePath() + File.separatorChar);
				File requestFile = new File(licenseRegistRequest.getRequestFileSavePath() + File.separatorChar + licenseRegistRequest.getUkey() + ".request");
				// The ukey becomes part of the file name, so the canonical parent of the request
				// file must be the save directory; a ukey such as "a/b" puts the parent at path/a
				// and is rejected with an IOException, which the catch reports as failure.
				if (!requestDir.getCanonicalFile().equals(requestFile.getCanonicalFile().getParentFile())) {
					throw new IOException("invalid ukey: " + licenseRegistRequest.getUkey());
				}
				FileUtils.writeByteArrayToFile(requestFile, encryptedData);

				licenseRegistResponse.setSuccess("true");
				// write生成返回xml
				write(licenseRegistResponse, response);
				return;

			case "LICENSE_IMPORT":
				com.ecom.rpc.model.license_import_request.Request licenseImportRequest = Helper.xml.unmarshal(com.ecom.rpc.model.license_import_request.Request.class, data);
				File licenseFile = new File(licenseImportRequest.getLicenseFilePath());
				// A missing license file ends with success false through the shared reply.
				if(!licenseFile.exists()) {
					res.setSuccess("false");
					break;
				}
				byte[] licenseData = FileUtils.readFileToByteArray(licenseFile);
				// Parsing happens before the copy, so data that makes the parser throw is never
				// written into libPath.
				ClientHelper.parseLicenseFile(licenseData);
				FileUtils.writeByteArrayToFile(new File(Const.libPath + Const.license_file), licenseData);
				break;

			default:
				// Unknown actions still get a reply, with success false and a fixed result text.
				res.setSuccess("false");
				res.setResult("unknown action");
				break;
			}

			// Reached only by cases that break out of the switch; cases with their own reply
			// format return earlier.
			write(res, response);

		} catch (Throwable e) {
			// Any Throwable, including failures inside a case after the flag was set to true,
			// overwrites it to false and sends the exception message.
			try {
				res.setSuccess("false");
				res.setResult(e.getMessage());
				write(res, response);
			} catch (JAXBException e1) {
				e1.printStackTrace();
			}
			log.error("CheckAction error", e);
		}
	}

	/**
	 * Marshals the license registration reply and delegates to the string overload of write.
	 */
	public void write(com.ecom.rpc.model.license_regist_response.Response res, HttpServletResponse response) throws JAXBException, IOException {
		// write生成返回xml
		byte[] bs = Helper.xml.marshal2Byte(com.ecom.rpc.model.license_regist_response.Response.class, res);
		write(new String(bs), response);
	}

	/**
	 * Copies each row of the page into a log-query row; every row is cast to Logs, so the page
	 * must hold only Logs entities.
	 */
	public void write(Page res, HttpServletResponse response) throws JAXBException, IOException {
		com.ecom.rpc.model.log_query_response.Response r = new com.ecom.rpc.model.log_query_response.Response();
		r.setSuccess("true");
		r.setData(new com.ecom.rpc.model.log_query_response.Data());
		// Records is the total count from the count query, not the number of rows on this page.
		r.getData().setRecordCount(String.valueOf(res.getRecords()));
		for (Object o : res.getRows()) {
			com.ecom.eport.pojo.Logs l = (com.ecom.eport.pojo.Logs) o;
			com.ecom.rpc.model.log_query_response.Row row = new com.ecom.rpc.model.log_query_response.Row();
			row.setSendId(l.getSendId());
			row.setReceiveId(l.getReceiveId());
			row.setFileName(l.getFileName());
			row.setDirection(l.getDirection());
			// Dates are turned back into strings by the same date helper that parsed the query
			// bounds.
			row.setCreateDate(Helper.date.time2Str(l.getCreateDate()));
			row.setStatus(String.valueOf(l.getStatus()));
			r.getData().getRow().add(row);
		}
		// write生成返回xml
		byte[] bs = Helper.xml.marshal2Byte(com.ecom.rpc.model.log_query_response.Response.class, r);
		write(new String(bs), response);
	}

	/**
	 * Marshals the shared app status Response used by most cases and by the error handler.
	 */
	public void write(Response res, HttpServletResponse response) throws JAXBException, IOException {
		// write生成返回xml
		byte[] bs = Helper.xml.marshal2Byte(Response.class, res);
		write(new String(bs), response);
	}

}
