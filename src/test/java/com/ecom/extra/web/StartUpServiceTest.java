package com.ecom.extra.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ecom.TestApp;
import com.ecom.core.util.DBUtil;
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
		assertTrue(new File(TestApp.home, "inbound").isDirectory());
		assertEquals(1, DBUtil.find("from SysUser where userId='super'").size());
		assertEquals(1, DBUtil.find("from SystemConfig").size());
		assertEquals(Const.LICENSE_STATUS_NONE, Const.LICENSE_STATUS);
		assertEquals(200, TestApp.get(TestApp.browser(), "/license/").statusCode());
	}
}
