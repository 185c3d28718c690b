/*
 * Builds one statistics report covering the last Const.BGD_REPORT_MAXDAY days and sends it,
 * encrypted, to the remote RPC service. For each day it counts BusinessResponseEntity rows per
 * business type, split into success (businessStatus '0') and failure, and adds one item per type.
 * BGDReportStatusEntity rows track each day: status 1 marks a day included in the pending send and
 * becomes 0 after a successful reply, while rows still at 1 when the next run starts are moved to
 * 2.
 */
package com.ecom.plugin.job;

import com.ecom.core.model.RequestResultModel;
import com.ecom.core.util.DBUtil;
import com.ecom.core.util.HttpClientComponent;
import com.ecom.extra.Const;
import com.ecom.extra.util.ClientHelper;
import com.ecom.extra.util.Helper;
import com.ecom.plugin.model.bgdreport.Item;
import com.ecom.plugin.model.bgdreport.Report;
import com.ecom.plugin.pojo.BGDReportStatusEntity;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BGDReportJob {
	private static Log log = LogFactory.getLog(BGDReportJob.class);

	@SuppressWarnings("unchecked")
	public static void execute() {
		log.info("--BGDReportJob start...");
		// Resets days left at 1 by an earlier run whose send did not succeed, so the loop below
		// collects them again.
		String hql0 = "update BGDReportStatusEntity set status=2 where status=1";
		DBUtil.runHql(hql0);
		String hql = "from BGDReportStatusEntity where reportDate=?";
		String hql2 = "select count(*),businessType from BusinessResponseEntity where createDateView=? and businessStatus='0' group by businessType";
		String hql3 = "select count(*),businessType from BusinessResponseEntity where createDateView=? and businessStatus!='0'  group by businessType";
		Report r = new Report();
		r.setClientId(Const.clientId);
		r.setLicenseKey(Const.licenseKey);
		// One timestamp covers the whole report and is taken before any day is processed.
		r.setTimestamp(System.currentTimeMillis() + "");
		// i = 0 is today, so with a limit of 3 the days are today, yesterday and the day before.
		for (int i = 0; i < Const.BGD_REPORT_MAXDAY; i++) {
			try {
				Date d = Helper.date.addDay(new Date(), -i);
				String dv = Helper.date.date2Str(d);
				List ls = DBUtil.find(hql, dv);
				BGDReportStatusEntity entity = new BGDReportStatusEntity();
				if (ls.size() > 0) {
					entity = (BGDReportStatusEntity) ls.get(0);
					// Days whose row already holds STATUS_ACTIVE are not reported again; a day
					// without a row gets a new entity.
					if (entity.getStatus() == Const.STATUS_ACTIVE) {
						continue;
					}
				}
				List ls2 = DBUtil.find(hql2, dv);
				List ls3 = DBUtil.find(hql3, dv);
				// businessType -> {successCount, failCount}
				Map m = new HashMap();
				for (int j = 0; j < ls2.size(); j++) {
					Object[] obs = (Object[]) ls2.get(j);
					if (obs[1] == null) {
						obs[1] = "";
					}
					String bt = obs[1].toString();
					String ss[] = (String[]) m.get(bt);
					if (ss == null) {
						ss = new String[2];
					}
					ss[0] = obs[0].toString();
					// Success rows are read first, so every entry made here is new and its failure
					// count holds "0" until the next loop fills it.
					ss[1] = "0";
					m.put(bt, ss);
				}
				// Failure counts merge into the same map; in both loops a null business type becomes
				// the key "". Example: success rows {A:5} and failure rows {A:2, B:3} give A=[5,2]
				// and B=[0,3].
				for (int j = 0; j < ls3.size(); j++) {
					Object[] obs = (Object[]) ls3.get(j);
					if (obs[1] == null) {
						obs[1] = "";
					}
					String bt = obs[1].toString();
					String ss[] = (String[]) m.get(bt);
					if (ss == null) {
						ss = new String[2];
					}
					ss[1] = obs[0].toString();
					if (StringUtils.isBlank(ss[0])) {
						ss[0] = "0";
					}
					m.put(bt, ss);
				}
				Iterator it = m.keySet().iterator();
				while (it.hasNext()) {
					String bt = (String) it.next();
					String ss[] = (String[]) m.get(bt);
					Item item = new Item();
					item.setBusinessType(bt);
					item.setSuccessCount(ss[0]);
					item.setFailCount(ss[1]);
					item.setReportDate(dv);
					r.getItem().add(item);
				}
				// The day is marked 1 even if it produced no items, and requestCount records how
				// many times the day has been collected.
				entity.setStatus(1);
				entity.setCreateDate(Helper.date.nowDate());
				entity.setReportDate(dv);
				if (entity.getRequestCount() == null) {
					entity.setRequestCount(0);
				}
				entity.setRequestCount(entity.getRequestCount() + 1);
				DBUtil.saveOrUpdate(entity);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Nothing is sent when no day produced an item, and rows just marked 1 are reset to 2 on
		// the next run.
		if (r.getItem().size() > 0) {
			try {
				log.info("---start to bgd report send:" + r.getItem().size());
				HttpClientComponent h = new HttpClientComponent(Const.EPORTX_RPC_HOSTNAME, Const.EPORTX_RPC_PORT, Const.EPORTX_RPC_SCHEME, Const.EPORTX_RPC_URI);
				// The report is marshalled to XML and then encrypted before it is posted to
				// BGD_REPORT_URI.
				byte d[] = Helper.xml.marshal2Byte(r);
				d = ClientHelper.encryptRequest(d);

				byte[] response = h.sendRequest(Const.BGD_REPORT_URI, d);
				RequestResultModel re = Helper.json.JSON_String2Object(new String(response), RequestResultModel.class);
				// Only a success reply moves the days marked 1 to 0; a failure reply or an
				// exception leaves them at 1.
				if (re.isSuccess()) {
					String hql4 = "update BGDReportStatusEntity set status=0 where status=1";
					DBUtil.runHql(hql4);
				}
				System.out.println(re);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
