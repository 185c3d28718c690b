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
		for (String[] r : new String[][] { { today, "0" }, { today, "1" }, { before, "0" } }) {
			BusinessResponseEntity e = new BusinessResponseEntity();
			e.setCreateDateView(r[0]);
			e.setBusinessStatus(r[1]);
			e.setBusinessType("BGDT");
			DBUtil.save(e);
		}
		try {
			BGDReportJob.execute();
			String log = TestApp.standinReports();
			assertTrue(log.contains("<reportDate>" + today + "</reportDate><businessType>BGDT</businessType><successCount>1</successCount><failCount>1</failCount>"), log);
			assertTrue(log.contains("<reportDate>" + before + "</reportDate><businessType>BGDT</businessType><successCount>1</successCount><failCount>0</failCount>"), log);
			assertEquals((long) Const.BGD_REPORT_MAXDAY, DBUtil.find("select count(*) from BGDReportStatusEntity where status=0").get(0));
		} finally {
			DBUtil.runHql("delete from BusinessResponseEntity where businessType=?", "BGDT");
		}
	}
}
