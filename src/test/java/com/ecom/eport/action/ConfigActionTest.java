/*
 * Exercises the console config action over HTTP as a logged-in super user. It covers saving and
 * reading system settings, connection tests against the exchange server, exporting and importing
 * settings together with the flows, and changing the password. All tests share one running app and
 * database, so each puts back in finally what it changed. After writing to the database directly,
 * a test clears EportService's cache so the action reads the row again.
 */
package com.ecom.eport.action;

import static com.ecom.TestApp.login;
import static com.ecom.TestApp.post;
import static com.ecom.TestApp.postJson;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ecom.TestApp;
import com.ecom.core.util.DBUtil;
import com.ecom.eport.pojo.SystemConfig;
import com.ecom.eport.service.EportService;

public class ConfigActionTest {

	@BeforeAll
	static void start() throws Exception {
		TestApp.start();
	}

	/**
	 * A JSON null reads as an empty string, so compared and resubmitted values are never null; a
	 * field that is absent would throw, because get returns null.
	 */
	private static String text(JsonNode n, String field) {
		return n.get(field).isNull() ? "" : n.get(field).getTextValue();
	}

	@Test
	void savesAndReadsSettingsAndRefusesAMissingCertificate() throws Exception {
		HttpClient c = login();
		// The row as it was before any change, saved back in finally.
		Object saved = DBUtil.find("from SystemConfig").get(0);
		try {
			assertTrue(postJson(c, "/console/config/", "method", "saveBaseInfo", "saveType", "4", "serverAddress",
					"http://127.0.0.1:9/as2", "clientIp", "127.0.0.1", "clientPort", "2121", "transferType", "MQ",
					"userName", "u1", "userPassword", "p1").get("success").getBooleanValue());
			// Reads the settings back to confirm the values saved under saveType 4 were stored.
			JsonNode now = postJson(c, "/console/config/", "method", "doEditSystemConfig");
			assertEquals("http://127.0.0.1:9/as2", text(now, "serverAddress"));
			assertEquals("MQ", text(now, "transferType"));
			assertEquals("u1", text(now, "userName"));

			// The ids and resend values are resent exactly as read, so the only thing wrong is the
			// certificate path, which points under home and does not exist.
			JsonNode refused = postJson(c, "/console/config/", "method", "saveBaseInfo", "saveType", "1", "userId",
					text(now, "userId"), "serverId", text(now, "serverId"), "resendTime", now.get("resendTime").asText(),
					"resendInterval", now.get("resendInterval").asText(), "signType", "0", "certFile",
					new File(TestApp.home, "missing.cer").getPath());
			assertFalse(refused.get("success").getBooleanValue());
			assertEquals("证书文件异常,请确认.", text(refused, "msg"));

			// A row from before the sign type column: the column reads null.
			SystemConfig old = (SystemConfig) DBUtil.find("from SystemConfig").get(0);
			// A null signType must read back as isSignDoc false rather than fail, while the
			// isSendIcCard set here still comes through.
			old.setSignType(null);
			old.setIsSendIcCard(true);
			DBUtil.saveOrUpdate(old);
			// Without this, the action would keep showing the cached settings instead of the row
			// just written.
			EportService.clearCacheMap();
			JsonNode unsigned = postJson(c, "/console/config/", "method", "doEditSystemConfig");
			assertFalse(unsigned.get("isSignDoc").getBooleanValue());
			assertTrue(unsigned.get("isSendIcCard").getBooleanValue());
		} finally {
			DBUtil.saveOrUpdate(saved);
			EportService.clearCacheMap();
		}
	}

	/** 测试连接 with the client's defaults (implicit FTPS) against the stand-in's. */
	@Test
	void connectionTestsReachTheExchangeServer() throws Exception {
		// Needs the exchange server and its keys from TestApp.licensed.
		TestApp.licensed();
		HttpClient c = login();
		// Type send checks the server's AS2 address. Type receive logs into the FTP port with the
		// client/client account that TestApp set up, so a wrong password must fail.
		assertTrue(postJson(c, "/console/config/", "method", "doValidConfig", "type", "send", "serverAddress",
				"http://127.0.0.1:" + TestApp.standinHttpPort + "/as2").get("success").getBooleanValue());
		assertTrue(postJson(c, "/console/config/", "method", "doValidConfig", "type", "receive", "clientIp", "127.0.0.1",
				"clientPort", String.valueOf(TestApp.standinFtpPort), "userName", "client", "userPassword", "client")
				.get("success").getBooleanValue());
		assertFalse(postJson(c, "/console/config/", "method", "doValidConfig", "type", "receive", "clientIp", "127.0.0.1",
				"clientPort", String.valueOf(TestApp.standinFtpPort), "userName", "client", "userPassword", "wrong")
				.get("success").getBooleanValue());
	}

