/*
 * Exercises the AS transfer through a running application and the exchange served by
 * StandInServer, from documents dropped into a send folder to files saved in C001's receive folder
 * and the log rows on both sides. Setup licenses the app, zeroes file_age and resendInterval, sets
 * the saved transfer type to AS, saves a send flow to C001 and a receive flow from C001, and
 * starts all flows. Teardown deletes both flows and restores those three settings. Tests share the
 * send and receive folders, so each uses a random file name and finds its own log rows by that
 * name.
 */
package com.ecom.mule.transformer2;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.http.HttpClient;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.apache.commons.io.FileUtils;
import org.apache.http.conn.ConnectTimeoutException;
import org.codehaus.jackson.JsonNode;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ecom.TestApp;
import com.ecom.core.util.DBUtil;
import com.ecom.eport.exception.AppException;
import com.ecom.eport.pojo.Logs;
import com.ecom.eport.pojo.ReceiveFlow;
import com.ecom.eport.pojo.SystemConfig;
import com.ecom.eport.service.EportService;
import com.ecom.extra.Const;
import com.ecom.extra.util.LogUtil;
import com.ecom.mule.component.HttpClientComponent;
import com.ecom.mule.service.MuleService;

import standin.StandInServer;

/** The transfer behind the licence: send folder → AS2 → stand-in exchange → AS3 → receive folder. */
public class TransferTest {

	static HttpClient c;
	/**
	 * Transfer type found in SystemConfig before setup, written back in end.
	 */
	static String transferType;
	static int fileAge;
	/**
	 * Original Const.resendInterval, restored in end after start zeroes it.
	 */
	static int resendInterval;
	/** The send flow (receiver C001, business type USF001) and the folder documents from C001 land in. */
	static File out;
	static String flowId;
	/**
	 * Kept as the JSON node, which is null when the reply has no result, so end can skip deleting
	 * a receive flow that was never saved.
	 */
	static JsonNode receiveFlowId;
	static File in;

	@BeforeAll
	static void start() throws Exception {
		TestApp.licensed();
		fileAge = Const.file_age;
		Const.file_age = 0;
		resendInterval = Const.resendInterval;
		Const.resendInterval = 0;
		SystemConfig config = EportService.getSystemConfig();
		transferType = config.getTransferType();
		config.setTransferType("AS");
		DBUtil.saveOrUpdate(config);
		// Clears EportService's cache so the AS type just saved is the one read from now on.
		EportService.clearCacheMap();
		c = TestApp.login();
		out = Files.createTempDirectory("send").toFile();
		flowId = TestApp.postJson(c, "/console/flow/", "method", "saveSendFlow", "sendFolder", out.getPath(), "receiver", "C001",
				"businessType", "USF001").get("result").getTextValue();
		receiveFlowId = TestApp.postJson(c, "/console/flow/", "method", "saveReceiveFlow", "sendId", "C001", "receiveFolder",
				Files.createTempDirectory("receive").toFile().getPath()).get("result");
		in = new File(EportService.getReceiveInfo("C001")[0]);
		// Flows are started once for the class; the test that stops them starts them again.
		assertTrue(TestApp.postJson(c, "/console/flow/", "method", "doStartAllFlow").get("success").getBooleanValue());
	}

	@AfterAll
	static void end() throws Exception {
		TestApp.post(c, "/console/flow/", "method", "doDeleteSendFlow", "id", flowId);
		if (receiveFlowId != null) {
			TestApp.post(c, "/console/flow/", "method", "doDeleteReceiveFlow", "id", receiveFlowId.getTextValue());
		}
		Const.file_age = fileAge;
		Const.resendInterval = resendInterval;
		SystemConfig config = EportService.getSystemConfig();
		config.setTransferType(transferType);
		DBUtil.saveOrUpdate(config);
		EportService.clearCacheMap();
	}

	static File drop(File folder, String name, byte[] data) throws Exception {
		File tmp = File.createTempFile("drop", null);
		FileUtils.writeByteArrayToFile(tmp, data);
		File f = new File(folder, name);
		FileUtils.moveFile(tmp, f);
		return f;
	}

