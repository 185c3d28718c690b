/*
 * Checks what one start of the application on an empty home leaves behind: two database files
 * under data, the working folders, the client-check model, the licence status, the timers and a
 * served licence page. TestApp.start runs once for the class, so both tests see the same home and
 * database. The second test calls the private seeding step again on an already seeded database and
 * checks that each seeded row still exists exactly once.
 */
package com.ecom.extra.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ecom.TestApp;
import com.ecom.core.util.DBUtil;
import com.ecom.eport.pojo.ReceiveFlow;
import com.ecom.eport.pojo.SysUser;
import com.ecom.eport.pojo.Version;
import com.ecom.extra.Const;

public class StartUpServiceTest {

	@BeforeAll
	static void start() throws Exception {
		TestApp.start();
	}

	@Test
	void startOnEmptyHomeMakesFoldersSeedsDatabasesAndServes() throws Exception {
		assertTrue(new File(TestApp.home, "data/eport.mv.db").exists());
		assertTrue(new File(TestApp.home, "data/log.mv.db").exists());
		for (String dir : new String[] { "inbound", "backup/inbound", "temp/outgoing", "error/outgoing", "logs", "lib/keystore",
				"upgrade" }) {
			assertTrue(new File(TestApp.home, dir).isDirectory(), dir);
		}
		assertTrue(new File(TestApp.home, "model/client-check.xml").exists());
		assertEquals(Const.LICENSE_STATUS_NONE, TestApp.startLicenseStatus);
		assertEquals(2, TestApp.startServerActive);
		// java.util.Timer threads are named Timer-0, Timer-1 and so on; at least three show that
		// start scheduled its timers, and >= allows for timers created by anything else in the
		// JVM.
		assertTrue(Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count() >= 3);
		assertEquals(200, TestApp.get(TestApp.browser(), "/license/").statusCode());
		// The console URL must be built from the port this instance actually serves on.
		assertTrue(Const.PAGE_CONSOLE.startsWith("http://localhost:" + TestApp.port + "/console"));
	}

	@Test
	void seedsTheFirstRunDataOnceOnly() throws Exception {
		// initSystemData is private, so reflection with setAccessible is the way to call it a
		// second time after TestApp.start has already run it once.
		Method seed = StartUpService.class.getDeclaredMethod("initSystemData");
		seed.setAccessible(true);
		seed.invoke(new StartUpService());

		List<SysUser> users = DBUtil.find("from SysUser where userId='super'");
		assertEquals(1, users.size());
		assertEquals("Admin", users.get(0).getUserType());
		// One SystemConfig row after the second call means the seed found the existing row rather
		// than adding another.
		assertEquals(1, DBUtil.find("from SystemConfig").size());
		List<Version> versions = DBUtil.find("from Version where msg='INSTALL'");
		assertEquals(1, versions.size());
		assertEquals(Const.appVersionString, versions.get(0).getVer());
		List<ReceiveFlow> flows = DBUtil.find("from ReceiveFlow where code='默认'");
		assertEquals(1, flows.size());
		assertEquals(Const.defaultReceiveFolder, flows.get(0).getReceiveFolder());
	}
}