	@Test
	void exportThenImportRestoresTheFlows() throws Exception {
		HttpClient c = login();
		Object config = DBUtil.find("from SystemConfig").get(0);
		File folder = Files.createTempDirectory("send").toFile();
		// Creates one send flow (EXP, R9, one XPath keyword) and one receive flow for EXP1, so the
		// export has something to carry.
		String sendId = postJson(c, "/console/flow/", "method", "saveSendFlow", "sendFolder", folder.getPath(),
				"businessType", "EXP", "receiver", "R9", "key", "k", "value", "v", "isXpath2", "on").get("result").getTextValue();
		String receiveId = postJson(c, "/console/flow/", "method", "saveReceiveFlow", "sendId", "EXP1", "receiveFolder",
				folder.getPath()).get("result").getTextValue();

		// The download is named setting.json, and its body is reused as-is as the uploaded file.
		HttpResponse<String> export = post(c, "/console/config/", "method", "doExportSetting");
		assertTrue(export.headers().firstValue("Content-Disposition").get().contains("setting.json"));
		// Both flows are deleted, so they can only show up in the lists again if the import
		// recreates them.
		post(c, "/console/flow/", "method", "doDeleteSendFlow", "id", sendId);
		post(c, "/console/flow/", "method", "doDeleteReceiveFlow", "id", receiveId);

		String boundary = "b0undary";
		// A hand-built multipart body with a single part named file, CRLF line ends, and a closing
		// boundary ending in --.
		String body = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"setting.json\"\r\n"
				+ "Content-Type: application/json\r\n\r\n" + export.body() + "\r\n--" + boundary + "--\r\n";
		JsonNode imported = new ObjectMapper().readTree(c.send(HttpRequest
				.newBuilder(URI.create(TestApp.url("/console/config/doImportSetting")))
				.header("Content-Type", "multipart/form-data; boundary=" + boundary)
				.POST(HttpRequest.BodyPublishers.ofString(body, StandardCharsets.UTF_8)).build(),
				HttpResponse.BodyHandlers.ofString()).body());
		try {
			assertTrue(imported.get("success").getBooleanValue(), imported.toString());
			String sends = post(c, "/console/flow/", "method", "doListSendFlow").body();
			assertTrue(sends.contains("\"" + folder.getPath() + "\""), sends);
			assertTrue(sends.contains("\"R9\"") && sends.contains("\"isXpath\":true"), sends);
			assertTrue(post(c, "/console/flow/", "method", "doListReceiveFlow").body().contains("\"EXP1\""));
		} finally {
			// The settings file carries part of SystemConfig only: put the whole row back.
			DBUtil.runHql("delete from SystemConfig");
			// A fresh insert after deleting every row, because the import may have left a
			// different row in place.
			DBUtil.save(config);
			EportService.clearCacheMap();
			// Removes by business type and sender, which catches the imported copies whatever ids
			// they got.
			for (Object f : DBUtil.find("from SendFlow where businessType='EXP'")) {
				DBUtil.delete(f);
			}
			DBUtil.runHql("delete from ReceiveFlow where sendId='EXP1'");
			EportService.clearCacheMap();
		}
	}

	@Test
	void changesThePasswordOnlyWithTheRightOldOne() throws Exception {
		HttpClient c = login();
		// A wrong old password gives one message, and a correct old password with mismatched new
		// ones gives another.
		JsonNode wrong = postJson(c, "/console/config/", "method", "doChangePassword", "oldpassword", "bad",
				"newpassword", "n3w", "retypedpassword", "n3w");
		assertEquals("原密码输入错误.", text(wrong, "msg"));
		assertEquals("两次密码输入不一致.", text(postJson(c, "/console/config/", "method", "doChangePassword",
				"oldpassword", "123456", "newpassword", "n3w", "retypedpassword", "other"), "msg"));

		// The successful change also sets a question and answer.
		assertTrue(postJson(c, "/console/config/", "method", "doChangePassword", "oldpassword", "123456", "newpassword",
				"n3w", "retypedpassword", "n3w", "passwordQuestion", "q", "passwordAnswer", "a").get("success").getBooleanValue());
		try {
			HttpClient b = TestApp.browser();
			// A fresh browser has no session, so a successful login proves the new password was
			// stored.
			assertTrue(postJson(b, "/console/public/login/", "method", "login", "username", "super", "password", "n3w")
					.get("success").getBooleanValue());
		} finally {
			// Uses the session that is still logged in to change the password back to 123456.
			postJson(c, "/console/config/", "method", "doChangePassword", "oldpassword", "n3w", "newpassword", "123456",
					"retypedpassword", "123456");
		}
		assertTrue(postJson(TestApp.browser(), "/console/public/login/", "method", "login", "username", "super",
				"password", "123456").get("success").getBooleanValue());
	}
}
