/*
 * Checks the client start and cleanup steps of ClientHelper. Before the start, a licence file that
 * is well formed but signed by someone else must be refused without touching the stored licence
 * state. A licensed start must go on when the platform address is empty. Cleanup must remove
 * backups, receive backups, log files and log rows older than their settings while keeping newer
 * ones and error files. Each test puts back the static flags and config it changes, in finally
 * blocks, because later tests share them.
 */
package com.ecom.extra.util;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Date;
import java.util.UUID;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ecom.TestApp;
import com.ecom.core.util.DBUtil;
import com.ecom.eport.exception.AppException;
import com.ecom.eport.model.license.file.License;
import com.ecom.eport.pojo.Logs;
import com.ecom.eport.pojo.SystemConfig;
import com.ecom.eport.service.EportService;
import com.ecom.extra.Const;

public class ClientHelperTest {

	@BeforeAll
	static void start() throws Exception {
		TestApp.start();
	}

	/** A well-formed licence, a year long, signed by someone other than the maker. */
	public static byte[] foreignLicence() throws Exception {
		License l = new License();
		l.setLicensetype("1");
		// Expiry is in epoch milliseconds a year ahead: 365 * 86400000L is 31,536,000,000 ms,
		// worked out in long so it does not overflow int.
		l.setLicensedate(String.valueOf(System.currentTimeMillis() + 365 * 86400000L));
		l.setMac("00-11-22-33-44-55");
		l.setKey("K1");
		l.setTimestamp("1");
		l.setSign(Base64.encodeBase64String(new byte[128]));
		// Marshals the licence to the XML bytes that a licence file holds.
		return Helper.xml.marshal2Byte(License.class, l);
	}

	@Test
	void nextStartRefusesALicenceThatIsNotTheMakers() throws Exception {
		// Saved so the test can show that a refused licence leaves the status as it was.
		int status = Const.LICENSE_STATUS;
		// The path is built by joining strings, so it relies on libPath ending with a separator.
		File f = new File(Const.libPath + Const.license_file);
		FileUtils.writeByteArrayToFile(f, foreignLicence());
		try {
			AppException e = assertThrows(AppException.class, ClientHelper::prepareClientEnv);
			assertEquals("许可证校验失败.", e.getMessage());
			// After the refusal no licence model is loaded and the status is unchanged.
			assertNull(Const.licenseModel);
			assertEquals(status, Const.LICENSE_STATUS);
		} finally {
			// Deleted even when an assertion fails, so the next start does not read the foreign
			// licence.
			f.delete();
		}
	}

	/** Licensed, with no platform address set yet: the client resources can't be fetched and the start goes on. */
	@Test
	void aLicensedStartWithoutAPlatformAddressGoesOn() throws Exception {
		TestApp.licensed();
		SystemConfig config = EportService.getSystemConfig();
		String url = config.getEcomServerUrl();
		// The saved config loses its platform URL, and clearing the cache makes prepareClientEnv
		// read the changed row.
		config.setEcomServerUrl(null);
		DBUtil.saveOrUpdate(config);
		EportService.clearCacheMap();
		try {
			assertDoesNotThrow(ClientHelper::prepareClientEnv);
		} finally {
			// Puts back the original URL and clears the cache again for the tests that follow.
			config.setEcomServerUrl(url);
			DBUtil.saveOrUpdate(config);
			EportService.clearCacheMap();
		}
	}

	/**
	 * Writes a file whose content is its own name and sets its modified time daysAgo days back,
	 * the age that cleanup judges by.
	 */
	static File file(String dir, String name, int daysAgo) throws Exception {
		File f = new File(dir, name);
		FileUtils.writeStringToFile(f, name, "UTF-8");
		f.setLastModified(System.currentTimeMillis() - daysAgo * 86400000L);
		return f;
	}

	/**
	 * Saves a bare Logs row dated daysAgo days back, with no items.
	 */
	static Logs log(int daysAgo) {
		Logs l = new Logs();
		l.setId(UUID.randomUUID().toString());
		l.setCreateDate(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
		LogUtil.save(l);
		return l;
	}

	@Test
	void clearRemovesWhatIsOlderThanItsSettingsAndKeepsTheRest() throws Exception {
		// backups: 1 month, receive backups: 3 months, error files: not cleared, logs: 3 months
		File oldBackup = file(Const.backupPath + "2020", "old.xml", 45);
		File newBackup = file(Const.backupPath + "2020", "new.xml", 5);
		// Receive backups keep three months: the 45-day file stays and the 100-day file goes.
		File receiveBackup = file(Const.receiveBackupPath, "r.xml", 45);
		File oldReceiveBackup = file(Const.receiveBackupPath, "r-old.xml", 100);
		// At 400 days this file would be old enough for any limit, so its survival shows that
		// turning error clearing off takes effect.
		File error = file(Const.errorSendPath, "e.xml", 400);
		File oldLog = file(Const.logPath, "old.log", 100);
		Logs oldRow = log(100);
		Logs newRow = log(45);
		// The static flag is switched off only for this run and restored in finally.
		boolean clearError = Const.isAutoClearErrorDocument;
		Const.isAutoClearErrorDocument = false;
		try {
			ClientHelper.doClearClient();
		} finally {
			Const.isAutoClearErrorDocument = clearError;
		}

		assertFalse(oldBackup.exists());
		assertTrue(newBackup.exists());
		assertTrue(receiveBackup.exists());
		assertFalse(oldReceiveBackup.exists());
		assertTrue(error.exists());
		assertFalse(oldLog.exists());
		// A log row of 100 days is past three months and goes, while one of 45 days stays.
		assertNull(LogUtil.get(Logs.class, oldRow.getId()));
		assertNotNull(LogUtil.get(Logs.class, newRow.getId()));
	}
}
