/*
 * Stand-in for com.ibm.mq.MQPutMessageOptions of the IBM MQ Java client: no options are read
 * (part of the folder-backed MQ stand-in, see MQQueueManager).
 */
package com.ibm.mq;

public class MQPutMessageOptions {
}
