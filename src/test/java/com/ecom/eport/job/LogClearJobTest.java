/*
 * Runs the log-clearing job directly and checks its effects. Log rows older than the clear-day
 * setting lose their Logs row and LogsItems, recent rows stay, each run adds one LogsCount row,
 * and cleared file names end up in gzip archives under the log path. Changing the batch size
 * splits the archives. The log helper writes a Logs row together with one LogsItem so that both
 * tables can be checked.
 */
package com.ecom.eport.job;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Date;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ecom.TestApp;
import com.ecom.eport.pojo.Logs;
import com.ecom.eport.pojo.LogsItem;
import com.ecom.extra.Const;
import com.ecom.extra.util.LogUtil;

public class LogClearJobTest {

	@BeforeAll
	static void start() throws Exception {
		TestApp.start();
	}

	/**
	 * Saves a Logs row and one LogsItem dated daysAgo days back.
	 */
	static Logs log(int daysAgo) {
		Logs l = new Logs();
		l.setId(UUID.randomUUID().toString());
		l.setFileName(l.getId() + ".xml");
		l.setDirection("O");
		// daysAgo * 86400000L is worked out in long, because 30 days is 2,592,000,000 ms, which is
		// already past the int limit.
		l.setCreateDate(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
		LogUtil.save(l);
		LogsItem i = new LogsItem();
		i.setLogId(l.getId());
		i.setCreateDate(l.getCreateDate());
		LogUtil.save(i);
		return l;
	}

	@Test
	void archivesAndRemovesTheLogsOlderThanTheClearDays() throws Exception {
		// Five days past the clear threshold, so the job must take it; the second row is from
		// today and must stay.
		Logs old = log(Const.log_clear_day + 5);
		Logs recent = log(0);
		// The count before the run, so that the job's single added LogsCount row can be checked no
		// matter what earlier tests left.
		long counts = (Long) LogUtil.find("select count(*) from LogsCount").get(0);
		long started = System.currentTimeMillis();

		// The job is called with a null argument, with no scheduler involved.
		new LogClearJob().execute(null);

		assertNull(LogUtil.get(Logs.class, old.getId()));
		assertEquals(0L, LogUtil.find("select count(*) from LogsItem where logId=?", old.getId()).get(0));
		assertNotNull(LogUtil.get(Logs.class, recent.getId()));
		assertEquals(counts + 1, LogUtil.find("select count(*) from LogsCount").get(0));
		StringBuilder archived = new StringBuilder();
		for (File f : FileUtils.listFiles(new File(Const.logPath), new String[] { "zip" }, false)) {
			// Only archives changed since a second before the start are read, which allows for
			// file times stored with less than millisecond precision.
			if (f.lastModified() >= started - 1000) {
				// Despite the .zip extension, the archives are read as gzip streams holding GBK
				// text.
				try (InputStream is = new GZIPInputStream(new FileInputStream(f))) {
					archived.append(IOUtils.toString(is, "GBK"));
				}
			}
		}
		assertTrue(archived.toString().contains(old.getFileName()), archived.toString());
	}

	/** Each archive written since started (named by its time) holds at most size rows. */
	public static void assertArchivedInBatches(long started, int size) throws Exception {
		for (File f : FileUtils.listFiles(new File(Const.logPath), new String[] { "zip" }, false)) {
			// Archive names are parsed as millisecond times, so a .zip with any other name in the
			// log path makes parseLong throw.
			if (Long.parseLong(f.getName().replace(".zip", "")) >= started) {
				try (InputStream is = new GZIPInputStream(new FileInputStream(f))) {
					assertTrue(IOUtils.readLines(is, "GBK").size() <= size, f.getName());
				}
			}
		}
	}

	@Test
	void archivesEachBatchOfTheClearSizeApart() throws Exception {
		int size = Const.log_clear_size;
		long started = System.currentTimeMillis();
		// Five expired rows with a batch size of 2 should split into archives of 2, 2 and 1 rows.
		for (int i = 0; i < 5; i++) {
			log(Const.log_clear_day + 5);
		}
		Const.log_clear_size = 2;
		try {
			new LogClearJob().execute(null);
		} finally {
			Const.log_clear_size = size;
		}
		assertArchivedInBatches(started, 2);
	}
}
