/*
 * Stand-in for com.ibm.mq.constants.MQConstants of the IBM MQ Java client (part of the
 * folder-backed MQ stand-in, see com.ibm.mq.MQQueueManager).
 */
package com.ibm.mq.constants;

public interface MQConstants extends CMQC {
	String TRANSPORT_PROPERTY = "transport";
	String TRANSPORT_MQSERIES = "MQSeries";
}
