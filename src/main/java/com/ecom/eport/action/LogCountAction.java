/*
 * Returns a page of LogsCount records as JSON for a POST whose "method" is queryPoList, optionally
 * limited to a range of createDate days; any other method value gets no response.
 */
package com.ecom.eport.action;

import com.ecom.core.annotation.ActionConfig;
import com.ecom.core.model.Page;
import com.ecom.core.model.RequestResultModel;
import com.ecom.extra.action.BaseAction;
import com.ecom.extra.util.Helper;
import com.ecom.extra.util.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ActionConfig(uri = "/logCount/*")
public class LogCountAction extends BaseAction {
	private static final Logger	logger					= LoggerFactory.getLogger(LogCountAction.class);
	
	private static final long	serialVersionUID	= 1L; 
	
	/**
	 * Exceptions that escape queryPoList are answered with a failed RequestResultModel.
	 */
	@Override
	protected void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		try {
			String method = this.getP("method", request);
			if (StringUtils.equals("queryPoList", method)) {
				queryPoList(request, response);
			}
		} catch (Exception e) {
			writeJSON(new RequestResultModel(false, e.getMessage()), response);
			logger.error("RegistAction doPost error", e);
		}
	}
	
	public void queryPoList(HttpServletRequest request,
			HttpServletResponse response) {
		try {
			// The "1=1" lets each date condition be appended as " and ...".
			String hql = " from LogsCount a where 1=1 ";
			List paraList = new ArrayList();
			String startDate = getP("startDate", request);
			String endDate = getP("endDate", request);
			if (StringUtils.isNotBlank(startDate)) {
				hql += " and createDate >=?";
				// The start day is always widened to 00:00:00 and the end day to 23:59:59, so both
				// ends include whole days. Unlike the log query, no time parameters are read.
				paraList.add(Helper.date.str2Time(startDate + " 00:00:00"));
			}
			if (StringUtils.isNotBlank(endDate)) {
				hql += " and createDate <= ?";
				Date d = Helper.date.str2Time(endDate + " 23:59:59");
				paraList.add(d);
			}
			// The count query shares the filter text and paraList, so the total matches the paged
			// rows.
			String countHql = "select count(*) " + hql;
			Page page = LogUtil.queryData4Page(hql, countHql, paraList, request);
			writeJSON(page, response);
		} catch (Exception e) {
			throwException("queryPoList:logs", e, response);
		}
	}
}
