/*
 * Moves files over IBM MQ. sendMessage puts one file's bytes on the configured send queue as a
 * single message, commits, and marks the task sent. receiveMessage drains the configured receive
 * queue under syncpoint, saving each message to a temp file and handing it to Mule before it
 * commits. Both methods build their queue manager by writing host, channel, credentials, CCSID and
 * port into the static MQEnvironment just before connecting. A blank user, password or CCSID
 * therefore leaves whatever an earlier call set there. The receive outcome is reported through
 * Const.SERVER_ACTIVE.
 */
package com.ecom.mule.component;

import com.ecom.eport.exception.AppException;
import com.ecom.eport.pojo.SystemConfig;
import com.ecom.eport.service.EportService;
import com.ecom.eport.service.LogService;
import com.ecom.extra.Const;
import com.ecom.mule.mq.WSMQ;
import com.ecom.mule.mq.WSMQReceiver;
import com.ecom.mule.service.MuleService;
import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;
import com.ibm.mq.constants.CMQC;
import com.ibm.mq.constants.MQConstants;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mule.api.MuleException;

public class IBMMqComponent {
	private static Log log = LogFactory.getLog(IBMMqComponent.class);
	private static MQQueueManager sendMqManager = null;
	private static MQQueueManager receiveMqManager = null;

