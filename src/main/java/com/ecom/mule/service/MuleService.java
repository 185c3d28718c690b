/*
 * Builds Mule runtimes from XML flow templates and controls their lifecycle and the message
 * traffic into them. Each start method loads a template through ResHelper, fills its ${...}
 * placeholders from SystemConfig and Const, and hands the text to startMuleApp. startMuleApp
 * registers the running context in the shared appMap under a name: the flow id, RECEIVE_FLOW or
 * MULE_FLOW. disposeMuleApp and the two static send methods look contexts up by that name.
 * restartAllMuleApp and stopAllMuleApp toggle the global stop flags and the RabbitMQ receiver
 * rather than tearing the Mule contexts down.
 */
package com.ecom.mule.service;

import com.ecom.eport.exception.AppException;
import com.ecom.eport.pojo.SendFlow;
import com.ecom.eport.pojo.SystemConfig;
import com.ecom.eport.service.EportService;
import com.ecom.extra.Const;
import com.ecom.extra.util.ClientHelper;
import com.ecom.extra.util.Helper;
import com.ecom.extra.util.PingHelper;
import com.ecom.extra.util.ResHelper;
import com.ecom.mule.component.RabbitMqComponent;
import com.ecom.mule.transformer2.receive.ReceiveTransferTask;
import com.ecom.rpc.util.RpcHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mule.api.MuleContext;
import org.mule.api.MuleException;
import org.mule.api.context.MuleContextFactory;
import org.mule.config.ConfigResource;
import org.mule.config.spring.SpringXmlConfigurationBuilder;
import org.mule.context.DefaultMuleContextFactory;

public class MuleService {

	/**
	 * Shared by all instances because it is static.
	 */
	private static Log log = LogFactory.getLog(MuleService.class);

	private static final String SEND_FLOW = "SEND_FLOW";
	private static final String RECEIVE_FLOW = "RECEIVE_FLOW";
	private static final String MULE_FLOW = "MULE_FLOW";

	/**
	 * Maps a config name to its running MuleContext; static, so every MuleService instance and the
	 * static send methods see the same entries.
	 */
	private static Map appMap = new HashMap();

	public static Map<String, String> resendMap = new ConcurrentHashMap<String, String>();

	/**
	 * Static, so the one-time Mule flow start in restartAllMuleApp happens once per loaded class,
	 * not once per instance.
	 */
	private static boolean first = true;

	/**
	 * 启动指定流程
	 * 
	 * @throws AppException
	 */
	public void startSendFlow(SendFlow po, SystemConfig config) throws AppException {
		// The flow id from po is both a template value and the appMap key, so
		// disposeMuleApp(po.getId()) later stops exactly this flow.
		try {

			if (config == null) {
				config = EportService.getSystemConfig2();
			}

			String s = ResHelper.getResString2(ResHelper.getSendFlowResName());

			// A blank template or a config still null after the fallback lookup stops the start
			// before any Mule context is created.
			if (StringUtils.isBlank(s) || config == null) {
				throw new AppException("\u7cfb\u7edf\u914d\u7f6e\u6587\u4ef6\u4e3a\u7a7a,\u8bf7\u68c0\u67e5\u8bb8\u53ef\u8bc1\u662f\u5426\u5b89\u88c5\u6b63\u786e.");
			}

			s = StringUtils.replace(s, "${outgoing}", po.getSendFolder());
			s = StringUtils.replace(s, "${backup}", Const.backupPath);

			s = StringUtils.replace(s, "${serverAddress}", config.getServerAddress());
			s = StringUtils.replace(s, "${flowId}", po.getId());
			s = StringUtils.replace(s, "${defaultEcoding}", Const.SYSTEM_ENCODING);
			s = StringUtils.replace(s, "${errorPath}", Const.errorPath + "send");
			s = StringUtils.replace(s, "${resendTime}", Const.resendTime + "");
			s = StringUtils.replace(s, "${polling_time}", Const.SEND_POLLING + "");

			//自定义connector配置
			s = StringUtils.replace(s,
					"<file:connector name=\"file\" streaming=\"false\" doc:name=\"File\" />", 
					"<file:connector name=\"file\" streaming=\"true\" doc:name=\"File\" />");

			// Removing the comparator attribute leaves the file connector in its default order for
			// polled files.
			s = StringUtils.remove(s, "comparator=\"org.mule.transport.file.comparator.OlderFirstComparator\"");
			
			//文件最小修改时间
			s = StringUtils.replace(s, "fileAge=\"60000\"", "fileAge=\"" + Const.file_age + "\"");
			// The substituted template is used only when isIOCFlow is false; otherwise
			// send-flow.md under configPath is passed to Mule as it stands, with no placeholders
			// filled.
			if (Const.isIOCFlow) {
				InputStream is = new FileInputStream(new File(Const.configPath + File.separatorChar + "send-flow.md"));
				startMuleApp(po.getId(), is);
			} else {
				startMuleApp(po.getId(), Helper.conver.converString2InputStream(s));
			}

		} catch (AppException e) {
			// AppException is rethrown as is so its own message survives, while any other
			// exception is wrapped in a generic start error.
			throw e;
		} catch (Exception e) {
			throw new AppException("\u542f\u52a8\u53d1\u9001\u6d41\u7a0b\u9519\u8bef,\u8bf7\u68c0\u67e5\u7cfb\u7edf\u914d\u7f6e.", e);
		}
	}

