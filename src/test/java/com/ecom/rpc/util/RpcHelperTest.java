package com.ecom.rpc.util;

import static com.ecom.TestApp.standinReports;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ecom.TestApp;
import com.ecom.core.util.DBUtil;
import com.ecom.eport.pojo.Logs;
import com.ecom.extra.Const;
import com.ecom.extra.util.Helper;
import com.ecom.extra.util.LogUtil;

/** The reports to the maker, as the stand-in decoded and logged them. */
public class RpcHelperTest {

	@BeforeAll
	static void start() throws Exception {
		TestApp.licensed();
	}

	@Test
	void startUpTaskStartAndRunningReportsArrive() throws Exception {
		RpcHelper.sendStartUpRequest();
		assertTrue(standinReports().contains("\"action\":\"StartUp\""));
		RpcHelper.sendTaskRunningRequest(1234);
		assertTrue(standinReports().contains("\"data3\":{\"time\":1234}"));
		RpcHelper.sendTaskStartRequest();
		for (int i = 0; i < 50 && !standinReports().contains("\"action\":\"TaskStart\""); i++) {
			Thread.sleep(100);
		}
		assertTrue(standinReports().contains("\"action\":\"TaskStart\""));
	}

	/** Each past day is reported once: the days sent are marked, and the next report holds none. */
	@Test
	void taskReportSendsEachPastDayOnce() throws Exception {
		// Emptying TaskReportEntity means no past day is marked as already reported before this
		// run.
		DBUtil.runHql("delete from TaskReportEntity");
		Logs l = new Logs();
		l.setId(UUID.randomUUID().toString());
		l.setSendId("RPT");
		l.setReceiveId("R1");
		l.setDirection("O");
		l.setBusinessType("RPTB");
		l.setStatus(Const.TASK_STATUS_SENDED);
		Date yesterday = Helper.date.addDay(new Date(), -1);
		l.setCreateDate(yesterday);
		LogUtil.save(l);
		try {
			RpcHelper.sendTaskReportRequest();
			// Yesterday's date must map to exactly one entry built from this row's business type,
			// sendId and receiveId.
			assertTrue(standinReports().contains("\"" + Helper.date.date2Str(yesterday) + "\":[[1,\"RPTB\",14,\"RPT\",\"R1\"]]"), standinReports());
			// Empty reports are counted before the second call, which must add at least one more
			// because yesterday is now marked.
			int none = StringUtils.countMatches(standinReports(), "{\"data3\":{},");
			RpcHelper.sendTaskReportRequest();
			assertTrue(StringUtils.countMatches(standinReports(), "{\"data3\":{},") > none);
		} finally {
			LogUtil.runHql("delete from Logs where sendId=?", "RPT");
		}
	}
}
