/*
 * Each test posts an XML request through rpc(), checks the reply text for a success or failure
 * tag, and then checks the effect in the database, in Const, in the logs or on disk. The tests
 * share application state: the system configuration, the flows, the Logs table, Const.cardPassword
 * and the started flows. Each test therefore restores what it changed in a finally block, so that
 * the order the tests run in does not matter.
 */
package com.ecom.rpc.action;

import static com.ecom.TestApp.browser;
import static com.ecom.TestApp.post;
import static com.ecom.TestApp.url;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ecom.TestApp;
import com.ecom.core.util.DBUtil;
import com.ecom.eport.pojo.Logs;
import com.ecom.eport.pojo.ReceiveFlow;
import com.ecom.eport.pojo.SendFlow;
import com.ecom.eport.pojo.SystemConfig;
import com.ecom.eport.service.EportService;
import com.ecom.extra.Const;
import com.ecom.extra.util.Helper;
import com.ecom.extra.util.LogUtil;

/** The local RPC endpoint as another program on this machine calls it: XML posted to /console/rpc/. */
public class RpcActionTest {

	@BeforeAll
	static void start() throws Exception {
		TestApp.clientKeys();
	}

	/**
	 * The body is placed verbatim after the action element, so callers supply their own <data>
	 * wrapper or, as the licence tests do, bare elements. The reply is read as UTF-8 and its HTTP
	 * status is not checked.
	 */
	private static String rpc(String action, String body) throws Exception {
		return browser().send(HttpRequest.newBuilder(URI.create(url("/console/rpc/")))
				.POST(HttpRequest.BodyPublishers.ofString("<Request><action>" + action + "</action>" + body + "</Request>"))
				.build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8)).body();
	}

	/**
	 * Assertions only test that the reply contains this text somewhere, not that it is the whole
	 * reply.
	 */
	private static final String OK = "<success>true</success>";

	/**
	 * config() pairs v[i] with SETTINGS[i], so callers must give the values in this order; a v
	 * longer than seven throws ArrayIndexOutOfBoundsException.
	 */
	private static final String[] SETTINGS = { "userId", "serverId", "serverAddress", "clientIp", "clientPort", "userName", "userPassword" };

	/**
	 * Values are inserted without escaping. For example, v[0] = "RPC1" becomes
	 * <userId>RPC1</userId>, and the SendFlow always names the two receivers R1 and R2.
	 */
	private static String config(String[] v, String sendFolder, String receiveFolder) {
		StringBuilder sb = new StringBuilder("<data><SystemConfig>");
		for (int i = 0; i < v.length; i++) {
			sb.append("<" + SETTINGS[i] + ">" + v[i] + "</" + SETTINGS[i] + ">");
		}
		return sb + "</SystemConfig><SendFlow><sendFolder>" + sendFolder + "</sendFolder><businessType>RPC</businessType>"
				+ "<receiverSet><receiverName>R1</receiverName><receiverName>R2</receiverName></receiverSet></SendFlow>"
				+ "<ReceiveFlow><receiveFolder>" + receiveFolder + "</receiveFolder></ReceiveFlow></data>";
	}

	@Test
	void configReplacesTheSettingsAndTheSendFlow() throws Exception {
		SystemConfig c = EportService.getSystemConfig();
		String[] old = { c.getUserId(), c.getServerId(), c.getServerAddress(), c.getClientIp(), c.getClientPort(), c.getUserName(), c.getUserPassword() };
		// The folder of the receive flow with code 默认 is kept for the restore; get(0) throws if no
		// such row exists.
		String oldReceive = ((ReceiveFlow) DBUtil.find("from ReceiveFlow where code='默认'").get(0)).getReceiveFolder();
		// All send flows are kept, because the CONFIG request is expected to leave exactly one.
		List<SendFlow> oldFlows = DBUtil.find("from SendFlow");
		// Cloning keeps old intact for the restore; only the user id (index 0) and the password
		// (index 6) differ.
		String[] v = old.clone();
		v[0] = "RPC1";
		v[6] = "rpcpass";
		String folder = Files.createTempDirectory("send").toFile().getPath();
		try {
			assertTrue(rpc("CONFIG", config(v, folder, "rpc-in")).contains(OK));
			SystemConfig now = EportService.getSystemConfig();
			assertEquals("RPC1", now.getUserId());
			assertEquals("rpcpass", now.getUserPassword());
			List<SendFlow> flows = EportService.getSendList();
			assertEquals(1, flows.size());
			assertEquals(folder, flows.get(0).getSendFolder());
			assertEquals(2, flows.get(0).getReceiverSet().size());
			assertEquals("rpc-in", ((ReceiveFlow) DBUtil.find("from ReceiveFlow where code='默认'").get(0)).getReceiveFolder());
		} finally {
			// The restore resends the old settings but keeps the temp send folder, so the send
			// flows are then deleted and the saved rows put back. The cache is cleared last, after
			// the rows have changed.
			assertTrue(rpc("CONFIG", config(old, folder, oldReceive)).contains(OK));
			DBUtil.runHql("delete from SendFlow");
			for (SendFlow f : oldFlows) {
				DBUtil.save(f);
			}
			EportService.clearCacheMap();
		}
		// This runs after the finally block, so it proves that the restore took effect.
		assertEquals(old[6], EportService.getSystemConfig().getUserPassword());
	}

	@Test
	void logQueryFiltersAndPages() throws Exception {
		// Two outgoing rows and one incoming row share sendId RPCQ and receiveId R1, so a filter
		// on direction O must match 2.
		for (String dir : new String[] { "O", "I", "O" }) {
			Logs l = new Logs();
			l.setId(UUID.randomUUID().toString());
			l.setSendId("RPCQ");
			l.setReceiveId("R1");
			l.setDirection(dir);
			l.setFileName(dir + ".xml");
			l.setStatus(16);
			l.setCreateDate(new Date());
			LogUtil.save(l);
		}
		try {
			// The start time is yesterday at 00:00:00 and the end time is empty, so rows created
			// just now fall inside the range.
			String res = rpc("LOG_QUERY", "<data><sendId>RPCQ</sendId><receiveId>R1</receiveId><direction>O</direction><startTime>"
					+ Helper.date.date2Str(Helper.date.addDay(new Date(), -1)) + " 00:00:00</startTime><endTime/>"
					+ "<pageIndex>1</pageIndex><pageSize>1</pageSize></data>");
			// recordCount counts every match (2), while pageSize 1 limits the rows returned.
			assertTrue(res.contains("<recordCount>2</recordCount>"), res);
			// Splitting on <row> gives one more piece than there are rows. For example, one row
			// gives 2 pieces, and 2 - 1 = 1.
			assertEquals(1, res.split("<row>").length - 1, res);
			assertTrue(res.contains("<fileName>O.xml</fileName>"), res);
		} finally {
			// Deleting by sendId removes all three rows, including the incoming one.
			LogUtil.runHql("delete from Logs where sendId=?", "RPCQ");
		}
	}

	@Test
	void icCardPasswordIsKeptAndChecked() throws Exception {
		// Const.cardPassword is static and shared, so it is saved here and put back after the
		// check.
		String old = Const.cardPassword;
		try {
			assertTrue(rpc("ICCARD_PASSWORD_INPUT", "<data><password>12345678</password></data>").contains(OK));
			assertEquals("12345678", Const.cardPassword);
		} finally {
			Const.cardPassword = old;
		}
		assertTrue(rpc("ICCARD_PASSWORD_VALID", "<data><password>88888888</password></data>").contains(OK));
		assertTrue(rpc("ICCARD_PASSWORD_VALID", "<data><password>1</password></data>").contains("<success>false</success>"));
	}

	/** START_FLOW, APP_STATUS_QUERY, a file sent through the RPC_SEND form, STOP_FLOW. */
	@Test
	void startsTheFlowsSendsAFileAndStops() throws Exception {
		// STOP_FLOW sits in the finally block so the flows never keep running after a failed
		// assertion; status 0 here and 1 at the end tell running from stopped.
		assertTrue(rpc("START_FLOW", "").contains(OK));
		try {
			assertTrue(rpc("APP_STATUS_QUERY", "").contains("<status>0</status>"));
			File f = Files.createTempFile("rpcsend", ".xml").toFile();
			FileUtils.writeStringToFile(f, "<doc>rpc</doc>", StandardCharsets.UTF_8);
			SystemConfig c = EportService.getSystemConfig();
			assertEquals(200, post(browser(), "/console/rpc/", "requestType", "RPC_SEND", "userId", c.getUserId(), "serverId",
					c.getServerId(), "serverAddress", c.getServerAddress(), "file", f.getPath(), "receiver", "RPCR").statusCode());
			// The upload is expected to take the file away from its path once the send is
			// accepted.
			assertFalse(f.exists());
			Integer status = null;
			// The loop polls up to 100 times at 200 ms (about 20 s) until the Logs row for the
			// file reaches TASK_STATUS_SENDED; status stays null while no row exists.
			for (int i = 0; i < 100 && (status == null || status != Const.TASK_STATUS_SENDED); i++) {
				Thread.sleep(200);
				List ls = LogUtil.find("select status from Logs where fileName=?", f.getName());
				status = ls.isEmpty() ? null : (Integer) ls.get(0);
			}
			assertEquals(Const.TASK_STATUS_SENDED, status);
		} finally {
			assertTrue(rpc("STOP_FLOW", "").contains(OK));
			LogUtil.runHql("delete from Logs where receiveId=?", "RPCR");
			for (File d : new File(TestApp.standinHome, "ftp/serverout").listFiles()) {
				if (FileUtils.readFileToString(d, StandardCharsets.UTF_8).contains("AS3-To: RPCR")) {
					d.delete();
				}
			}
		}
		assertTrue(rpc("APP_STATUS_QUERY", "").contains("<status>1</status>"));
	}

	@Test
	void licenseRegistWritesTheEncryptedRequestFile() throws Exception {
		File dir = Files.createTempDirectory("req").toFile();
		// The licence requests take bare elements with no <data> wrapper; the request file is
		// named after the ukey.
		assertTrue(rpc("LICENSE_REGIST", "<userCode>ACME</userCode><ukey>U01</ukey><requestFileSavePath>" + dir
				+ "</requestFileSavePath>").contains(OK));
		byte[] bs = FileUtils.readFileToByteArray(new File(dir, "U01.request"));
		// The file must be whole 128-byte blocks, and ISO-8859-1 maps each byte to one char so
		// that the user code cannot show through in plain text.
		assertEquals(0, bs.length % 128);
		assertFalse(new String(bs, StandardCharsets.ISO_8859_1).contains("ACME"));
		// A ukey that climbs out of the folder must be refused, and nothing may be written beside
		// the folder.
		assertTrue(rpc("LICENSE_REGIST", "<userCode>ACME</userCode><ukey>../U02</ukey><requestFileSavePath>" + dir
				+ "</requestFileSavePath>").contains("<success>false</success>"));
		assertFalse(new File(dir.getParentFile(), "U02.request").exists());
	}

	@Test
	void licenseImportRefusesAMissingOrForgedLicence() throws Exception {
		// A path that does not exist and a licence whose sign does not verify must both fail, and
		// neither may leave a licence file under Const.libPath.
		assertTrue(rpc("LICENSE_IMPORT", "<licenseFilePath>/no/such.license</licenseFilePath>").contains("<success>false</success>"));
		File f = Files.createTempFile("forged", ".license").toFile();
		FileUtils.writeStringToFile(f, "<license><licensetype>T1</licensetype><sign>AAAA</sign></license>", StandardCharsets.UTF_8);
		String res = rpc("LICENSE_IMPORT", "<licenseFilePath>" + f + "</licenseFilePath>");
		assertTrue(res.contains("<success>false</success>") && res.contains("许可证校验失败."), res);
		assertFalse(new File(Const.libPath + Const.license_file).exists());
	}

	@Test
	void malformedOrUnknownRequestsFail() throws Exception {
		// The body is posted raw, bypassing rpc(), so that no Request wrapper makes it valid XML.
		assertTrue(browser().send(HttpRequest.newBuilder(URI.create(url("/console/rpc/")))
				.POST(HttpRequest.BodyPublishers.ofString("not xml")).build(), HttpResponse.BodyHandlers.ofString())
				.body().contains("<success>false</success>"));
		assertTrue(rpc("NO_SUCH", "").contains("<result>unknown action</result>"));
	}
}
