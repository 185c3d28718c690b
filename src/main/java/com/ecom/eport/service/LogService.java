/*
 * Writes and updates Logs rows and their LogsItem error details through LogUtil, tracking each
 * transfer by a log id. A receive starts with startReceiveLog and later turns into success or
 * failure by loading that row again. A send starts with startSendLog at the waiting status, and
 * its status changes by HQL updates keyed by the log id. Most methods print and swallow
 * exceptions; startSendLog, changeLogStatus2 and both addErrorLog methods let failures reach the
 * caller.
 */
package com.ecom.eport.service;

import com.ecom.eport.exception.AppException;
import com.ecom.eport.pojo.Logs;
import com.ecom.eport.pojo.LogsItem;
import com.ecom.eport.pojo.Receiver;
import com.ecom.eport.pojo.SendFlow;
import com.ecom.eport.pojo.SystemConfig;
import com.ecom.extra.Const;
import com.ecom.extra.util.Helper;
import com.ecom.extra.util.LogUtil;
import com.ecom.mule.model.AS3Form;
import com.ecom.mule.model.ReceiveForm;
import com.ecom.mule.model.SendForm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LogService {
    static Log log = LogFactory.getLog("LogService");

    /**
     * The msgId is stored as transferMsgId, and findDuplicateReceiveMessage later counts it.
     */
    public static void startReceiveLog(String logId, String msgId, Date as3Date) {
        try {
            Logs log = new Logs();
            log.setId(logId);
            log.setTransferMsgId(msgId);
            log.setStatus(Const.TASK_STATUS_RECEIVE_GET);
            log.setCreateDate(new Date());
            log.setDirection("I");
            log.setAs3Date(as3Date);
            LogUtil.save(log);
        } catch (Exception e) {
            Helper.printException(e);
        }
    }

    /**
     * Expects the row made by startReceiveLog. If it is missing, the null dereference is caught
     * and printed, and nothing is saved. Receiver ids and key values are joined with commas, so
     * ["A","B"] becomes "A,B".
     */
    public static void addReceiveSuccessLog(ReceiveForm form, String logId) {
        try {
            Logs log = (Logs) LogUtil.get(Logs.class, logId);
            log.setFileName(form.getFileName());
            log.setSendId(form.getSendId());
            log.setReceiveId(StringUtils.join(form.getrList().toArray(), ","));
            log.setKeyValues(StringUtils.join(form.getKeyList().toArray(), ","));
            log.setCopMsgId(form.getCopMsgId());
            log.setStatus(Const.TASK_STATUS_RECEIVE_SUCCESS);
            LogUtil.saveOrUpdate(log);
        } catch (Exception e) {
            Helper.printException(e);
        }
    }

    /**
     * Creates the row when none exists for the message id, so a failure before startReceiveLog ran
     * is still recorded. The row is saved before the error item, which refers to its id.
     */
    public static void addReceiveErrorLog(AS3Form as3Form, Throwable e) {
        try {
            Logs log = (Logs) LogUtil.get(Logs.class, as3Form.getMessageId());
            if (log == null) {
                log = new Logs();
                log.setId(as3Form.getMessageId());
            }
            log.setAs3Date(as3Form.getAs3Date());
            log.setCreateDate(Helper.date.nowT());
            log.setFileName(as3Form.getMessageName());
            log.setStatus(Const.TASK_STATUS_RECEIVE_FAILD);
            LogUtil.saveOrUpdate(log);
            addErrorLog(e.getMessage(), null, log.getId());
        } catch (Exception ee) {
            Helper.printException(ee);
        }
    }

    /**
     * The log id also serves as the file name, because no message name is available on this path.
     */
    public static void addReceiveErrorLog(String logId, Throwable e) {
        try {
            Logs log = (Logs) LogUtil.get(Logs.class, logId);
            if (log == null) {
                log = new Logs();
                log.setId(logId);
            }
            log.setCreateDate(Helper.date.nowT());
            log.setFileName(logId);
            log.setStatus(Const.TASK_STATUS_RECEIVE_FAILD);
            LogUtil.saveOrUpdate(log);
            addErrorLog(e.getMessage(), null, log.getId());
        } catch (Exception ee) {
            Helper.printException(ee);
        }
    }

    /**
     * 用于发送，新建一条记录，使用sendflow.id,systemconfig.userid
     */
    public static void startSendLog(SendFlow sendFlow, SystemConfig systemConfig, String fileName,
                                    String fileSize, Integer pluginType, String logId, String businessKey) throws Exception {
        // The receiver list stays unset when the flow has no receiver set. The sender id comes
        // from the config's user id rather than from the flow.
        Logs log = new Logs();
        log.setCreateDate(new Date());
        log.setId(logId);
        log.setFileName(fileName);
        log.setFileSize(fileSize);
        log.setFlowId(sendFlow.getId());
        log.setDirection("O");
        log.setBusinessKey(businessKey);
        List ls = new ArrayList();
        if (sendFlow.getReceiverSet() != null) {
            for (Receiver r : sendFlow.getReceiverSet())
                ls.add(r.getName());
            log.setReceiveId(StringUtils.join(ls.toArray(), ","));
        }
        log.setBusinessType(sendFlow.getBusinessType());
        log.setSendId(systemConfig.getUserId());
        log.setStatus(Const.TASK_STATUS_WAITSEND);
        log.setPluginType(pluginType);
        LogUtil.save(log);
    }

    /**
     * Fields missing on the form are looked up by flow id and with getSystemConfig2. That lookup
     * returns null when no config row exists, and the dereference in the overload then fails. The
     * file size is turned into a string, so 1024 becomes "1024".
     */
    public static void startSendLog(SendForm form) throws Exception {
        SendFlow sendFlow = form.getSendFlow();
        if (sendFlow == null)
            sendFlow = EportService.getSendFlowById(form.getFlowId());
        SystemConfig systemConfig = form.getConfig();
        if (systemConfig == null)
            systemConfig = EportService.getSystemConfig2();
        startSendLog(sendFlow, systemConfig, form.getOrginFileName(), form.getFileSize() + "", form.getPluginType(), form.getMsgId(), form.getBusinessKey());
    }

    /**
     * 更改任务执行状态
     *
     * @param status
     * @param logId
     */
    public static void changeLogStatus(Integer status, String logId) {
        try {
            String hql = "update Logs set status=? where id=?";
            LogUtil.runHql(hql, status, logId);
        } catch (Exception e) {
            Helper.printException(e);
        }
    }

    /**
     * 修改任务状态和copMsgId
     *
     * @param status
     * @param copMsgId
     * @param logId
     */
    public static void changeLogStatus2(Integer status, String copMsgId, String logId) throws AppException {
        // A blank copMsgId is stored as an empty string. Unlike changeLogStatus, a failure is
        // rethrown as AppException.
        try {
            if (StringUtils.isBlank(copMsgId))
                copMsgId = "";
            String hql = "update Logs set status=?,copMsgId=? where id=?";
            LogUtil.runHql(hql, status, copMsgId, logId);
        } catch (Exception e) {
            throw new AppException("数据库操作错误:300001", e);
        }
    }

    /**
     * 将过程信息写入日志输出
     *
     * @param msg
     * @param logId
     */
    public static void addLogItem(String msg, String logId) {
        log.info("addLogItem:" + msg + ";" + logId);
    }

    /**
     * The stackTrace argument is not stored. The message is shortened by abbreviate to at most 250
     * characters, ending in "..." when cut, and a null message stays null.
     */
    public static void addErrorLog(String message, String stackTrace, String logId) {
        LogsItem item = new LogsItem();
        item.setCreateDate(new Date());
        item.setLogId(logId);
        item.setEvent(StringUtils.abbreviate(message, 250));
        LogUtil.save(item);
    }

    /**
     * 新建一条发送失败的日志及其错误明细
     */
    public static void addErrorLog(String logId, String fileName, Integer pluginType, String errorMessage) {
        // Creates a new row rather than updating one, so the log id must not exist yet.
        Logs log = new Logs();
        log.setCreateDate(new Date());
        log.setId(logId);
        log.setFileName(fileName);
        log.setDirection("O");
        log.setStatus(Const.TASK_STATUS_SEND_FAILD);
        log.setPluginType(pluginType);
        LogUtil.save(log);
        LogsItem item = new LogsItem();
        item.setCreateDate(new Date());
        item.setLogId(logId);
        item.setEvent(StringUtils.abbreviate(errorMessage, 250));
        LogUtil.save(item);
    }

    public static void addKeyValue(String keyValue, String logId) {
        try {
            String hql = "update Logs set keyValues=? where id=?";
            LogUtil.runHql(hql, keyValue, logId);
        } catch (Exception e) {
            Helper.printException(e);
        }
    }

    public static void deleteLog(String logId) {
        try {
            String hql = "delete from Logs where id=?";
            LogUtil.runHql(hql, logId);
        } catch (Exception e) {
            Helper.printException(e);
        }
    }

    /**
     * Returns true when any log already has this original message id as its transferMsgId. The
     * count's string form is compared with "0", which works for any numeric type the count query
     * returns.
     */
    public static boolean findDuplicateReceiveMessage(AS3Form as3Form) {
        String hql = "select count(*) from Logs where transferMsgId=?";
        List ls = LogUtil.find(hql, as3Form.getOriMsgID());
        return !"0".equals(ls.get(0).toString());
    }
}
