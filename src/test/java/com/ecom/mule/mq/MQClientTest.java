package com.ecom.mule.mq;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQQueueManager;
import com.ibm.mq.constants.CMQC;

/** The IBM MQ clients over the folder-backed stand-in (their queue manager and queue q1 on this machine). */
public class MQClientTest {

	static File doc;

	@BeforeAll
	static void start() throws Exception {
		System.setProperty("mq.stub.dir", Files.createTempDirectory("mq").toString());
		IBMMQ.setHostname("127.0.0.1");
		WSMQSenderS.setHostname("127.0.0.1");
		doc = File.createTempFile("doc", ".xml");
	}

	/** One client sends twice and takes both back: each call connects again after the last one closed. */
	@Test
	void aClientSendsAndReceivesAgainAfterItsLastCall() throws Exception {
		IBMMQ mq = new IBMMQ();
		mq.sendFileMessage(doc);
		mq.sendFileMessage(doc);
		assertEquals(doc, mq.receiveFileMessage());
		assertEquals(doc, mq.receiveFileMessage());
		WSMQSenderS s = new WSMQSenderS();
		s.sendFileMessage(doc);
		s.sendFileMessage(doc);
		assertNotNull(s.receiveFileMessage());
		assertNotNull(s.receiveFileMessage());
	}

	/** The queue cannot be opened (the stand-in's folder is a file): the send says so. */
	@Test
	void aSendThatFailsThrows() throws Exception {
		String dir = System.getProperty("mq.stub.dir");
		System.setProperty("mq.stub.dir", doc.getPath());
		try {
			assertThrows(MQException.class, () -> new IBMMQ().sendFileMessage(doc));
			assertThrows(MQException.class, () -> new WSMQSenderS().sendFileMessage(doc));
		} finally {
			System.setProperty("mq.stub.dir", dir);
		}
	}

	/** A string-format message holds the text alone, which a reader takes as the whole body. */
	@Test
	void aTextMessageIsTheTextAlone() throws Exception {
		WSMQ wsmq = new WSMQ("QM", "TEXT.Q", "127.0.0.1");
		try {
			new WSMQSender(wsmq).sendMessage("报文 text");
		} finally {
			wsmq.closeAll();
		}
		MQMessage m = new MQMessage();
		new MQQueueManager("QM").accessQueue("TEXT.Q", CMQC.MQOO_INPUT_SHARED).get(m, new MQGetMessageOptions());
		byte[] body = new byte[m.getDataLength()];
		m.readFully(body);
		assertArrayEquals("报文 text".getBytes("UTF-8"), body);
	}
}
