/*
 * PingHelper starts one ping process per non-blank host and pipes each process's output to a
 * StreamGobbler thread. Processes are kept in the static threadSet so stopPingJob can destroy
 * them; startPingJob always calls stopPingJob first, so only the latest set of hosts runs.
 */
package com.ecom.extra.util;

import com.ecom.extra.Const;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hyperic.sigar.OperatingSystem;

/**
 * ping工具，对指定主机持续执行ping
 */
public class PingHelper {
	private static Log log = LogFactory.getLog(PingHelper.class);
	/**
	 * Holds the Process objects started by startPingJob, not threads.
	 */
	private static HashSet threadSet = new HashSet();
	public static void startPingJob(String[] host) {
		
		log.info("start ping job...");
		try {
			log.info("interrupt old thread...");
			stopPingJob();
			log.info("interrupt thread ok");
			OperatingSystem os = OperatingSystem.getInstance();
			log.info("OS:" + os.getName());
			System.out.println(os.getName());

			File pingFile;
			File descPingFile = null;

			String cmd = "ping %s";
			// On Windows, if the bundled ping2.exe exists, it is copied to the user home as
			// _ping2.exe and run with -t; otherwise the plain "ping host" command is used.
			if(os.getName().toLowerCase().contains("win")){
				pingFile = new File(Const.libPath + "ping2.exe");
				
				if(pingFile.exists()){
					descPingFile = new File(System.getProperty("user.home")
									+ File.separatorChar + "_ping2.exe");
					log.info("copy ping to:"
									+ descPingFile.getPath());
					descPingFile.deleteOnExit();
					FileUtils.copyFile(pingFile,
							descPingFile);
					cmd = descPingFile.getPath()+" %s -t";
				}
			}

			for (int i = 0; i < host.length; i++) {
				if (StringUtils.isNotBlank(host[i])) {
					String cmd2 = String.format(cmd,host[i]);
					log.info("ping cmd:"+ cmd2);
					Process proc = Runtime.getRuntime().exec(cmd2);
					StreamGobbler outputGobbler = new StreamGobbler(proc
							.getInputStream(), i + "", host[i]);

					outputGobbler.start();
					threadSet.add(proc);
				}

			}
		} catch (Exception e) {
			log.error("ping job error:"+e.getMessage(), e);
		}
	}

	public static void stopPingJob() {
		
		try {
			// Kills the copied executable by image name as well as the tracked processes; the
			// 5-second sleep below gives them time to exit before new ones start.
			Runtime.getRuntime().exec("TASKKILL /IM \"_ping2.exe\" /F");
		} catch (Exception e1) {
			log.error("stop ping error1.");
		}
		try {
			
			for (Iterator it = threadSet.iterator(); it.hasNext();) {
				Process proc = (Process) it.next();
				proc.destroy();
			}
			threadSet.clear();
			Thread.sleep(5000);
		} catch (Exception e) {
			log.error("stop ping error2.");
		}
		
	}
}
