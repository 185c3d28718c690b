/*
 * Sends one outbound file over the transport that Helper.getTransformType names, retrying on
 * failure and recording progress in the task log. onCall takes the send id, cop message id and
 * File payload from the Mule message, adds the user and server ids from the system config, calls
 * sendRequest and returns the event context. sendRequest marks the task as sending and on the
 * first retried failure marks it as resend. It marks the task as sent only after an attempt
 * succeeds.
 */
package com.ecom.mule.transformer2;

import com.ecom.eport.pojo.SystemConfig;
import com.ecom.eport.service.EportService;
import com.ecom.eport.service.LogService;
import com.ecom.extra.Const;
import com.ecom.extra.util.Helper;
import com.ecom.mule.component.HttpClientComponent;
import com.ecom.mule.component.IBMMqComponent;
import com.ecom.mule.component.RabbitMqComponent;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mule.api.MuleEventContext;
import org.mule.api.lifecycle.Callable;

public class SendComponent implements Callable {

    private static Log log = LogFactory.getLog("send");

    @Override
    public Object onCall(MuleEventContext eventContext) throws Exception {
        SystemConfig systemConfig = EportService.getSystemConfig();

        sendRequest(Helper.getSendMsgId(eventContext.getMessage()),
                eventContext.getMessage().getPayload(File.class),
                Helper.getCopMsgId(eventContext.getMessage()),
                systemConfig.getUserId(), systemConfig.getServerId());

        return eventContext;
    }

    public void sendRequest(String id, File f, String copMsgId, String userId, String serverId) throws Exception {
        String type = Helper.getTransformType();
        try {
            Integer resendTime = 0;
            // Const.resendInterval is in seconds, so it is scaled to milliseconds for
            // Thread.sleep. Retries are on only when it is positive; otherwise resendTime stays 0
            // and one attempt is made.
            int resendInterval = (Const.resendInterval * 1000);
            if (resendInterval > 0) {
                resendTime = Const.resendTime;
            }
            Exception e = null;
            boolean isFirstError = true;
            LogService.changeLogStatus2(Const.TASK_STATUS_SENDING, copMsgId, id);
            Integer s;
            // With resendTime 3 there are at most 4 attempts, since s takes 3, 2, 1 and then 0,
            // which ends the loop. The last attempt sees resendTime 0, so it does not sleep after
            // failing.
            do {
                log.info("<--start to send:" + id + ":left:" + resendTime);
                // Cleared on each pass so that a success after earlier failures ends the loop and
                // skips the rethrow.
                e = null;

                try {
                    if ("AS".equals(type)) {
                        HttpClientComponent httpClientComponent = new HttpClientComponent();
                        httpClientComponent.execute(id, f, userId, serverId);
                    }
                    if ("MQ".equals(type)) {
                        IBMMqComponent ibmMqComponent = new IBMMqComponent();
                        ibmMqComponent.sendMessage(id, f);
                    }
                    if ("RMQ".equals(type)) {
                        RabbitMqComponent rabbitMqComponent = new RabbitMqComponent();
                        rabbitMqComponent.sendMessage(id, f);
                    }
                } catch (Exception e1) {
                    e = e1;
                    if (resendTime > 0) {
                        log.info("<--wait for:" + Const.resendInterval + ":" + id + ":" + Thread.currentThread().getId());
                        if (isFirstError) {
                            LogService.changeLogStatus2(Const.TASK_STATUS_RESEND, copMsgId, id);
                            isFirstError = false;
                        }
                        Thread.sleep(resendInterval);
                    }
                }
                s = resendTime--;
            } while (s > 0 && e != null);
            // Once retries run out the last failure is rethrown and the status is left at sending
            // or resend.
            if (e != null) {
                throw e;
            }
            LogService.changeLogStatus2(Const.TASK_STATUS_SENDED, copMsgId, id);
            log.info("<--send finish:" + id);
        } finally {
            // Runs on success and on failure alike, so outside debug mode the payload file is
            // removed even when sending failed. A failed delete is ignored.
            if (!Const.isDebug) {
                try {
                    f.delete();
                } catch (Exception e11) {
                }
            }
        }
    }
}
