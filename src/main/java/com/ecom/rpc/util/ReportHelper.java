/*
 * Gathers daily task statistics that have not yet been reported and records which days have been
 * sent. getTaskReport walks back over past days, keeps only those with no TaskReportEntity row,
 * and queries Logs counts for each; saveReportStatus later inserts a row per reported day so the
 * next run skips it.
 */
package com.ecom.rpc.util;

import com.ecom.core.util.DBUtil;
import com.ecom.extra.Const;
import com.ecom.extra.util.Helper;
import com.ecom.extra.util.LogUtil;
import com.ecom.rpc.pojo.TaskReportEntity;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 报表转换器
 */
public class ReportHelper {

	public static Map getTaskReport() throws ParseException{
		Map result = new HashMap();
		// Starts at 1 so today, still incomplete, is excluded; the loop covers yesterday back to
		// REPORT_MAXDAY - 1 days ago, so a limit of 4 checks days 1, 2 and 3 back.
		for(int i = 1; i < Const.REPORT_MAXDAY; i++){
			Date d = Helper.date.addDay(new Date(), -1 * i);
			String date = Helper.date.date2Str(d);
			if(isReportDay(date)){
				// Each entry maps the day string to the grouped rows; a day with no logs still
				// gets an empty list, so it is still marked as reported later.
				List subList = getOneDayTaskReport(d);
				result.put(date, subList);
			}
		}
		return result;
	}
	
	/**
	 * 返回一天的统计数据
	 * 元素[0]=count
	 * 元素[1]=businessType
	 * 元素[2]=status
	 * 元素[3]=sendId
	 * 元素[4]=receiveId
	 * @param date
	 * @return
	 */
	public static List getOneDayTaskReport(Date date){
		String hql = "select new list(count(*),businessType,status,sendId,receiveId) from Logs where createDate>=? and"
				+ " createDate<=? group by businessType,status,sendId,receiveId";
		// Both bounds come from the same formatted day, giving an inclusive range from midnight to
		// 23:59:59 that createDate is compared against.
		Date start = Helper.date.str2Time(Helper.date.date2Str(date) + " 00:00:00");
		Date endDate = Helper.date.str2Time(Helper.date.date2Str(date) + " 23:59:59");
		return LogUtil.find(hql, start, endDate);
	}
	
	/**
	 * 是否为统计日
	 * 此日并未生成统计数据
	 * @param date
	 * @return
	 */
	public static boolean isReportDay(String date){
		String hql = "select count(*) from TaskReportEntity where reportDate2=?";
		// A count query returns one row, so get(0) holds the total, compared as text.
		String count= DBUtil.find(hql, new Object[]{date}).get(0).toString();
		return "0".equals(count);
	}
	
	/**
	 * 保存统计数据状态
	 * 
	 * Map只用到了key
	 * key为日期，value不使用
	 * @param data
	 */
	public static void saveReportStatus(Map data){
		// Each key becomes a new row with status 0; values are ignored. Calling this twice with
		// the same day inserts duplicate rows.
		Iterator it = data.keySet().iterator();
		while(it.hasNext()){
			String d = (String) it.next();
			TaskReportEntity po = new TaskReportEntity();
			po.setReportDate2(d);
			po.setStatus(0);
			DBUtil.save(po);
		}
	}
	
}
