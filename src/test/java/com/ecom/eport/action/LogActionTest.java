/*
 * Tests the log action over HTTP against log rows that LogService writes directly. It covers
 * filtered queries, the detail view, downloading the sent backup, resending, and clearing with
 * archiving in batches. Row ids begin with a prefix built from System.nanoTime, so the id filter
 * in count picks out only this test's rows in the shared database.
 */
package com.ecom.eport.action;

import static com.ecom.TestApp.login;
import static com.ecom.TestApp.post;
import static com.ecom.TestApp.postJson;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.http.HttpClient;
import java.nio.file.Files;
import java.util.Date;

import org.apache.commons.io.FileUtils;
import org.codehaus.jackson.JsonNode;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ecom.TestApp;
import com.ecom.eport.job.LogClearJobTest;
import com.ecom.eport.pojo.Logs;
import com.ecom.eport.service.EportService;
import com.ecom.eport.service.LogService;
import com.ecom.extra.Const;
import com.ecom.extra.util.Helper;
import com.ecom.extra.util.LogUtil;

public class LogActionTest {

	@BeforeAll
	static void start() throws Exception {
		TestApp.start();
	}

	/**
	 * Puts method=queryPoList before the name/value filter pairs and returns the records total
	 * from the answer.
	 */
	private static int count(HttpClient c, String... filters) throws Exception {
		String[] form = new String[filters.length + 2];
		form[0] = "method";
		form[1] = "queryPoList";
		System.arraycopy(filters, 0, form, 2, filters.length);
		return postJson(c, "/console/logAction/", form).get("records").getIntValue();
	}

	@Test
	void queriesShowsDownloadsResendsAndClearsLogs() throws Exception {
		HttpClient c = login();
		File folder = Files.createTempDirectory("send").toFile();
		String flowId = postJson(c, "/console/flow/", "method", "saveSendFlow", "sendFolder", folder.getPath(),
				"receiver", "R1").get("result").getTextValue();
		String prefix = "lat" + System.nanoTime();
		String out = prefix + "o", in = prefix + "i";
		// Writes an outgoing row with id out for out.xml on the new flow. Its backup file, which
		// download and resend read, is then filled by hand.
		LogService.startSendLog(EportService.getSendFlowById(flowId), EportService.getSystemConfig(), "out.xml", "3",
				null, out, "K1");
		File backup = Helper.getSendBackupFile((Logs) LogUtil.get(Logs.class, out));
		FileUtils.writeStringToFile(backup, "<sent/>", "UTF-8");
		LogService.startReceiveLog(in, "m1", new Date());
		LogService.addReceiveErrorLog(in, new Exception("坏报文"));

		// The two rows are the outgoing one (O) and the received one (I). Only one of them has
		// status 24. A start date of tomorrow excludes both, and an end date of today keeps both.
		assertEquals(2, count(c, "id", prefix, "direction", "O,I"));
		assertEquals(1, count(c, "id", prefix, "direction", "O", "fileName", "out"));
		assertEquals(1, count(c, "id", prefix, "status", "24"));
		assertEquals(0, count(c, "id", prefix, "startDate", Helper.date.date2Str(Helper.date.addDay(new Date(), 1))));
		assertEquals(2, count(c, "id", prefix, "endDate", Helper.date.date2Str(new Date())));

		JsonNode detail = postJson(c, "/console/logAction/", "method", "getLogsDetail", "id", in);
		// The detail view carries the row id and the exception message added by
		// addReceiveErrorLog.
		assertEquals(in, detail.get("userdata").get("userdata").get("id").getTextValue());
		assertEquals("坏报文", detail.get("rows").get(0).get("event").getTextValue());

		assertEquals("<sent/>", post(c, "/console/download/", "method", "downloadLocal", "id", out).body());

		// Resending copies the backup back into the send folder as out.xml. A second resend of out
		// is reported as already resent.
		assertEquals("重发成功", postJson(c, "/console/logAction/", "method", "doResendDocument", "ids", out + "," + in)
				.get("msg").getTextValue());
		assertEquals("<sent/>", FileUtils.readFileToString(new File(folder, "out.xml"), "UTF-8"));
		assertTrue(postJson(c, "/console/logAction/", "method", "doResendDocument", "ids", out).get("msg")
				.getTextValue().contains("有1条已重发"));

		post(c, "/console/logAction/", "method", "clearLog", "ids", out + "," + in);
		// Clearing both ids leaves no row with the prefix.
		assertEquals(0, count(c, "id", prefix));
		new File(folder, "out.xml").delete();
		post(c, "/console/flow/", "method", "doDeleteSendFlow", "id", flowId);
	}

	@Test
	void clearArchivesInBatchesAndReportsAFailedArchive() throws Exception {
		HttpClient c = login();
		String prefix = "lac" + System.nanoTime();
		StringBuilder ids = new StringBuilder(prefix);
		for (int i = 0; i < 5; i++) {
			LogService.startReceiveLog(prefix + i, "m" + i, new Date());
			ids.append(',').append(prefix).append(i);
		}
		// With the logs folder renamed away, clearing must fail and all 5 rows must stay.
		File logs = new File(Const.appHome, "logs"), moved = new File(Const.appHome, "logs.moved");
		assertTrue(logs.renameTo(moved));
		try {
			JsonNode failed = postJson(c, "/console/logAction/", "method", "clearLog", "ids", ids.toString());
			assertFalse(failed.get("success").getBooleanValue());
		} finally {
			moved.renameTo(logs);
		}
		assertEquals(5, count(c, "id", prefix));

		int size = Const.log_clear_size;
		long started = System.currentTimeMillis();
		// The batch size is restored in finally. LogClearJobTest.assertArchivedInBatches then
		// checks the archive written since started against the size 2.
		Const.log_clear_size = 2;
		try {
			post(c, "/console/logAction/", "method", "clearLog", "ids", ids.toString());
		} finally {
			Const.log_clear_size = size;
		}
		assertEquals(0, count(c, "id", prefix));
		LogClearJobTest.assertArchivedInBatches(started, 2);
	}
}
