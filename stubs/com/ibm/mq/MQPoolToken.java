/*
 * Stand-in for com.ibm.mq.MQPoolToken of the IBM MQ Java client: a token with no pool behind it
 * (part of the folder-backed MQ stand-in, see MQQueueManager).
 */
package com.ibm.mq;

public class MQPoolToken {
}
