/*
 * Stand-in for com.ibm.mq.MQQueue of the IBM MQ Java client (part of the folder-backed MQ
 * stand-in, see MQQueueManager). Each message is one file <millis>-<counter>-<pid>.msg, written
 * under a .tmp name and then renamed; it holds the format (writeUTF), the correlation id (int
 * length, bytes) and then the body. A get takes the oldest file by renaming it first, so two
 * readers never get the same message; under MQGMO_SYNCPOINT the taken file stays until its queue
 * manager commits or backs out.
 */
package com.ibm.mq;

import com.ibm.mq.constants.CMQC;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicLong;

public class MQQueue {

	private static final AtomicLong counter = new AtomicLong();

	private MQQueueManager qm;
	private File dir;

	MQQueue(MQQueueManager qm, File dir) throws MQException {
		this.qm = qm;
		this.dir = dir;
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new MQException(CMQC.MQCC_FAILED, CMQC.MQRC_UNEXPECTED_ERROR, new IOException("Cannot create " + dir));
		}
	}

	public void put(MQMessage message, MQPutMessageOptions pmo) throws MQException {
		String name = String.format("%013d-%012d-%d", System.currentTimeMillis(), counter.incrementAndGet(), ProcessHandle.current().pid());
		try {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bo);
			out.writeUTF(message.format);
			out.writeInt(message.correlationId.length);
			out.write(message.correlationId);
			out.write(message.getBody());
			File tmp = new File(dir, name + ".tmp");
			Files.write(tmp.toPath(), bo.toByteArray());
			Files.move(tmp.toPath(), new File(dir, name + ".msg").toPath(), StandardCopyOption.ATOMIC_MOVE);
		} catch (IOException e) {
			throw new MQException(CMQC.MQCC_FAILED, CMQC.MQRC_UNEXPECTED_ERROR, e);
		}
	}

	/**
	 * Takes the oldest message. With MQGMO_WAIT it polls until waitInterval ms have passed
	 * (MQWI_UNLIMITED: for ever); an empty queue then throws reason 2033 (MQRC_NO_MSG_AVAILABLE).
	 */
	public void get(MQMessage message, MQGetMessageOptions gmo) throws MQException {
		boolean wait = (gmo.options & CMQC.MQGMO_WAIT) != 0;
		long end = System.currentTimeMillis() + gmo.waitInterval;
		try {
			while (true) {
				String[] names = dir.list((d, n) -> n.endsWith(".msg"));
				if (names != null) {
					Arrays.sort(names);
					for (String n : names) {
						File taken = new File(dir, n + ".taken");
						try {
							Files.move(new File(dir, n).toPath(), taken.toPath(), StandardCopyOption.ATOMIC_MOVE);
						} catch (IOException e) {
							continue; // another reader took it
						}
						byte[] data = Files.readAllBytes(taken.toPath());
						if ((gmo.options & CMQC.MQGMO_SYNCPOINT) != 0) {
							synchronized (qm) {
								qm.taken.add(taken);
							}
						} else {
							Files.delete(taken.toPath());
						}
						DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
						message.format = in.readUTF();
						message.correlationId = new byte[in.readInt()];
						in.readFully(message.correlationId);
						message.setBody(in.readAllBytes());
						return;
					}
				}
				long left = end - System.currentTimeMillis();
				if (!wait || (gmo.waitInterval != CMQC.MQWI_UNLIMITED && left <= 0)) {
					throw new MQException(CMQC.MQCC_FAILED, CMQC.MQRC_NO_MSG_AVAILABLE, null);
				}
				Thread.sleep(gmo.waitInterval == CMQC.MQWI_UNLIMITED ? 50 : Math.min(50, left));
			}
		} catch (IOException | InterruptedException e) {
			throw new MQException(CMQC.MQCC_FAILED, CMQC.MQRC_UNEXPECTED_ERROR, e);
		}
	}

	public void close() throws MQException {
	}
}
