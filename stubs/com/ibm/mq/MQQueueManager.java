/*
 * Stand-in for com.ibm.mq.MQQueueManager of the IBM MQ Java client. No queue manager can run
 * here, so this stand-in keeps each queue as a folder:
 * ${mq.stub.dir}/<queue manager>/<queue>/ (mq.stub.dir defaults to <java.io.tmpdir>/mq-stub),
 * one file per message (see MQQueue). There are no transactions: put and get take effect at
 * once, and commit does nothing.
 */
package com.ibm.mq;

import java.io.File;

public class MQQueueManager {

	private File dir;

	public MQQueueManager(String name) throws MQException {
		String base = System.getProperty("mq.stub.dir", System.getProperty("java.io.tmpdir") + File.separator + "mq-stub");
		dir = new File(base, name.trim());
	}

	public MQQueue accessQueue(String name, int openOptions) throws MQException {
		return new MQQueue(new File(dir, name.trim()));
	}

	public MQQueue accessQueue(String name, int openOptions, String queueManagerName, String dynamicQueueName, String alternateUserId)
			throws MQException {
		return accessQueue(name, openOptions);
	}

	public void commit() throws MQException {
	}

	public void close() throws MQException {
	}

	public void disconnect() throws MQException {
	}
}
