/*
 * Seeds four business responses dated today, the day before yesterday and yesterday, runs
 * BGDReportJob.execute once and reads the reports TestApp.standinReports returns. Each report
 * entry covers one date and business type and counts the statuses, status 0 as success and status
 * 1 as failure. Afterwards BGDReportStatusEntity must hold Const.BGD_REPORT_MAXDAY rows with
 * status 0, and the seeded rows are deleted by their shared businessKey.
 */
package com.ecom.plugin.job;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ecom.TestApp;
import com.ecom.core.util.DBUtil;
import com.ecom.extra.Const;
import com.ecom.extra.util.Helper;
import com.ecom.plugin.pojo.BusinessResponseEntity;

/** The declaration responses' report, as the timer runs it when Const.isSendBGDReport is on. */
public class BGDReportJobTest {

	@BeforeAll
	static void start() throws Exception {
		TestApp.licensed();
	}

	@Test
	void reportsEachOfTheLastDaysAndMarksThemReported() throws Exception {
		String today = Helper.date.date2Str(new Date());
		String before = Helper.date.date2Str(Helper.date.addDay(new Date(), -2));
		String yesterday = Helper.date.date2Str(Helper.date.addDay(new Date(), -1));
		// Today gets one status 0 and one status 1 row, giving one success and one failure; the
		// other two days get one status 0 row each, yesterday's with a null business type.
		for (String[] r : new String[][] { { today, "0", "BGDT" }, { today, "1", "BGDT" }, { before, "0", "BGDT" },
				{ yesterday, "0", null } }) {
			BusinessResponseEntity e = new BusinessResponseEntity();
			e.setCreateDateView(r[0]);
			e.setBusinessStatus(r[1]);
			e.setBusinessType(r[2]);
			e.setBusinessKey("BGDT");
			DBUtil.save(e);
		}
		try {
			BGDReportJob.execute();
			String log = TestApp.standinReports();
			assertTrue(log.contains("<reportDate>" + today + "</reportDate><businessType>BGDT</businessType><successCount>1</successCount><failCount>1</failCount>"), log);
			assertTrue(log.contains("<reportDate>" + before + "</reportDate><businessType>BGDT</businessType><successCount>1</successCount><failCount>0</failCount>"), log);
			// A null business type is reported as an empty businessType element.
			assertTrue(log.contains("<reportDate>" + yesterday + "</reportDate><businessType></businessType><successCount>1</successCount>"), log);
			assertEquals((long) Const.BGD_REPORT_MAXDAY, DBUtil.find("select count(*) from BGDReportStatusEntity where status=0").get(0));
		} finally {
			// businessKey BGDT marks only this test's rows, so the cleanup leaves other responses
			// alone.
			DBUtil.runHql("delete from BusinessResponseEntity where businessKey=?", "BGDT");
		}
	}
}
