/*
 * Stand-in for com.ibm.mq.MQGetMessageOptions of the IBM MQ Java client (part of the folder-backed
 * MQ stand-in, see MQQueueManager). MQQueue.get reads MQGMO_WAIT and waitInterval only.
 */
package com.ibm.mq;

public class MQGetMessageOptions {
	public int options;
	/** Milliseconds; MQWI_UNLIMITED (-1) waits for ever. */
	public int waitInterval;
	/** Not read: gets never match on ids. */
	public int matchOptions;
}
