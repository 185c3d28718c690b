/*
 * Keeps a static trace log and records version entries in the database through DBUtil. The static
 * methods share one trace list and one currentLog string across all callers, and print renders
 * both as HTML. saveVersion inserts version maps that are not yet stored, and updateVersionStatus
 * marks stored versions by id.
 */
package com.ecom.eport.service;

import com.ecom.core.util.DBUtil;
import com.ecom.eport.pojo.Version;
import com.ecom.extra.util.Helper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class VersionService {
	
	/**
	 * This list is shared by every caller; reset swaps in a new list rather than clearing the old
	 * one.
	 */
	private static List trace = new ArrayList();
	
	private static String currentLog = "";
	
	public static void addLog(String log) {
		trace.add(log);
	}
	
	public static void reset() {
		trace = new ArrayList();
		currentLog = "";
	}
	
	public static void clearCurrentLog() {
		currentLog = "";
	}
	
	public static String print() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < trace.size(); i++) {
			// i + 1 is added before the string join, so entries are numbered from 1. A trace of x
			// and y with currentLog z gives 1:x<br>2:y<br><hr/>z.
			sb.append(i + 1 + ":").append(trace.get(i)).append("<br>");
		}
		sb.append("<hr/>");
		sb.append(currentLog);
		return sb.toString();
	}
	
	public static void setCurrentLog(String currentLog) {
		VersionService.currentLog = currentLog;
	}

	public void saveVersion(List data) throws Exception {
		String hql = "from Version";
		// Existing vId values are collected as strings so that ids already stored are skipped. The
		// set is not updated inside the loop, so an id repeated within data is saved each time it
		// appears.
		List ls = DBUtil.find(hql);
		Set filterSet = new HashSet();
		for (int i = 0; i < ls.size(); i++) {
			Version v = (Version)ls.get(i);
			if(v.getvId()!=null)
				filterSet.add(v.getvId().toString());
		}
		
		for (int i = 0; i < data.size(); i++) {
			Map m = (Map)data.get(i);
			if(!filterSet.contains((String)m.get("id"))){
				Version v = new Version();
				v.setvId((String) m.get("id"));
				v.setDesc((String) m.get("desc"));
				v.setVer((String)m.get("ver"));
				v.setCreateDate((String)m.get("createDate"));
				// verIndex must be a numeric string; a null or non-numeric value throws
				// NumberFormatException out of the method.
				v.setVerIndex(new Integer((String) m.get("verIndex")));
				v.setFileSize((String) m.get("fileSize"));
				v.setDesc((String) m.get("desc"));
				// New rows start with status 0, and updateVersionStatus later sets them to 1.
				v.setStatus(0);
				DBUtil.save(v);
			}
		}
	}
	
	public void updateVersionStatus(String ids) throws Exception {
		if(StringUtils.isNotBlank(ids)){
			String hql = "from Version where vId=?";
			// ids is comma-separated, so a,b gives two lookups. An id with no stored row is
			// skipped, and only the first matching row is updated.
			String[] idArr = ids.split(",");
			for (int i = 0; i < idArr.length; i++) {
				String id = idArr[i];
				List ls = DBUtil.find(hql,id);
				if(ls.size()>0){
					Version v = (Version)ls.get(0);
					v.setUpdateDate(Helper.date.nowT());
					v.setStatus(1);
					DBUtil.update(v);
				}
			}
		}
	}
}
