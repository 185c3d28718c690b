/*
 * Stand-in for com.ibm.mq.MQEnvironment of the IBM MQ Java client (part of the folder-backed MQ
 * stand-in, see MQQueueManager). The connection settings are kept but not used: no queue manager
 * is reached over the network.
 */
package com.ibm.mq;

import java.util.Hashtable;

public class MQEnvironment {
	public static String hostname;
	public static String channel;
	public static int port = 1414;
	public static String userID;
	public static String password;
	public static int CCSID;
	public static Hashtable<String, Object> properties = new Hashtable<String, Object>();

	public static MQPoolToken addConnectionPoolToken() {
		return new MQPoolToken();
	}
}
