/*
 * A timer task whose run logs a start message, and which returns at once without logging while the
 * static running flag is set.
 */
package com.ecom.plugin.job;

import java.util.TimerTask;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PluginJob extends TimerTask {
	private static Log log = LogFactory.getLog(PluginJob.class);
	private static boolean running = false;

	@Override
	public void run() {
		if (running) {
			return;
		}
		log.info("--PluginJob start...");
		running = true;
		running = false;
	}
}
