/*
 * A Quartz stateful job on the "receive" log whose execute method does nothing when the scheduler
 * fires it.
 */
package com.ecom.mule.transformer2.receive;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.StatefulJob;

public class ReceiveJob implements StatefulJob {

    private static Log log = LogFactory.getLog("receive");


    @Override
    public void execute(JobExecutionContext jec) throws JobExecutionException {
    }
}