	/** A small document is encoded in memory, one over Const.bigFileSize is streamed both ways. */
	@Test
	void filesDroppedIntoASendFolderComeBackIntoTheReceiveFolder() throws Exception {
		String small = "loop-" + UUID.randomUUID() + ".xml";
		String big = "big-" + UUID.randomUUID() + ".bin";
		byte[] data = "<a>往返</a>".getBytes("UTF-8");
		// 1000 bytes past Const.bigFileSize puts the file over the threshold whatever its value,
		// and random content makes the byte-for-byte comparison meaningful.
		byte[] bigData = new byte[(int) (Const.bigFileSize + 1000)];
		new java.util.Random().nextBytes(bigData);
		File f = drop(out, small, data);
		drop(out, big, bigData);

		File got = TestApp.await(() -> new File(in, small).exists() ? new File(in, small) : null);
		// The send flow removes the source file once it has taken it, so it is gone by the time
		// the copy arrives.
		assertTrue(!f.exists());
		assertArrayEquals(data, FileUtils.readFileToByteArray(got));
		Logs sent = TestApp.log("O", small, Const.TASK_STATUS_SENDED);
		Logs received = TestApp.log("I", small, Const.TASK_STATUS_RECEIVE_SUCCESS);
		assertEquals("C001", received.getSendId());
		assertEquals(sent.getCopMsgId(), received.getCopMsgId());
		// The big file is read only after its receive-success row is found, so the comparison does
		// not race the save.
		TestApp.log("I", big, Const.TASK_STATUS_RECEIVE_SUCCESS);
		assertArrayEquals(bigData, FileUtils.readFileToByteArray(new File(in, big)));
	}

	/** A name already taken in the receive folder: the document is saved, and logged, under the next numbered name. */
	@Test
	void aReceivedDocumentWhoseNameIsTakenIsSavedUnderTheNextName() throws Exception {
		String name = "dup-" + UUID.randomUUID();
		drop(out, name + ".xml", "<a>1</a>".getBytes());
		// Waiting for the first receipt before dropping the second copy keeps the two from racing
		// for the same name.
		TestApp.log("I", name + ".xml", Const.TASK_STATUS_RECEIVE_SUCCESS);
		drop(out, name + ".xml", "<a>2</a>".getBytes());
		// The second copy is logged under name(1).xml, the first numbered name, while the first
		// keeps name.xml.
		TestApp.log("I", name + "(1).xml", Const.TASK_STATUS_RECEIVE_SUCCESS);
		assertEquals("<a>2</a>", FileUtils.readFileToString(new File(in, name + "(1).xml")));
	}

	/** Markup in a file name and in keyword values (literal and XPath) reads back on receipt as the same text. */
	@Test
	void markupInTheFileNameAndKeywordsReadsBackAsTheSameText() throws Exception {
		File folder = Files.createTempDirectory("send").toFile();
		String id = TestApp.postJson(c, "/console/flow/", "method", "saveSendFlow", "sendFolder", folder.getPath(), "receiver", "C001",
				"key", "k&1", "value", "R&D <1>", "isXpath2", "off", "key", "k2", "value", "/a/b", "isXpath2", "on").get("result").getTextValue();
		try {
			// The file name itself holds &, < and >.
			String name = "a&b<" + UUID.randomUUID() + ">.xml";
			drop(folder, name, "<a><b>x &amp; y</b></a>".getBytes());
			String keys = TestApp.log("I", name, Const.TASK_STATUS_RECEIVE_SUCCESS).getKeyValues();
			// Keyword order in keyValues is not fixed, so both comma-joined orders are accepted.
			assertTrue(keys.equals("R&D <1>,x & y") || keys.equals("x & y,R&D <1>"), keys);
			// The document's content is saved unchanged, entity included.
			assertEquals("<a><b>x &amp; y</b></a>", FileUtils.readFileToString(new File(in, name)));
		} finally {
			TestApp.post(c, "/console/flow/", "method", "doDeleteSendFlow", "id", id);
		}
	}