	/**
	 * Starts the inbound flow under the fixed key RECEIVE_FLOW, using the receive polling time and
	 * the temp inbound and error paths from Const.
	 */
	public void startReceiveFlow(SystemConfig config) throws AppException {
		try {

			if (config == null) {
				config = EportService.getSystemConfig2();
			}

			String s = ResHelper.getResString2(ResHelper.getReveiveFlowResName());

			if (StringUtils.isBlank(s) || config == null) {
				throw new AppException("\u7cfb\u7edf\u914d\u7f6e\u6587\u4ef6\u4e3a\u7a7a,\u8bf7\u5c1d\u8bd5\u91cd\u542f\u670d\u52a1\u5668.");
			}

			s = StringUtils.replace(s, "${polling_time}", Const.receive_polling + "");

			String cip = null;
			// A non-blank client IP selects the address stored in the config; otherwise the
			// address is built from the IP the machine reports at runtime.
			if (StringUtils.isNotBlank(config.getClientIp())) {
				cip = config.getClientAddress();
			} else {
				cip = Helper.buildClientUrl(ClientHelper.getCurrentClientIp(), config);
			}
			s = StringUtils.replace(s, "${clientAddress}", cip);
			s = StringUtils.replace(s, "${defaultEcoding}", Const.SYSTEM_ENCODING);

			s = StringUtils.replace(s, "${inbound}", Const.tempInboundPath);
			s = StringUtils.replace(s, "${errorPath}", Const.errorInboundPath);

			startMuleApp(RECEIVE_FLOW, Helper.conver.converString2InputStream(s));
		} catch (AppException e) {
			throw e;
		} catch (Exception e) {
			throw new AppException("\u542f\u52a8\u63a5\u6536\u6d41\u7a0b\u9519\u8bef,\u8bf7\u68c0\u67e5\u7cfb\u7edf\u914d\u7f6e.", e);
		}
	}

	/**
	 * 启动流程
	 * 
	 * @throws AppException
	 */
	public void startMuleFlow() throws AppException {
		// Starts the combined flow under MULE_FLOW, the only context that sendSendMessage and
		// sendReceiveMessage deliver to.
		try {

			SystemConfig config = EportService.getSystemConfig2();

			String s = ResHelper.getResString2(ResHelper.getAllFlowResName());

			if (StringUtils.isBlank(s) || config == null) {
				throw new AppException("\u7cfb\u7edf\u914d\u7f6e\u6587\u4ef6\u4e3a\u7a7a,\u8bf7\u5c1d\u8bd5\u91cd\u542f\u670d\u52a1\u5668.");
			}

			// Unlike startSendFlow, the file read here still goes through the placeholder
			// substitution below.
			if (Const.isIOCFlow) {
				s = FileUtils.readFileToString(new File(Const.configPath + File.separatorChar + "send-flow.md"));
			}

			s = StringUtils.replace(s, "${defaultEcoding}", Const.SYSTEM_ENCODING);
			s = StringUtils.replace(s, "${receive_polling_time}", "3000030000");
			s = StringUtils.replace(s, "${send_polling_time}", Const.SEND_POLLING + "");

			if (Const.isDebug) {
			}

			startMuleApp(MULE_FLOW, Helper.conver.converString2InputStream(s));
		} catch (AppException e) {
			throw e;
		} catch (Exception e) {
			throw new AppException("\u542f\u52a8\u63a5\u6536\u6d41\u7a0b\u9519\u8bef,\u8bf7\u68c0\u67e5\u7cfb\u7edf\u914d\u7f6e.", e);
		}
	}

	/**
	 * 停止某一个流程
	 * 
	 * @param configName
	 * @throws AppException
	 */
	public void disposeMuleApp(String configName) throws AppException {
		// Stops the context only if it is running but disposes it whenever one exists; an unknown
		// name just removes nothing and returns.
		try {

			MuleContext context = (MuleContext) appMap.get(configName);
			if (context != null && context.isStarted()) {
				context.stop();
			}

			if (context != null) {
				context.dispose();
			}
			appMap.remove(configName);

		} catch (Exception e) {
			throw new AppException("\u505c\u6b62\u6d41\u7a0b\u9519\u8bef.", e);
		}
	}

