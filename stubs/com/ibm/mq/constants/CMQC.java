/*
 * Stand-in for com.ibm.mq.constants.CMQC of the IBM MQ Java client: the constants the code uses,
 * with their MQ values. Part of the folder-backed MQ stand-in (see MQQueueManager).
 */
package com.ibm.mq.constants;

public interface CMQC {
	int MQOO_INPUT_AS_Q_DEF = 1;
	int MQOO_INPUT_SHARED = 2;
	int MQOO_OUTPUT = 16;
	int MQOO_FAIL_IF_QUIESCING = 8192;
	int MQGMO_WAIT = 1;
	int MQGMO_SYNCPOINT = 2;
	int MQGMO_FAIL_IF_QUIESCING = 8192;
	int MQGMO_CONVERT = 16384;
	int MQMO_NONE = 0;
	int MQWI_UNLIMITED = -1;
	int MQCC_FAILED = 2;
	int MQRC_NO_MSG_AVAILABLE = 2033;
	int MQRC_UNEXPECTED_ERROR = 2195;
}
