/*
 * Sends a licence request through the licence pages and follows it after the online request is
 * refused. The test checks that the answer says the request went offline and that the request file
 * written under the keystore path was reported whole, as Base64 inside a license-request action.
 * It then checks that the download method serves those same bytes.
 */
package com.ecom.eport.action;

import static com.ecom.TestApp.browser;
import static com.ecom.TestApp.postJson;
import static com.ecom.TestApp.url;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Base64;

import org.apache.commons.io.FileUtils;
import org.codehaus.jackson.JsonNode;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ecom.TestApp;
import com.ecom.extra.Const;

/** The licence request from the licence pages; the stand-in licence server always refuses. */
public class RegistActionTest {

	@BeforeAll
	static void start() throws Exception {
		// Only the client keys are prepared here, not the full TestApp.start that the console
		// tests use.
		TestApp.clientKeys();
	}

	@Test
	void refusedOnlineRequestEndsOfflineWithTheFileToDownload() throws Exception {
		HttpClient c = browser();
		// Every form field is posted, remark included as an empty value, as the licence input page
		// would send them.
		JsonNode r = postJson(c, "/license/regist/", "method", "save", "serverId", "S001", "clientId", "C001", "companyName",
				"ACME", "contactUser", "u", "contactPhone", "1", "contactEmail", "u@x", "licenseType", "1", "remark", "");
		assertFalse(r.get("success").getBooleanValue());
		assertEquals("离线申请", r.get("msg").getTextValue());
		// The file is read after the save, so the assertions compare against the bytes that the
		// request actually wrote.
		byte[] request = FileUtils.readFileToByteArray(new File(Const.keystorePath, Const.license_request_file));
		String sent = TestApp.standinReports();
		// The reported text must contain both the action name and the Base64 of the exact file
		// bytes, which ties the report to this request file.
		assertTrue(sent.contains("<action>license-request</action>") && sent.contains(Base64.getEncoder().encodeToString(request)), sent);
		// The download is read as raw bytes so that it can be compared byte for byte with the file
		// on disk.
		HttpResponse<byte[]> file = c.send(HttpRequest.newBuilder(URI.create(url("/license/regist/?method=download"))).build(),
				HttpResponse.BodyHandlers.ofByteArray());
		assertTrue(file.headers().firstValue("Content-Disposition").get().contains(Const.license_request_file));
		assertArrayEquals(request, file.body());
	}
}
