/*
 * Checks both ways of upgrading against the update server used in tests. The console lists an
 * update package, records it as a Version with status 0, applies it while progress is polled, and
 * ends with status 1 and the patched file in the app home. The client-side calls report the
 * offered package with its size, return its bytes, and report nothing once it is gone. Before each
 * test a zip and its properties are written into the updates folder under TestApp.standinHome, and
 * after each test they are removed along with the Version row and the copied file, so each test
 * starts without a pending update.
 */
package com.ecom.eport.action;

import static com.ecom.TestApp.login;
import static com.ecom.TestApp.post;
import static com.ecom.TestApp.postJson;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.net.http.HttpClient;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.ecom.TestApp;
import com.ecom.core.util.DBUtil;
import com.ecom.eport.pojo.Version;
import com.ecom.extra.Const;
import com.ecom.extra.util.ClientHelper;
import com.ecom.rpc.util.RpcHelper;

/** Versions and upgrade from the stand-in of the maker's server, which offers one update package. */
public class VersionActionTest {

	/**
	 * Rewritten before each test; the tray test reads its length and bytes to match what the
	 * client reports.
	 */
	private static File zip;

	@BeforeAll
	static void start() throws Exception {
		TestApp.licensed();
	}

	@BeforeEach
	void offerAPackage() throws Exception {
		File updates = new File(TestApp.standinHome, "updates");
		zip = new File(updates, "V3.zip");
		// The package holds one file under patch/ and one data file under patch/update-data/,
		// which lets the test tell the copied file apart from the consumed data.
		try (ZipOutputStream zo = new ZipOutputStream(new FileOutputStream(zip))) {
			zo.putNextEntry(new ZipEntry("patch/update-test.txt"));
			zo.write("patched".getBytes());
			zo.putNextEntry(new ZipEntry("patch/update-data/data.properties"));
			zo.write("k=v".getBytes());
		}
		// Describes the package to the server: id V3, version 9.9.9 and index 3.
		FileUtils.writeStringToFile(new File(updates, "V3.properties"), "id=V3\nver=9.9.9\nverIndex=3\ndesc=test\n",
				StandardCharsets.UTF_8);
	}

	@AfterEach
	void withdrawIt() throws Exception {
		// Cleanup runs after every test, even a failed one, so a leftover V3 row or patched file
		// cannot make the next test pass or fail.
		FileUtils.cleanDirectory(new File(TestApp.standinHome, "updates"));
		DBUtil.runHql("delete from Version where vId=?", "V3");
		new File(Const.appHome, "update-test.txt").delete();
	}

	/**
	 * Posts a single method name to the version console and returns the msg text of the JSON
	 * answer.
	 */
	private static String msg(HttpClient c, String method) throws Exception {
		return postJson(c, "/console/version/", "method", method).get("msg").getTextValue();
	}

	@Test
	void consoleListsAndAppliesTheUpdate() throws Exception {
		HttpClient c = login();
		// checkVersion answers the text "true" while the server offers a newer package.
		assertEquals("true", msg(c, "checkVersion"));
		assertTrue(msg(c, "getUpdateVersionList").contains("\"ver\":\"9.9.9\""));
		// Listing the updates stores V3 as a Version row with status 0, which means not applied
		// yet.
		assertEquals(0, ((Version) DBUtil.find("from Version where vId=?", "V3").get(0)).getStatus());

		// Starts the update and then polls, because the update goes on after this call returns.
		post(c, "/console/version/", "method", "doStartUpdate");
		String progress = "";
		// Polls at most 100 times, 100 ms apart, which is about 10 seconds, and stops early once
		// the progress text shows either the end marker or an error.
		for (int i = 0; i < 100 && !progress.contains("更新程序结束") && !progress.contains("出错"); i++) {
			Thread.sleep(100);
			progress = msg(c, "printUpdateProgress");
		}
		assertTrue(progress.contains("数据更新完毕") && progress.contains("更新程序结束"), progress);
		// The patch/ entry lands directly in the app home as update-test.txt with its content.
		assertEquals("patched", FileUtils.readFileToString(new File(Const.appHome, "update-test.txt"), StandardCharsets.UTF_8));
		// The data file is gone from the update-data path after the data update, so it has been
		// used up.
		assertFalse(new File(Const.appHome + Const.updateDataPath, "data.properties").exists());
		// Applying the update moves V3 to status 1.
		assertEquals(1, ((Version) DBUtil.find("from Version where vId=?", "V3").get(0)).getStatus());
	}

	/** What the tray and the start's doUpgrade ask: an update offered, its package, then none. */
	@Test
	void trayFindsAndFetchesTheUpgrade() throws Exception {
		// The offer message carries the package size in bytes, taken here from the zip that was
		// just written.
		assertEquals("有新版本(升级包大小:" + zip.length() + "),是否现在升级?", ClientHelper.checkVersion().getMsg());
		assertArrayEquals(FileUtils.readFileToByteArray(zip), RpcHelper.getUpgradeFile(null));
		// With the zip deleted from the update folder, checkVersion gives a null message, meaning
		// no upgrade is offered.
		zip.delete();
		assertNull(ClientHelper.checkVersion().getMsg());
	}
}
