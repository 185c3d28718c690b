/*
 * Runs the document transfer end to end over IBM MQ, using a queue manager whose folder comes from
 * the mq.stub.dir property, and over RabbitMQ. Setup licenses the app, zeroes file_age, logs into
 * the console and saves one send flow to C001 and one receive flow from C001. Each test switches
 * the saved transfer type, saves queue settings through the console and starts all flows. A file
 * dropped into the send folder must then arrive in C001's receive folder with matching send and
 * receive logs. Teardown puts the type back to AS, stops RabbitMQ receiving and deletes both
 * flows.
 */
package com.ecom.mule.component;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.http.HttpClient;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ecom.TestApp;
import com.ecom.core.util.DBUtil;
import com.ecom.eport.exception.AppException;
import com.ecom.eport.pojo.Logs;
import com.ecom.eport.pojo.SystemConfig;
import com.ecom.eport.service.EportService;
import com.ecom.extra.Const;
import com.ecom.extra.util.LogUtil;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueueManager;
import com.ibm.mq.constants.CMQC;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.GetResponse;

/**
 * The transfer over IBM MQ (the folder-backed stand-in) and over RabbitMQ (the broker on
 * 127.0.0.1:5672), from a send folder to the receive folder of documents from C001 (the client's
 * own id).
 */
public class QueueTransferTest {

	/**
	 * Console session shared by every test, created once by login in start.
	 */
	static HttpClient c;
	/**
	 * Original Const.file_age, restored in end because start sets the static to zero for the whole
	 * JVM.
	 */
	static int fileAge;
	/**
	 * Send folder watched by the send flow to C001.
	 */
	static File out;
	/**
	 * Flow ids returned by the console; end uses them to delete both flows.
	 */
	static String sendFlowId;
	static String receiveFlowId;
	/**
	 * Folder EportService reports for documents from C001, where received files are looked for.
	 */
	static File in;

	@BeforeAll
	static void start() throws Exception {
		// Must be set before any MQQueueManager is opened, giving each run a fresh empty temporary
		// folder for its queues.
		System.setProperty("mq.stub.dir", Files.createTempDirectory("mq").toString());
		TestApp.licensed();
		fileAge = Const.file_age;
		// Zeroed for the whole run; the saved value goes back in end.
		Const.file_age = 0;
		c = TestApp.login();
		out = Files.createTempDirectory("send").toFile();
		sendFlowId = TestApp.postJson(c, "/console/flow/", "method", "saveSendFlow", "sendFolder", out.getPath(), "receiver",
				"C001", "businessType", "USF001").get("result").getTextValue();
		receiveFlowId = TestApp.postJson(c, "/console/flow/", "method", "saveReceiveFlow", "sendId", "C001", "receiveFolder",
				Files.createTempDirectory("receive").toString()).get("result").getTextValue();
		in = new File(EportService.getReceiveInfo("C001")[0]);
	}

	@AfterAll
	static void end() throws Exception {
		// AS is the type the other test classes expect to find.
		transferType("AS");
		RabbitMqComponent.stopReceiveMessage();
		TestApp.post(c, "/console/flow/", "method", "doDeleteSendFlow", "id", sendFlowId);
		TestApp.post(c, "/console/flow/", "method", "doDeleteReceiveFlow", "id", receiveFlowId);
		Const.file_age = fileAge;
	}

	/**
	 * Saves the new transfer type, then clears EportService's cache so the next read of the config
	 * sees it.
	 */
	static void transferType(String type) throws Exception {
		SystemConfig config = EportService.getSystemConfig();
		config.setTransferType(type);
		DBUtil.saveOrUpdate(config);
		EportService.clearCacheMap();
	}

	/**
	 * The bytes go to a temp file first and are then moved under their final name; both sit under
	 * the system temp folder, so the move is normally a rename and the document appears already
	 * complete.
	 */
	static File drop(String name, byte[] data) throws Exception {
		File tmp = File.createTempFile("drop", null);
		FileUtils.writeByteArrayToFile(tmp, data);
		File f = new File(out, name);
		FileUtils.moveFile(tmp, f);
		return f;
	}

