/*
 * Schedules a repeating daemon task that refreshes the current client IP and derives a network
 * flag from the shared Const network state.
 */
package com.ecom.extra.web;

import com.ecom.extra.Const;
import com.ecom.extra.util.ClientHelper;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ServerStatusTimer {

	private Log log = LogFactory.getLog("ServerStatusTimer");

	private Integer runTimes = 1;

	public void runTask() {
		// This is a daemon timer, so it never keeps the JVM alive; the delay and period values are
		// passed to schedule as milliseconds.
		Timer timer = new Timer(true);
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				ClientHelper.getCurrentClientIp();
				Boolean flag = false;
				// The flag is false when NETWORK_ACTIVE is 2, or when it is 1 with pause code 1 or
				// 2. It is true for 0, or for 1 with any other pause code, and any other value
				// leaves it false.
				if (Const.NETWORK_ACTIVE == 2) {
					flag = false;
				} else {
					if (Const.NETWORK_ACTIVE == 1) {
						if (Const.NETWORK_PAUSE_CODE == 1
								|| Const.NETWORK_PAUSE_CODE == 2) {
							flag = false;
						} else {
							flag = true;
						}
					} else if (Const.NETWORK_ACTIVE == 0) {
						flag = true;
					}
				}
			}

		}, Const.runDelay.intValue(), Const.runPeriodMinute.intValue());
	}

}
