/*
 * Saves and reads back the console settings of both folder plugins, then checks that the AS2/AS3
 * plugin refuses a work folder that already holds a file. Both plugins get the same empty temp
 * folder and status 0, which the getters must return unchanged; at the end both are set to status
 * 1.
 */
package com.ecom.plugin.action;

import static com.ecom.TestApp.login;
import static com.ecom.TestApp.postJson;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.http.HttpClient;
import java.nio.file.Files;

import org.codehaus.jackson.JsonNode;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ecom.TestApp;

public class PluginActionTest {

	@BeforeAll
	static void start() throws Exception {
		TestApp.start();
	}

	@Test
	void savesBothPluginsSettingsAndStatusAndRefusesABusyFolder() throws Exception {
		HttpClient c = login();
		String work = Files.createTempDirectory("plugin").toFile().getPath();
		// sendFlowIds is posted as a comma-joined list and read back unchanged under the key
		// sendFlowId.
		assertTrue(postJson(c, "/console/plugin/", "method", "saveSFDZPluginConfig", "workDir", work, "sendFlowIds",
				"f1,f2").get("success").getBooleanValue());
		assertTrue(postJson(c, "/console/plugin/", "method", "doChangeSFDZPluginConfigStatus", "status", "0")
				.get("success").getBooleanValue());
		JsonNode sfdz = postJson(c, "/console/plugin/", "method", "getSFDZPluginConfig");
		assertEquals(work, sfdz.get("workDir").getTextValue());
		assertEquals("f1,f2", sfdz.get("sendFlowId").getTextValue());
		assertEquals(0, sfdz.get("status").getIntValue());

		assertTrue(postJson(c, "/console/plugin/", "method", "saveAS2AS3PluginConfig", "workDir", work).get("success")
				.getBooleanValue());
		postJson(c, "/console/plugin/", "method", "doChangeAS2AS3PluginConfigStatus", "status", "0");
		JsonNode as = postJson(c, "/console/plugin/", "method", "getAS2AS3PluginConfig");
		assertEquals(work, as.get("workDir").getTextValue());
		assertEquals(0, as.get("status").getIntValue());

		// One file makes the folder non-empty; saving it again must return msg with the fixed text
		// and the folder path rather than success.
		new File(work, "busy.xml").createNewFile();
		assertEquals("处理目录文件夹不为空:" + work, postJson(c, "/console/plugin/", "method", "saveAS2AS3PluginConfig",
				"workDir", work).get("msg").getTextValue());
		// Both plugins are set back to status 1, as TransferTest's finally blocks also do.
		postJson(c, "/console/plugin/", "method", "doChangeSFDZPluginConfigStatus", "status", "1");
		postJson(c, "/console/plugin/", "method", "doChangeAS2AS3PluginConfigStatus", "status", "1");
	}
}
