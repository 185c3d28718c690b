/*
 * Stand-in for com.ibm.mq.MQQueueManager of the IBM MQ Java client. No queue manager can run
 * here, so this stand-in keeps each queue as a folder:
 * ${mq.stub.dir}/<queue manager>/<queue>/ (mq.stub.dir defaults to <java.io.tmpdir>/mq-stub),
 * one file per message (see MQQueue). A put takes effect at once; a get under MQGMO_SYNCPOINT
 * keeps its message aside until commit removes it or backout puts it back (close and disconnect
 * commit, as a normal disconnect of a queue manager does).
 */
package com.ibm.mq;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class MQQueueManager {

	private File dir;
	/** Messages got under syncpoint and not yet committed, each "<name>.msg.taken". */
	final List<File> taken = new ArrayList<File>();

	public MQQueueManager(String name) throws MQException {
		String base = System.getProperty("mq.stub.dir", System.getProperty("java.io.tmpdir") + File.separator + "mq-stub");
		dir = new File(base, name.trim());
	}

	public MQQueue accessQueue(String name, int openOptions) throws MQException {
		return new MQQueue(this, new File(dir, name.trim()));
	}

	public MQQueue accessQueue(String name, int openOptions, String queueManagerName, String dynamicQueueName, String alternateUserId)
			throws MQException {
		return accessQueue(name, openOptions);
	}

	public synchronized void commit() throws MQException {
		for (File f : taken) {
			f.delete();
		}
		taken.clear();
	}

	public synchronized void backout() throws MQException {
		try {
			for (File f : taken) {
				String n = f.getName();
				Files.move(f.toPath(), new File(f.getParentFile(), n.substring(0, n.length() - ".taken".length())).toPath(),
						StandardCopyOption.ATOMIC_MOVE);
			}
			taken.clear();
		} catch (IOException e) {
			throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_UNEXPECTED_ERROR, e);
		}
	}

	public void close() throws MQException {
		commit();
	}

	public void disconnect() throws MQException {
		commit();
	}
}