	/**
	 * 重启流程
	 * 
	 * @throws AppException
	 */
	public void restartAllMuleApp() throws AppException {
		// A null config fails on isEnable with a NullPointerException, which the generic catch
		// turns into an AppException.
		try {
			//启动之前判断 用户编号和服务器地址名称是否都填了
			SystemConfig config = EportService.getSystemConfig2();
			if (!config.isEnable()) {
				throw new AppException("\u7528\u6237\u7f16\u53f7\u6216\u670d\u52a1\u5668\u7f16\u53f7\u6ca1\u6709\u586b\u5199");
			}
			// The Mule flow and the AS3 receive task start only on the first successful call;
			// later calls reuse them, since stopAllMuleApp never disposes them.
			if (first) {
				log.info("first start flow...");
				startMuleFlow();
				ReceiveTransferTask.initAS3ReceiveTask();
				first = false;
			} else {
				log.info("start flow...");
			}

			RabbitMqComponent.startReveiveMessage();
			//当前配置的唯一标识
			Const.SYSTEM_CONFIG_FLAG = UUID.randomUUID().toString();

			Const.send_stop = false;
			Const.receive_stop = false;

			startPingJob(config);
			//发送系统启动信息
			RpcHelper.sendTaskStartRequest();
		} catch (AppException e) {
			throw e;
		} catch (Exception e) {
			throw new AppException("\u91cd\u542f\u6d41\u7a0b\u9519\u8bef.", e);
		}
	}

	/**
	 * 停止所有流程
	 * 
	 * @throws AppException
	 */
	public void stopAllMuleApp() throws AppException {
		// Only stops RabbitMQ receiving and raises the stop flags; Mule contexts in appMap stay
		// started.
		try {
			log.info("stop flow...");
			RabbitMqComponent.stopReceiveMessage();

			Const.send_stop = true;
			Const.receive_stop = true;
		} catch (Exception e) {
			throw new AppException("\u505c\u6b62\u6d41\u7a0b\u9519\u8bef.", e);
		}
	}

	/**
	 * 启动一个流程
	 * 
	 * @param configName
	 * @param configIs
	 * @throws Exception
	 */
	private void startMuleApp(String configName, InputStream configIs) throws Exception {
		// A second start under an existing name overwrites the map entry, so disposeMuleApp
		// afterwards reaches only the newer context.
		MuleContextFactory muleContextFactory = new DefaultMuleContextFactory();
		ConfigResource r = new ConfigResource(configName, configIs);
		MuleContext muleContext = muleContextFactory.createMuleContext(new SpringXmlConfigurationBuilder(new ConfigResource[] { r }));
		muleContext.start();
		appMap.put(configName, muleContext);
	}

	/**
	 * Ping targets are the server host, taken via URL.getHost so scheme, port and path are
	 * dropped, and the client IP; either stays an empty string when its config value is blank.
	 */
	private void startPingJob(SystemConfig config) {
		if (Const.isStartPingJobWhenFlowStart) {
			try {
				String[] host = new String[] { "", "" }; //服务器地址  客户机地址
				String serverAddress = config.getServerAddress();
				if (StringUtils.isNotBlank(serverAddress)) {
					URL u = new URL(serverAddress);
					host[0] = u.getHost();
				}
				String clientIp = config.getClientIp();
				if (StringUtils.isNotBlank(clientIp)) {
					host[1] = clientIp;
				}
				PingHelper.startPingJob(host);
			} catch (Exception e) {
				// Failures are only logged so that a bad server address does not abort
				// restartAllMuleApp.
				log.error("startPingJob error:" + e.getMessage(), e);
			}
		}
	}

	/**
	 * 写入发件消息
	 * 
	 * @param message
	 * @throws MuleException
	 */
	public static void sendSendMessage(Object message) throws MuleException {
		// Does nothing when MULE_FLOW has not been started, so messages sent before startup are
		// dropped silently.
		MuleContext context = (MuleContext) appMap.get(MULE_FLOW);
		if (context != null) {
			context.getClient().send("vm://send_queue_v2", message, null);
		}
	}

	/**
	 * 写入收件消息
	 * 
	 * @param message
	 * @throws MuleException
	 */
	public static void sendReceiveMessage(Object message) throws MuleException {
		// Up to three synchronous sends with a 5000 ms timeout each, separated by one-second
		// pauses; the first two failures are logged, the third is thrown to the caller.
		MuleContext context = (MuleContext) appMap.get(MULE_FLOW);
		if (context != null) {
			try {
				context.getClient().send("vm://receive_queue_v2", message, null, 5000);
			} catch (Exception e) {
				log.error("sendReceiveMessage error:1:" + e.getMessage());
				try {
					Thread.sleep(1000);
					context.getClient().send("vm://receive_queue_v2", message, null, 5000);
				} catch (Exception e2) {
					log.error("sendReceiveMessage error:2:" + e2.getMessage());
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
					}
					context.getClient().send("vm://receive_queue_v2", message, null, 5000);
				}
			}
		}
	}
}
