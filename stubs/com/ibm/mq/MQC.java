/*
 * Stand-in for com.ibm.mq.MQC of the IBM MQ Java client: the same constants as CMQC (part of the
 * folder-backed MQ stand-in, see MQQueueManager).
 */
package com.ibm.mq;

import com.ibm.mq.constants.CMQC;

public interface MQC extends CMQC {
}
