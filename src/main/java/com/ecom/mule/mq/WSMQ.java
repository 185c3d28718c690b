/*
 * Keeps the settings for one queue manager and one queue and opens both lazily. getQM writes the
 * settings into the global MQEnvironment and connects on its first call. getQueue opens the queue
 * once and returns that handle afterwards. closeAll closes both, and the setters count only if
 * called before the first getQM.
 */
package com.ecom.mule.mq;

import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;
import com.ibm.mq.constants.MQConstants;

public class WSMQ {

	private String qm;
	private String queueName;
	private String ip;
	private String channel;
	private int port;
	/**
	 * -1 leaves MQEnvironment.CCSID at whatever value it already holds.
	 */
	private int ccsid = -1;
	private String userName;
	private String password;

	private MQQueueManager qManager = null;
	private MQQueue queue = null;

	public WSMQ(String qm, String queueName, String ip){
		this.qm = qm;
		this.queueName = queueName;
		this.ip = ip;
		this.channel = "SYSTEM.DEF.SVRCONN";
		this.port = 1414;
	}

	private void initEnvironment() {
		MQEnvironment.addConnectionPoolToken();
		
		MQEnvironment.hostname = ip;
		MQEnvironment.channel = channel;
		MQEnvironment.port = port;
		// With no user name, MQEnvironment keeps any userID and password set earlier by other code
		// in the JVM, because those fields are static.
		if (userName != null && !"".equals(userName)) {
			MQEnvironment.password = password;
			MQEnvironment.userID = userName;
		}
		MQEnvironment.properties.put(MQConstants.TRANSPORT_PROPERTY,
				MQConstants.TRANSPORT_MQSERIES);
		if (ccsid != -1)
			MQEnvironment.CCSID = ccsid;
	}

	public MQQueueManager getQM() throws Exception {
		if (qManager == null) {
			initEnvironment();
			qManager = new MQQueueManager(qm);
		}
		return qManager;
	}

	public MQQueue getQueue(int option) throws Exception {
		if (qManager == null)
			this.getQM();
		if (queue == null) {
			// The open options count only on the first call. A later call with other options, such
			// as a send after a receive on the same instance, gets the earlier handle.
			queue = qManager.accessQueue(queueName, option);
		}
		return queue;
	}

	public void closeAll() {
		if (queue != null)
			try {
				queue.close();
			} catch (MQException e) {
				e.printStackTrace();
			}
		if (qManager != null)
			try {
				qManager.close();
			} catch (MQException e) {
				e.printStackTrace();
			}
	}

	public void setUser(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}

	public void setCCSID(int ccsid) {
		this.ccsid = ccsid;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setPort(int port) {
		this.port = port;
	}
	
}