	/** Received: the file as sent, its receive log from C001 joined to its send log. */
	static void assertReceived(String name, byte[] data) throws Exception {
		// The lambda yields null until the file exists, which TestApp.await treats as not yet
		// arrived.
		File got = TestApp.await(() -> new File(in, name).exists() ? new File(in, name) : null);
		assertArrayEquals(data, FileUtils.readFileToByteArray(got));
		Logs received = TestApp.log("I", name, Const.TASK_STATUS_RECEIVE_SUCCESS);
		assertEquals("C001", received.getSendId());
		// The send log of the same name must carry the same copMsgId as the receive log, which is
		// what ties the two together.
		assertEquals(TestApp.log("O", name, Const.TASK_STATUS_SENDED).getCopMsgId(), received.getCopMsgId());
	}

	/** The IBM MQ settings: queue manager QM1, sending to SEND.Q and receiving from RECV.Q. */
	static void ibmMqSettings() throws Exception {
		// The app sends to SEND.Q and receives from RECV.Q on one queue manager, so a test can
		// play the far side by reading one queue and writing the other.
		assertTrue(TestApp.postJson(c, "/console/config/", "method", "saveMQInfo", "mqAddress", "127.0.0.1", "mqPort", "1414",
				"mqManageName", "QM1", "mqQueueName", "SEND.Q", "mqLinkName", "SVRCONN", "qmAddress", "127.0.0.1", "qmPort",
				"1414", "qmManageName", "QM1", "qmQueueName", "RECV.Q", "qmLinkName", "SVRCONN").get("success")
				.getBooleanValue());
	}

	@Test
	void ibmMqSendsTheDocumentToTheSendQueueAndFilesWhatTheReceiveQueueHolds() throws Exception {
		transferType("MQ");
		ibmMqSettings();
		// Flows are started after the settings are saved so they run over MQ with them.
		assertTrue(TestApp.postJson(c, "/console/flow/", "method", "doStartAllFlow").get("success").getBooleanValue());
		String name = "mq-" + UUID.randomUUID() + ".xml";
		byte[] data = "<a>队列</a>".getBytes("UTF-8");
		drop(name, data);

		MQQueueManager qm = new MQQueueManager("QM1");
		MQMessage m = new MQMessage();
		MQGetMessageOptions gmo = new MQGetMessageOptions();
		// MQGMO_WAIT with 60000 ms blocks the get for up to a minute while the send flow picks up
		// the file and puts it on SEND.Q.
		gmo.options = CMQC.MQGMO_WAIT;
		gmo.waitInterval = 60000;
		qm.accessQueue("SEND.Q", CMQC.MQOO_INPUT_SHARED).get(m, gmo);
		byte[] doc = new byte[m.getDataLength()];
		m.readFully(doc);
		String s = new String(doc, "UTF-8");
		// The body is the wrapped document rather than the raw file: it must name C001 as sender
		// id and carry the file name.
		assertTrue(s.contains("<dxp:SenderId>C001</dxp:SenderId>") && s.contains(name), s);
		// The message's correlationId, read as a string, must be the id of the send log row.
		assertEquals(TestApp.log("O", name, Const.TASK_STATUS_SENDED).getId(), new String(m.correlationId));

		MQMessage back = new MQMessage();
		// Putting the same bytes back on RECV.Q makes the app receive the document it just sent,
		// which then lands in C001's receive folder as the original file.
		back.write(doc);
		qm.accessQueue("RECV.Q", CMQC.MQOO_OUTPUT).put(back, new MQPutMessageOptions());
		assertReceived(name, data);
	}

	/** Sends to and receives from one queue of the broker on 127.0.0.1, saved as the console saves it. */
	static String rabbitMq() throws Exception {
		transferType("RMQ");
		// A fresh queue name per call keeps messages left by earlier tests or runs off this test's
		// queue.
		String queue = "dxp-" + UUID.randomUUID();
		// Send and receive share one queue on one broker, so whatever the app sends comes back to
		// its own receiver.
		assertTrue(TestApp.postJson(c, "/console/config/", "method", "saveRabbitMQ", "rabbitMQSendHost", "127.0.0.1",
				"rabbitMQSendPort", "5672", "rabbitMQSendUsername", "guest", "rabbitMQSendPassword", "guest",
				"rabbitMQSendQueuename", queue, "rabbitMQReceiveHost", "127.0.0.1", "rabbitMQReceivePort", "5672",
				"rabbitMQReceiveUsername", "guest", "rabbitMQReceivePassword", "guest", "rabbitMQReceiveQueuename", queue)
				.get("success").getBooleanValue());
		assertTrue(TestApp.postJson(c, "/console/flow/", "method", "doStartAllFlow").get("success").getBooleanValue());
		return queue;
	}

