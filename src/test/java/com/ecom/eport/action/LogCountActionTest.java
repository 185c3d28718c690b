/*
 * Checks that the console's log-count query returns a saved LogsCount row only when the row's
 * creation date falls within the requested start and end dates.
 */
package com.ecom.eport.action;

import static com.ecom.TestApp.login;
import static com.ecom.TestApp.postJson;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.http.HttpClient;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ecom.TestApp;
import com.ecom.eport.pojo.LogsCount;
import com.ecom.extra.util.Helper;
import com.ecom.extra.util.LogUtil;

public class LogCountActionTest {

	@BeforeAll
	static void start() throws Exception {
		TestApp.start();
	}

	@Test
	void listsTheCountsLeftByLogClearingWithinTheDates() throws Exception {
		LogsCount lc = new LogsCount();
		lc.setSendCount(5);
		lc.setReceiveCount(7);
		lc.setCreateDate(Helper.date.str2Time("2001-02-03 10:00:00"));
		// The row is saved directly through LogUtil so that the HTTP query has exactly one known
		// row for that day.
		LogUtil.save(lc);
		HttpClient c = login();
		// The row is stamped 2001-02-03 10:00, so a range whose start and end are both that day
		// still covers it, and its receiveCount of 7 comes back in the first row.
		assertEquals(7, postJson(c, "/console/logCount/", "method", "queryPoList", "startDate", "2001-02-03", "endDate",
				"2001-02-03").get("rows").get(0).get("receiveCount").getIntValue());
		// A range beginning the next day leaves the row out, so the total in records is 0.
		assertEquals(0, postJson(c, "/console/logCount/", "method", "queryPoList", "startDate", "2001-02-04", "endDate",
				"2001-02-05").get("records").getIntValue());
		// Removes the row so that later runs count from the same starting point.
		LogUtil.runHql("delete from LogsCount where id=?", lc.getId());
	}
}
