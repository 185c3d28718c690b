/*
 * Exercises the logged-in console's resource endpoint for three things: the menu JSON, a
 * folder-and-file picker over the local disk, and QR code images. One client logs in once in
 * start, and every test shares it through json or a direct send. The picker test builds its own
 * temporary folder, so its expected counts do not depend on the machine.
 */
package com.ecom.eport.action;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ecom.TestApp;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

public class ResourceActionTest {

	/**
	 * Logged in once before all tests and then reused, so every request carries the same session.
	 */
	static HttpClient c;

	@BeforeAll
	static void start() throws Exception {
		TestApp.start();
		c = TestApp.login();
	}

	/**
	 * Parses the body of a GET as JSON with Jackson's ObjectMapper.
	 */
	static JsonNode json(String path) throws Exception {
		return new ObjectMapper().readTree(TestApp.get(c, path).body());
	}

	@Test
	void menuListsTheConsolePanels() throws Exception {
		JsonNode menu = json("/console/user/resource/");
		assertTrue(menu.size() > 0);
		for (JsonNode m : menu) {
			// Each menu entry's url must point under layout/panels/, and a failure prints the
			// entry.
			assertTrue(m.get("url").getTextValue().startsWith("layout/panels/"), m.toString());
		}
	}

	@Test
	void localFileListsFoldersFirstAndFilesOnlyWhenAsked() throws Exception {
		// The folder holds one subfolder, one plain file and one dot-file, so each listing rule
		// shows in the counts.
		File dir = Files.createTempDirectory("pick").toFile();
		new File(dir, "b-dir").mkdir();
		new File(dir, "a.txt").createNewFile();
		new File(dir, ".hidden").createNewFile();

		// Without type, only folders are listed: the single entry is b-dir, and a.txt and .hidden
		// are left out.
		JsonNode folders = json("/console/user/resource/?method=local_file&path=" + dir);
		assertEquals(1, folders.size());
		assertEquals("b-dir", folders.get(0).get("name").getTextValue());
		// With type=file, the folder comes first and then a.txt, giving 2 entries, so the dot-file
		// is still skipped.
		JsonNode all = json("/console/user/resource/?method=local_file&type=file&path=" + dir);
		assertEquals(2, all.size());
		assertEquals("b-dir", all.get(0).get("name").getTextValue());
		assertEquals(new File(dir, "a.txt").getPath(), all.get(1).get("path").getTextValue());
		assertEquals(false, all.get(1).get("isParent").getBooleanValue());
		// With no path given, the listing starts at the filesystem root, whose first entry has
		// path "/".
		assertEquals("/", json("/console/user/resource/?method=local_file").get(0).get("path").getTextValue());
	}

	@Test
	void qrCodeCarriesTheContent() throws Exception {
		// The content is percent-encoded UTF-8, so the endpoint must decode it before drawing the
		// code.
		HttpResponse<byte[]> r = c.send(HttpRequest.newBuilder(URI.create(TestApp.url(
				"/console/user/resource/?method=create_qrcode&content=%E6%B5%8B%E8%AF%95-1"))).build(),
				HttpResponse.BodyHandlers.ofByteArray());
		assertEquals("image/png", r.headers().firstValue("Content-Type").get());
		// Reads the PNG back with ImageIO and decodes it with ZXing, which proves that the image
		// carries the text and not merely that a picture came back.
		BinaryBitmap bm = new BinaryBitmap(new HybridBinarizer(
				new BufferedImageLuminanceSource(ImageIO.read(new ByteArrayInputStream(r.body())))));
		assertEquals("测试-1", new MultiFormatReader().decode(bm).getText());
	}
}
