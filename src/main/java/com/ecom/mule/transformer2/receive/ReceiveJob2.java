/*
 * Runs the periodic receive loop for the configured transport and, optionally, a watchdog that
 * restarts the loop when it stalls. The poller stamps lastReceiveExecuteTime on each run that is
 * not stopped. In AS mode the watchdog compares the time since that stamp with
 * Const.AS3_RECEIVE_TIMEOUT and swaps in a new poller when it is exceeded. The watchdog also
 * reports that elapsed time through RpcHelper every few checks. Both threads share state through
 * static fields: the stamp, the current executor and future, and the latest AS3Component.
 */
package com.ecom.mule.transformer2.receive;

import com.ecom.eport.exception.AppException;
import com.ecom.eport.pojo.SystemConfig;
import com.ecom.eport.service.EportService;
import com.ecom.eport.service.LogService;
import com.ecom.extra.Const;
import com.ecom.extra.util.Helper;
import com.ecom.mule.component.AS3Component;
import com.ecom.mule.component.IBMMqComponent;
import com.ecom.rpc.util.RpcHelper;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReceiveJob2 {

    private static Log log = LogFactory.getLog("receive");
    /**
     * Set at class load, so the first watchdog check measures from then.
     */
    private static Long lastReceiveExecuteTime = System.currentTimeMillis();
    private static ScheduledFuture sf;
    private static ScheduledThreadPoolExecutor st;
    /**
     * Holds the component from the most recent AS poll so that a reset can stop it.
     */
    private static AS3Component as3;

    /**
     * Counts watchdog checks that did not reset and spaces out the running reports.
     */
    private static int REPORT_INDEX = 0;

    public static void startReceiveTask() {
        // The watchdog is created only here, once per call. Later resets replace only the poller.
        if (Const.isAutoResetAS3Receive) {
            ScheduledThreadPoolExecutor watchdog = new ScheduledThreadPoolExecutor(1);
            //第一次执行是在20秒,之后每隔60秒执行
            watchdog.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    checkReceiveStatus();
                }
            }, 20000, 60000, TimeUnit.MILLISECONDS);
        }
        _startReceiveTask();
    }

    /**
     * Each call replaces the static st and sf, so a reset cancels and shuts down only the latest
     * poller.
     */
    private static void _startReceiveTask() {
        st = new ScheduledThreadPoolExecutor(1);
        //第一次执行是在2秒,之后每隔receive_polling执行
        sf = st.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                if (Const.isShowLoopLog) {
                    log.trace("-->start2:" + lastReceiveExecuteTime);
                }
                // A stopped loop returns before the stamp is refreshed, so in AS mode the watchdog
                // resets it once the timeout passes.
                if (Const.receive_stop) {
                    return;
                }
                // The stamp is taken before the enable check, so a disabled receive still counts
                // as a live loop.
                refreshOperationTime();
                try {
                    SystemConfig systemConfig = EportService.getSystemConfig2();
                    if (!systemConfig.isReceiveEnable()) {
                        return;
                    }
                } catch (AppException e) {
                    log.error("-->check receive enable error", e);
                }
                try {
                    String type = Helper.getTransformType();
                    if ("AS".equals(type)) {
                        as3 = new AS3Component();
                        as3.receiveMessage();
                    } else if ("MQ".equals(type)) {
                        IBMMqComponent mqComponent = new IBMMqComponent();
                        mqComponent.startReceiveMessage();
                    }
                } catch (Exception e) {
                    //只记录消息的错误
                    if (e instanceof AppException) {
                        AppException ee = (AppException) e;
                        // Errors tied to a message id go to the receive error log. Connect
                        // timeouts and unreachable networks are logged as one line with no stack
                        // trace.
                        if (StringUtils.isNotBlank(ee.getMessageId())) {
                            LogService.addReceiveErrorLog(ee.getMessageId(), ee);
                        } else {
                            if (e.getMessage().contains("connect timed out")
                                    || e.getMessage().contains("Network is unreachable")) {
                                log.error("-->connect error:" + e.getMessage());
                            }else {
                                log.error("-->error 2", e);
                            }
                        }
                    } else {
                        log.error("-->error 3", e);
                    }
                }
                if (Const.isShowLoopLog) {
                    log.trace("-->end.");
                }
            }
        }, 2000, Const.receive_polling, TimeUnit.MILLISECONDS);
    }

    /**
     * Runs on the watchdog thread. The caller ignores the result, which is true after a reset. All
     * exceptions are swallowed so that the scheduled check keeps firing.
     */
    private static boolean checkReceiveStatus() {
        try {
            log.info("--->check as3:" + (System.currentTimeMillis() - lastReceiveExecuteTime));
            String type = Helper.getTransformType();
            if ("AS".equals(type)) {
                // The reset stops AS3, cancels the poller with interrupt and shuts its executor
                // down. It refreshes the time so the next check does not reset again at once,
                // waits 5 s, then starts a new poller.
                if (System.currentTimeMillis() - lastReceiveExecuteTime > Const.AS3_RECEIVE_TIMEOUT) {
                    log.info("-->reset as3");
                    if (as3 != null) {
                        as3.stopAS3();
                    }
                    sf.cancel(true);
                    st.shutdown();
                    log.info("reset and wait 5");
                    refreshOperationTime();
                    // This sleep blocks the watchdog thread, and the next check comes 60 s after
                    // this one returns.
                    Thread.sleep(5000);
                    _startReceiveTask();
                    log.info("_startReceiveTask finish");
                    return true;
                }
            }
            // Trace: the index goes 1 to 5 and reports at 5, then goes to 6 and 7 and drops to 0
            // at 7. That gives one report per 7 checks without a reset, about every 7 minutes at a
            // 60 s delay.
            REPORT_INDEX++;
            if(REPORT_INDEX%5==0) {
                RpcHelper.sendTaskRunningRequest(System.currentTimeMillis()-lastReceiveExecuteTime);
            }
            //控制最大下标
            if(REPORT_INDEX>6){
                REPORT_INDEX=0;
            }
        } catch (Exception e1) {

        }
        return false;
    }

    public static void refreshOperationTime() {
        lastReceiveExecuteTime = System.currentTimeMillis();
    }
}
