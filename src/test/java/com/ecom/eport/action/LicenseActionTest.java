/*
 * Posts a licence built by ClientHelperTest.foreignLicence to the licence import endpoint and
 * checks that it is rejected with no side effect. No licence file may be written, no licence model
 * loaded, and the licence status must stay unchanged.
 */
package com.ecom.eport.action;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ecom.TestApp;
import com.ecom.extra.Const;
import com.ecom.extra.util.ClientHelperTest;

public class LicenseActionTest {

	@BeforeAll
	static void start() throws Exception {
		TestApp.start();
	}

	@Test
	void importRefusesALicenceThatIsNotTheMakers() throws Exception {
		// The status before the import, compared afterwards.
		int status = Const.LICENSE_STATUS;
		// The licence bytes go through a UTF-8 string into the multipart body, so they arrive
		// unchanged only if they are valid UTF-8.
		String body = "--b0\r\nContent-Disposition: form-data; name=\"file\"; filename=\"client.license\"\r\n\r\n"
				+ new String(ClientHelperTest.foreignLicence(), StandardCharsets.UTF_8) + "\r\n--b0--\r\n";
		try {
			HttpResponse<String> r = TestApp.browser().send(HttpRequest.newBuilder(URI.create(TestApp.url("/license/license/import/")))
					.header("Content-Type", "multipart/form-data; boundary=b0").POST(HttpRequest.BodyPublishers.ofString(body)).build(),
					HttpResponse.BodyHandlers.ofString());

			JsonNode answer = new ObjectMapper().readTree(r.body());
			assertFalse(answer.get("success").getBooleanValue());
			assertEquals("许可证校验失败.", answer.get("msg").getTextValue());
			assertFalse(new File(Const.libPath + Const.license_file).exists());
			assertNull(Const.licenseModel);
			assertEquals(status, Const.LICENSE_STATUS);
		} finally {
			// Cleared in case the failed import set it, so later tests do not see a licence error.
			Const.licenseError = false;
		}
	}
}
