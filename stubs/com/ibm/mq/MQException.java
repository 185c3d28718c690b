/*
 * Stand-in for com.ibm.mq.MQException of the IBM MQ Java client (part of the folder-backed MQ
 * stand-in, see MQQueueManager). The message names the reason code, e.g. 2033 for an empty queue.
 */
package com.ibm.mq;

public class MQException extends Exception {

	public int completionCode;
	public int reasonCode;

	public MQException(int completionCode, int reasonCode, Throwable cause) {
		super("MQ completion code " + completionCode + ", reason " + reasonCode, cause);
		this.completionCode = completionCode;
		this.reasonCode = reasonCode;
	}
}