	/** The MDN sent back for a received document: its Date in GMT on the 24-hour clock, its last part closed. */
	@Test
	void theMdnIsDatedInGmtAndClosed() throws Exception {
		// Start is set a second back so an MDN written right away still counts, whatever the file
		// system's timestamp resolution.
		long start = System.currentTimeMillis() - 1000;
		TimeZone zone = TimeZone.getDefault();
		// Shanghai is eight hours ahead of GMT, so a Date written in the default zone instead of
		// GMT would miss the five-minute window below.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		try {
			String name = "mdn-" + UUID.randomUUID() + ".xml";
			drop(out, name, "<a/>".getBytes());
			TestApp.log("I", name, Const.TASK_STATUS_RECEIVE_SUCCESS);
		} finally {
			TimeZone.setDefault(zone);
		}
		// HH demands the 24-hour clock, so an afternoon time written on a 12-hour clock parses 12
		// hours off and fails the 300000 ms check.
		SimpleDateFormat gmt = new SimpleDateFormat("'Date: 'EEE,d MMM yyyy HH:mm:ss 'GMT'", Locale.ENGLISH);
		gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
		int n = 0;
		// Every MDN written since start is checked, not only this test's, because the folder is
		// shared.
		for (File f : new File(TestApp.standinHome, "ftp/clientmdn").listFiles()) {
			if (f.lastModified() >= start) {
				String mdn = FileUtils.readFileToString(f);
				// The Date header runs from "Date: " to the next CRLF.
				String date = mdn.substring(mdn.indexOf("Date: "), mdn.indexOf("\r\n", mdn.indexOf("Date: ")));
				assertTrue(Math.abs(gmt.parse(date).getTime() - System.currentTimeMillis()) < 300000, date);
				// The offset 10 skips the ten characters of boundary=" so the value runs up to its
				// closing quote; the body must end with --boundary-- and CRLF.
				String boundary = mdn.substring(mdn.indexOf("boundary=\"") + 10, mdn.indexOf("\"\r\n", mdn.indexOf("boundary=\"")));
				assertTrue(mdn.endsWith("--" + boundary + "--\r\n"), mdn);
				n++;
			}
		}
		// At least one MDN must have been written since start.
		assertTrue(n > 0);
	}

	@Test
	void theConsoleStopsAndRestartsTheTransfer() throws Exception {
		assertTrue(TestApp.postJson(c, "/console/flow/", "method", "doStopAllFlow").get("success").getBooleanValue());
		String name = "stopped-" + UUID.randomUUID() + ".xml";
		File f = drop(out, name, "<a/>".getBytes());
		// While flows are stopped, the dropped file must still be in the send folder three seconds
		// later.
		Thread.sleep(3000);
		assertTrue(f.exists());
		assertTrue(TestApp.postJson(c, "/console/flow/", "method", "doStartAllFlow").get("success").getBooleanValue());
		// After the restart the same file is sent and received.
		TestApp.log("I", name, Const.TASK_STATUS_RECEIVE_SUCCESS);
	}

	/** The error report SendErrorTransformer4 writes into the send error folder: the file's name, the time, the error. */
	static String errorReport(String name) throws Exception {
		// Searches the error folder recursively for a report whose name ends in "-" plus the
		// file's name, polling until one appears.
		return TestApp.await(() -> {
			for (File f : FileUtils.listFiles(new File(Const.errorSendPath), null, true)) {
				if (f.getName().endsWith("-" + name)) {
					return FileUtils.readFileToString(f);
				}
			}
			return null;
		});
	}

	@Test
	void aRefusedOrOversizedSendIsReportedInTheErrorFolderAsFailed() throws Exception {
		String refused = "refused-" + UUID.randomUUID() + ".xml";
		// StandInServer refuses sends while this is set; the app must report program error 400202.
		StandInServer.setRefuse(true);
		try {
			drop(out, refused, "<a/>".getBytes());
			// The report begins with the file name and CRLF; each errorReport call reads the
			// report again.
			assertTrue(errorReport(refused).startsWith(refused + "\r\n"));
			assertTrue(errorReport(refused).contains("Program error:400202"));
			Logs failed = TestApp.log("O", refused, Const.TASK_STATUS_SEND_FAILD);
			// Exactly one item of the failed send's log mentions 400202.
			assertEquals(1, LogUtil.find("from LogsItem where logId=? and event like '%400202%'", failed.getId()).size());
		} finally {
			StandInServer.setRefuse(false);
		}
		String big = "big-" + UUID.randomUUID() + ".xml";
		int max = Const.MAX_SEND_FILE_LENGTH;
		// With MAX_SEND_FILE_LENGTH at zero even the four-byte document is over the limit, giving
		// program error 400100.
		Const.MAX_SEND_FILE_LENGTH = 0;
		try {
			drop(out, big, "<a/>".getBytes());
			assertTrue(errorReport(big).contains("Program error:400100"));
			TestApp.log("O", big, Const.TASK_STATUS_SEND_FAILD);
		} finally {
			Const.MAX_SEND_FILE_LENGTH = max;
		}
	}

	/** An AS2 send that may be resent, to a server whose accept queue is full, ends at its connect timeout (10 s, twice). */
	@Test
	void anAs2SendThatCannotConnectEndsAtItsConnectTimeout() throws Exception {
		List<Socket> waiting = new ArrayList<Socket>();
		// The socket is bound with backlog 1 and never accepts, so connections pile up until the
		// kernel's accept queue is full.
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			try {
				// Connects until one times out after 1000 ms; every socket, the timed-out one
				// included, is in waiting and closed in finally.
				while (true) {
					Socket k = new Socket();
					waiting.add(k);
					k.connect(s.getLocalSocketAddress(), 1000);
				}
			} catch (SocketTimeoutException full) {
			}
			File f = File.createTempFile("as2", ".xml");
			// 40 seconds leave room for two 10-second connect timeouts while still failing a send
			// that hangs.
			AppException e = assertTimeoutPreemptively(Duration.ofSeconds(40), () -> assertThrows(AppException.class,
					() -> new HttpClientComponent().postData("http://127.0.0.1:" + s.getLocalPort() + "/as2", f, 1, 0, "m1", "C001", "S001")));
			// The AppException must wrap Apache HttpClient's ConnectTimeoutException, so the
			// failure came from connecting and not from a read.
			assertTrue(e.getCause() instanceof ConnectTimeoutException, e.toString());
		} finally {
			for (Socket k : waiting) {
				k.close();
			}
		}
	}

	/** A received document that fails (not XML) is kept where its log row's download finds it. */
	@Test
	void aReceivedDocumentThatFailsDownloadsFromItsLog() throws Exception {
		String id = UUID.randomUUID().toString();
		// The body is written under tempInboundPath as the id plus .dat, and sendReceiveMessage is
		// then handed only that id.
		FileUtils.writeStringToFile(new File(Const.tempInboundPath + id + ".dat"), "not xml", "UTF-8");
		MuleService.sendReceiveMessage(id);
		// The log row has the message id as its own id, and a body that is not XML leaves it in
		// receive-failed status.
		assertEquals(Integer.valueOf(Const.TASK_STATUS_RECEIVE_FAILD), ((Logs) LogUtil.get(Logs.class, id)).getStatus());
		assertEquals("not xml", TestApp.post(c, "/console/logAction/", "method", "openDir", "logId", id, "fileName", id,
				"direction", "I").body());
	}

	/** The AS2/AS3 plugin sends as the sender its file names, an id no receive flow knows. */
	@Test
	void aDocumentFromAnUnknownSenderLandsInTheDefaultReceiveFolder() throws Exception {
		File work = Files.createTempDirectory("as2as3").toFile();
		TestApp.postJson(c, "/console/plugin/", "method", "saveAS2AS3PluginConfig", "workDir", work.getPath());
		// Status 0 is set for the test and status 1 again in finally.
		TestApp.postJson(c, "/console/plugin/", "method", "doChangeAS2AS3PluginConfigStatus", "status", "0");
		String sender = "X" + System.nanoTime();
		// The second dash-separated field is the sender; X plus nanoTime is an id no receive flow
		// has, so the seeded receive flow takes it.
		String name = "T1-" + sender + "-C001-CARD-doc.xml";
		try {
			drop(work, name, "<b/>".getBytes());
			ReceiveFlow def = (ReceiveFlow) DBUtil.find("from ReceiveFlow where code='默认'").get(0);
			// That flow files an unknown sender's documents in a subfolder named after the sender.
			File got = new File(def.getReceiveFolder() + File.separator + sender, name);
			TestApp.await(got::exists);
			assertEquals("<b/>", FileUtils.readFileToString(got));
			assertEquals(sender, TestApp.log("I", name, Const.TASK_STATUS_RECEIVE_SUCCESS).getSendId());
		} finally {
			TestApp.postJson(c, "/console/plugin/", "method", "doChangeAS2AS3PluginConfigStatus", "status", "1");
		}
	}

	/** A declaration document with its PDF goes out as the PDF followed by the document's signed data. */
	@Test
	void theDeclarationDocumentPluginSendsTheDocumentWithItsPdf() throws Exception {
		File work = Files.createTempDirectory("sfdz").toFile();
		// The plugin is bound to this class's send flow, so its output goes to C001 and lands in
		// in.
		TestApp.postJson(c, "/console/plugin/", "method", "saveSFDZPluginConfig", "workDir", work.getPath(), "sendFlowIds", flowId);
		TestApp.postJson(c, "/console/plugin/", "method", "doChangeSFDZPluginConfigStatus", "status", "0");
		String pdf = "d" + System.nanoTime() + ".pdf";
		try {
			drop(work, pdf, "%PDF-1.4 test".getBytes());
			// FILE_NAME must name the PDF dropped first for the plugin to pair the two.
			drop(work, "decl.xml", ("<TcsData><TaskNote>0</TaskNote><ENTRY_ID>E1</ENTRY_ID><FILE_NAME>" + pdf + "</FILE_NAME></TcsData>").getBytes());
			File got = TestApp.await(() -> new File(in, pdf).exists() ? new File(in, pdf) : null);
			String s = FileUtils.readFileToString(got);
			// The received file keeps the PDF's name, and its content is the PDF bytes directly
			// followed by the XML declaration of the signed data.
			assertTrue(s.startsWith("%PDF-1.4 test<?xml"), s);
			assertTrue(s.contains("ENTRY_ID>E1<") && s.contains("Message_Type>USF001<"), s);
			// The PDF's send log records the declaration-document plugin type.
			assertEquals(Integer.valueOf(Const.PLUGIN_TYPE_DeclarationDocument), TestApp.log("O", pdf, Const.TASK_STATUS_SENDED).getPluginType());
		} finally {
			TestApp.postJson(c, "/console/plugin/", "method", "doChangeSFDZPluginConfigStatus", "status", "1");
		}
	}
}
