/*
 * Pairs a string flag with one live connection, either an Apache Commons Net FTPClient or an IBM
 * MQ queue manager. Each constructor sets only its own connection type and the flag, leaving the
 * other connection null, and the setters can replace any field later.
 */
package com.ecom.mule.model;

import com.ibm.mq.MQQueueManager;

import org.apache.commons.net.ftp.FTPClient;

public class ConnectionObject {

	private FTPClient ftpClient;
	private String flag;
	private MQQueueManager mqQueueManager;

	public ConnectionObject(FTPClient ftpClient, String flag) {
		this.ftpClient = ftpClient;
		this.flag = flag;
	}

	public ConnectionObject(MQQueueManager mqQueueManager, String flag) {
		this.mqQueueManager = mqQueueManager;
		this.flag = flag;
	}

	public FTPClient getFtpClient() {
		return ftpClient;
	}

	public void setFtpClient(FTPClient ftpClient) {
		this.ftpClient = ftpClient;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public MQQueueManager getMqQueueManager() {
		return mqQueueManager;
	}

	public void setMqQueueManager(MQQueueManager mqQueueManager) {
		this.mqQueueManager = mqQueueManager;
	}

}
