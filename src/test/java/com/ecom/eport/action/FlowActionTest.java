/*
 * Tests the flow action over HTTP. It covers send flows with their folder, business type,
 * receivers and keywords, and receive flows with their sender id, folder and encoding. It also
 * checks the refusals for duplicates and non-empty folders and the protection of the default
 * receive flow. Each test makes its own temporary folders and deletes the flows it created.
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

import org.codehaus.jackson.JsonNode;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ecom.TestApp;

public class FlowActionTest {

	@BeforeAll
	static void start() throws Exception {
		TestApp.start();
	}

	/**
	 * Refusals carry their text in msg, and a missing msg would throw.
	 */
	private static String msg(JsonNode n) {
		return n.get("msg").getTextValue();
	}

	@Test
	void savesListsGetsAndDeletesASendFlowAndRefusesDuplicates() throws Exception {
		HttpClient c = login();
		File folder = Files.createTempDirectory("send").toFile();
		// Repeated form names make parallel lists: k1 pairs with isXpath2 on and k2 with an empty
		// value, giving isXpath true and false in the stored keywords.
		JsonNode saved = postJson(c, "/console/flow/", "method", "saveSendFlow", "sendFolder", folder.getPath(),
				"businessType", "B1", "receiver", "R1", "receiver", "R2", "key", "k1", "value", "v1", "isXpath2", "on",
				"key", "k2", "value", "v2", "isXpath2", "");
		assertTrue(saved.get("success").getBooleanValue());
		String id = saved.get("result").getTextValue();

		assertTrue(post(c, "/console/flow/", "method", "doListSendFlow").body().contains("\"" + id + "\""));
		JsonNode flow = postJson(c, "/console/flow/", "method", "getSendFlowById", "id", id);
		// R1 and R2 are stored as two receivers.
		assertEquals(2, flow.get("receiverSet").size());
		assertTrue(flow.get("keywordSet").toString().contains("\"key2\":\"k1\",\"value\":\"v1\",\"isXpath\":true"));
		assertTrue(flow.get("keywordSet").toString().contains("\"key2\":\"k2\",\"value\":\"v2\",\"isXpath\":false"));

		// Posting the folder of the saved flow, with nothing else, is enough to be refused.
		assertEquals("发送目录已存在.", msg(postJson(c, "/console/flow/", "method", "saveSendFlow", "sendFolder",
				folder.getPath())));
		File other = Files.createTempDirectory("send").toFile();
		// A fresh empty folder with R1 listed twice is refused for the repeated receiver.
		assertEquals("接收方编号【R1】重复.", msg(postJson(c, "/console/flow/", "method", "saveSendFlow", "sendFolder",
				other.getPath(), "receiver", "R1", "receiver", "R1")));
		// The same folder is refused once it holds any file.
		new File(other, "waiting.xml").createNewFile();
		assertEquals("发送目录文件夹不为空", msg(postJson(c, "/console/flow/", "method", "saveSendFlow", "sendFolder",
				other.getPath())));

		post(c, "/console/flow/", "method", "doDeleteSendFlow", "id", id);
		assertFalse(post(c, "/console/flow/", "method", "doListSendFlow").body().contains("\"" + id + "\""));
	}

	@Test
	void savesListsAndDeletesAReceiveFlowAndRefusesASecondForOneSender() throws Exception {
		HttpClient c = login();
		String folder = Files.createTempDirectory("receive").toFile().getPath();
		JsonNode saved = postJson(c, "/console/flow/", "method", "saveReceiveFlow", "sendId", "S7", "receiveFolder",
				folder, "docEncoding", "GBK");
		assertTrue(saved.get("success").getBooleanValue());
		String id = saved.get("result").getTextValue();
		assertTrue(post(c, "/console/flow/", "method", "doListReceiveFlow").body().contains("\"" + id + "\""));

		// A second flow for S7 posted without an id is refused, while posting with the flow's id
		// updates it instead.
		assertEquals("发送方ID已存在.", msg(postJson(c, "/console/flow/", "method", "saveReceiveFlow", "sendId", "S7",
				"receiveFolder", folder)));
		assertTrue(postJson(c, "/console/flow/", "method", "saveReceiveFlow", "id", id, "sendId", "S7", "receiveFolder",
				folder, "docEncoding", "UTF-8").get("success").getBooleanValue());
		assertEquals("UTF-8", postJson(c, "/console/flow/", "method", "getReceiveFlowById", "id", id).get("docEncoding")
				.getTextValue());

		post(c, "/console/flow/", "method", "doDeleteReceiveFlow", "id", id);
		// The deleted id must be gone from the list. Any row coded 默认 must refuse to be deleted.
		for (JsonNode flow : postJson(c, "/console/flow/", "method", "doListReceiveFlow").get("rows")) {
			assertFalse(id.equals(flow.get("id").getTextValue()));
			if ("默认".equals(flow.get("code").getTextValue())) {
				assertEquals("默认接收文件夹不能删除", msg(postJson(c, "/console/flow/", "method", "doDeleteReceiveFlow",
						"id", flow.get("id").getTextValue())));
			}
		}
	}
}
