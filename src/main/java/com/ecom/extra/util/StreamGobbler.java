/*
 * Background daemon thread that copies a text stream to a dated log file, prefixing each non-blank
 * line with the current time and host. Lines are buffered and appended 50 at a time; after each
 * batch refreshPingFile recomputes the file name, so a change of date takes effect at batch
 * boundaries, and run flushes any partial batch when the stream ends.
 */
package com.ecom.extra.util;

import com.ecom.extra.Const;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StreamGobbler extends Thread {
	private static Log log = LogFactory.getLog( StreamGobbler.class );
	InputStream is;
	String type;
	String host;
	
	File outPutFile;
	long index = 0;
	int batchNum = 50;
	
	StreamGobbler(InputStream is, String type, String host) {
		this.is = is;
		this.type = type;
		this.host = host;
		setDaemon( true );
		refreshPingFile();
		log.info( "outPutFile:" + outPutFile.getPath() );
	}

	public void run() {
		try {
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr);
			String line = null;
			List lineList = new ArrayList();

			// The interrupt flag is checked only between lines; a readLine waiting for input is
			// not woken by it.
			while (!this.isInterrupted() && (line = br.readLine()) != null) {
				if (StringUtils.isNotBlank(line)) {
					lineList.add( Helper.date.time2Str( Helper.date.nowT()) + " " + host + " " + line );
					if(lineList.size() == batchNum) {
						FileUtils.writeLines( outPutFile, lineList, true);
						lineList.clear();
						refreshPingFile();
					}
				}
			}
			// 写出不足一批的剩余行
			if (!lineList.isEmpty()) {
				FileUtils.writeLines( outPutFile, lineList, true);
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}
	
	
	/**
	 * 刷新ping的文件
	 */
	public void refreshPingFile() {
		String date = Helper.date.date2Str( Helper.date.nowDate() );
		outPutFile = new File( Const.logPath + "ping_" + type + "_" + date + ".log" );
	}
}
