/*
 * Attaches an error text to failed log entries in a list the caller already loaded. It collects
 * the ids of entries whose status is receive-failed or send-failed, loads their LogsItem rows in
 * one LogUtil query, and copies each row's event into errorMsgView on the matching entry. The same
 * list, with its entries changed in place, is returned.
 */
package com.ecom.eport.service;

import com.ecom.eport.exception.AppException;
import com.ecom.eport.pojo.Logs;
import com.ecom.eport.pojo.LogsItem;
import com.ecom.extra.Const;
import com.ecom.extra.util.Helper;
import com.ecom.extra.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FillService {

    /**
     * 给失败的日志添加上错误信息，直接在list中增加错误信息。
     */
    public static List fillErrorLogs(List list) throws AppException {
        List idslist = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            Logs log = (Logs) list.get(i);
            if (((log.getStatus().intValue() == Const.TASK_STATUS_RECEIVE_FAILD) || (log.getStatus().intValue() == Const.TASK_STATUS_SEND_FAILD)) && log.getId() != null) {
                idslist.add(log.getId());
            }
        }

        // No query is run when nothing failed, and the list comes back untouched.
        if (idslist.size() > 0) {
            String hql = "from LogsItem where 1=1 ";
            hql += Helper.buildListParamter4Query("logId", idslist.toArray());
            List ls2 = LogUtil.find(hql);
            Map<String, String> map = new HashMap<String, String>();
            for (int i = 0; i < ls2.size(); i++) {
                LogsItem obs = (LogsItem) ls2.get(i);
                // If several items share a logId, the one read last overwrites the earlier ones,
                // so each log shows a single event.
                map.put(obs.getLogId(), obs.getEvent());
            }

            for (int i = 0; i < list.size(); i++) {
                Logs log = (Logs) list.get(i);
                // Failed logs without any item, and all other logs, keep their current
                // errorMsgView.
                if (map.containsKey(log.getId())) {
                    log.setErrorMsgView(map.get(log.getId()));
                }
                list.set(i, log);
            }

        }
        return list;
    }
}