	/**
	 * Any failure, including the put or the log status change, is wrapped in an AppException. The
	 * queue and manager are closed and disconnected either way.
	 */
	public void sendMessage(String id, File file) throws Exception {
		MQQueue queue = null;
		MQQueueManager mqManager = null;
		try {
			log.info("<--mq go:"+id);
			SystemConfig config = EportService.getSystemConfig();
			mqManager = createSendConnection(config);
			// output + fail if quiescing
			int openOptions = CMQC.MQOO_OUTPUT | CMQC.MQOO_FAIL_IF_QUIESCING;
			queue = mqManager.accessQueue(config.getMqQueueName(), openOptions, null, null, null); 
			MQPutMessageOptions pmo = new MQPutMessageOptions();
			MQMessage message = new MQMessage();
			// The caller's id goes into the correlation id as bytes in the platform default
			// charset.
			message.correlationId = id.getBytes();
			
			// The whole file is read into memory and written as one message body.
			message.write(FileUtils.readFileToByteArray(file));
			queue.put(message, pmo);
			// The task status changes to sent only after commit returns.
			mqManager.commit(); 
			
			//change status 
			LogService.changeLogStatus(
					Const.TASK_STATUS_SENDED, id);
			log.info("<--mq finish:"+id);
		} catch (Exception e) {
			throw new AppException("IBMMq发送错误" + e.getMessage(), e);
		} finally {
			try {
				if (queue != null) {
					queue.close();
					queue = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (mqManager != null) {
				try {
					mqManager.close();
					mqManager.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Runs one drain pass and returns once the queue reports no message.
	 */
	public void startReceiveMessage() throws AppException {
		receiveMessage();
	}

	/**
	 * Gets messages in a loop until the queue reports none, then sets SERVER_ACTIVE to 0. On any
	 * other failure, SERVER_ACTIVE becomes 1, or 2 when it was already 2 or Const.licenseError is
	 * set, and the error is rethrown as an AppException.
	 */
	private void receiveMessage() throws AppException {
		MQQueue queue = null;
		MQQueueManager mqManager = null;
		try {
			log.info("-->mq go");
			SystemConfig config = EportService.getSystemConfig();
			
			mqManager = createReceiveConnection(config);
			// input shared + fail if quiescing
			int openOptions = CMQC.MQOO_INPUT_SHARED | CMQC.MQOO_FAIL_IF_QUIESCING;
			queue = mqManager.accessQueue(config.getQmQueueName(), openOptions, null,                //queue manager
					null,                  //dynamic queue name
					null);               //alternate user id

			MQGetMessageOptions gmo = new MQGetMessageOptions();
			// The options are added with +=, so each flag must be a separate bit that the default
			// options do not already hold. Under syncpoint, a message that has been got leaves the
			// queue only when commit runs.
			gmo.options += CMQC.MQGMO_SYNCPOINT;
			gmo.options += CMQC.MQGMO_WAIT;
			gmo.options += CMQC.MQGMO_FAIL_IF_QUIESCING;
			// Each get waits up to 100 ms, so an empty queue ends the pass after about that delay.
			gmo.waitInterval = 100; //100ms
			boolean flag = true;
			while (flag) {
				try{
					MQMessage inMsg = new MQMessage();
					queue.get(inMsg, gmo);
					
					// getDataLength gives the length of the unread body, so the whole message is
					// read at once.
					byte[] body = new byte[inMsg.getDataLength()];
					inMsg.readFully(body);
					
					// If saving throws, the commit is skipped and the catch below backs the
					// message out.
					saveReceiveObject(body);
					//commit after saved
					mqManager.commit();
				}catch(Exception e) {
					// 2033: no message available
					if (e instanceof MQException && e.getMessage()!=null && e.getMessage().contains("2033")) {
						// The only normal way out of the loop.
						flag = false;
					} else {
						// Any other error backs out the message got, which stays on the queue, and
						// leaves the loop and ends this receive as a failure.
						mqManager.backout();
						throw e;	
					}
				}
			}

			Const.SERVER_ACTIVE = 0;
		} catch (Exception e) {
			if (Const.SERVER_ACTIVE == 2 || Const.licenseError) {
				Const.SERVER_ACTIVE = 2;
			} else {
				Const.SERVER_ACTIVE = 1;
			}
			throw new AppException("IBMMq接收错误:" + e.getMessage(), e);
		} finally {
			log.info("-->mq finish");
			try {
				if (queue != null) {
					queue.close();
					queue = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (mqManager != null) {
				try {
					mqManager.close();
					mqManager.disconnect();
				} catch (MQException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Stores the bytes as <tempInboundPath><uuid>.dat under a new random UUID, opens a receive log
	 * with that id, then passes the id to Mule. A null body saves nothing and the commit still
	 * runs.
	 */
	private void saveReceiveObject(byte[] message) throws IOException, MuleException {
		if (message != null) {
			String messageId = UUID.randomUUID().toString();

			// tempInboundPath is joined directly to the name, so it must end with a path
			// separator.
			File tmpFile = new File(Const.tempInboundPath + messageId
					+ ".dat");
			FileUtils.writeByteArrayToFile(tmpFile, message);
			LogService.startReceiveLog(messageId, null, null);
			MuleService.sendReceiveMessage(messageId);
		}
	}

	/**
	 * Fills MQEnvironment from the send (Mq) settings and connects to the named send queue
	 * manager.
	 */
	private MQQueueManager createSendConnection(SystemConfig config)throws MQException {
		MQEnvironment.hostname = config.getMqAddress();
		MQEnvironment.channel = config.getMqLinkName();
		if (StringUtils.isNotBlank(config.getMqUserName())) {
			MQEnvironment.userID = config.getMqUserName();
		}
		if (StringUtils.isNotBlank(config.getMqPassword())) {
			MQEnvironment.password = config.getMqPassword();
		}

		if (StringUtils.isNotBlank(config.getMqCcsid())) {
			// A non-numeric CCSID string throws NumberFormatException here, and the calling method
			// wraps it.
			MQEnvironment.CCSID = new Integer(config.getMqCcsid());
		}
		MQEnvironment.port = config.getMqPort();
		MQEnvironment.properties.put(MQConstants.TRANSPORT_PROPERTY,
				MQConstants.TRANSPORT_MQSERIES);
		return new MQQueueManager(config.getMqManageName());
	}

	/**
	 * Does the same as createSendConnection, using the receive (Qm) settings.
	 */
	private MQQueueManager createReceiveConnection(SystemConfig config)
			throws MQException {
		MQEnvironment.hostname = config.getQmAddress();
		MQEnvironment.channel = config.getQmLinkName();
		if (StringUtils.isNotBlank(config.getQmUserName())) {
			MQEnvironment.userID = config.getQmUserName();
		}
		if (StringUtils.isNotBlank(config.getQmPassword())) {
			MQEnvironment.password = config.getQmPassword();
		}

		if (StringUtils.isNotBlank(config.getQmCcsid())) {
			MQEnvironment.CCSID = new Integer(config.getQmCcsid());
		}
		MQEnvironment.port = config.getQmPort();
		MQEnvironment.properties.put(MQConstants.TRANSPORT_PROPERTY,
				MQConstants.TRANSPORT_MQSERIES);
		return new MQQueueManager(config.getQmManageName());
	}

	public static MQQueueManager createMQQueueManager(String hostname, Integer port, String channel, String userID,
			String password){
		return null;
	}
	/**
	 * Manual run that starts a WSMQReceiver and stops it after 120000 + 30000 = 150000 ms, which
	 * is two and a half minutes, by clearing the static KEEP_RECEIVING flag.
	 */
	public static void main(String[] arg){
		WSMQ wsmq = new WSMQ("QM","receive","203.0.113.10");
		wsmq.setChannel("Server");
		wsmq.setPort(1414);
		WSMQReceiver receiver = new WSMQReceiver(wsmq);
		receiver.start();
		
		try {
			Thread.sleep(1000*60*2+1000*60/2);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		WSMQReceiver.KEEP_RECEIVING = false;
	}

}