	@Test
	void rabbitMqSendsToAQueueTheClientReceivesFrom() throws Exception {
		rabbitMq();
		String name = "rmq-" + UUID.randomUUID() + ".xml";
		byte[] data = "<a>兔子</a>".getBytes("UTF-8");
		drop(name, data);
		assertReceived(name, data);
	}

	/** A received message that cannot be saved (the inbound folder cannot be written) stays on its queue. */
	@Test
	void aReceivedMessageThatCannotBeSavedStaysOnItsQueue() throws Exception {
		// RabbitMQ is the active type and its receiver runs, while the saved IBM MQ settings give
		// startReceiveMessage a queue to read; RECV.Q gets a message before saving is broken.
		String queue = rabbitMq();
		ibmMqSettings();
		MQQueueManager qm = new MQQueueManager("QM1");
		MQMessage m = new MQMessage();
		m.write("<a/>".getBytes());
		qm.accessQueue("RECV.Q", CMQC.MQOO_OUTPUT).put(m, new MQPutMessageOptions());
		String inbound = Const.tempInboundPath;
		int active = Const.SERVER_ACTIVE;
		// A temp file's path plus a separator names a folder inside a plain file, so any save of a
		// received message fails; the old path and SERVER_ACTIVE are kept and restored in finally.
		Const.tempInboundPath = File.createTempFile("file", null).getPath() + File.separator;
		ConnectionFactory f = new ConnectionFactory();
		f.setHost("127.0.0.1");
		try (Connection conn = f.newConnection(); Channel ch = conn.createChannel()) {
			// The IBM MQ receive must fail with AppException, and the get further down shows it
			// left its message on RECV.Q.
			assertThrows(AppException.class, () -> new IBMMqComponent().startReceiveMessage());
			// The running RabbitMQ receiver takes this message and cannot save it; the broker only
			// redelivers an unacknowledged message, so isRedeliver on the later auto-ack get shows
			// it was handed back.
			ch.basicPublish("", queue, null, "<b/>".getBytes());
			GetResponse r = TestApp.await(() -> ch.basicGet(queue, true));
			assertTrue(r.getEnvelope().isRedeliver());
			assertEquals("<b/>", new String(r.getBody()));
			MQMessage back = new MQMessage();
			// Without wait options the get returns at once; finding <a/> still there shows the
			// failed receive did not consume it.
			qm.accessQueue("RECV.Q", CMQC.MQOO_INPUT_SHARED).get(back, new MQGetMessageOptions());
			byte[] doc = new byte[back.getDataLength()];
			back.readFully(doc);
			assertEquals("<a/>", new String(doc));
		} finally {
			Const.tempInboundPath = inbound;
			Const.SERVER_ACTIVE = active;
		}
	}

	/** Started twice (settings saved, then started), then stopped: nothing takes the queue's messages. */
	@Test
	void stoppingTheTransferStopsRabbitMqReceiving() throws Exception {
		String queue = rabbitMq();
		// Starting a second time right after rabbitMq started the flows; the stop that follows
		// must end every RabbitMQ consumer, including any the second start made.
		assertTrue(TestApp.postJson(c, "/console/flow/", "method", "doStartAllFlow").get("success").getBooleanValue());
		assertTrue(TestApp.postJson(c, "/console/flow/", "method", "doStopAllFlow").get("success").getBooleanValue());
		ConnectionFactory f = new ConnectionFactory();
		f.setHost("127.0.0.1");
		try (Connection conn = f.newConnection(); Channel ch = conn.createChannel()) {
			ch.basicPublish("", queue, null, "x".getBytes());
			// Three seconds give a still-running consumer time to take the message; a non-null
			// basicGet afterwards shows none did.
			Thread.sleep(3000);
			assertNotNull(ch.basicGet(queue, true));
		} finally {
			// Flows are started again so later tests find the transfer running.
			TestApp.postJson(c, "/console/flow/", "method", "doStartAllFlow");
		}
	}
}
