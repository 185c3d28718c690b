/*
 * Quartz job that archives and then deletes log rows older than a cutoff day. It counts outgoing
 * ('O') and incoming ('I') rows up to the cutoff and stops if both counts are zero. Otherwise it
 * scrolls over those rows and writes them in batches as GBK-encoded CSV into gzip streams from
 * Helper.getOsZip(). It then deletes the dependent item rows and the Logs rows, and saves a
 * LogsCount holding both counts and the cutoff.
 */
package com.ecom.eport.job;

import au.com.bytecode.opencsv.CSVWriter;

import com.ecom.eport.pojo.LogsCount;
import com.ecom.extra.Const;
import com.ecom.extra.util.Helper;
import com.ecom.extra.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.compress.compressors.CompressorOutputStream;
import org.apache.commons.compress.compressors.CompressorStreamFactory;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.CacheMode;
import org.hibernate.FlushMode;
import org.hibernate.Query;
import org.hibernate.ScrollMode;
import org.hibernate.ScrollableResults;
import org.hibernate.Session;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.StatefulJob;

public class LogClearJob implements StatefulJob{

	private static Log log = LogFactory.getLog(LogClearJob.class);
	
	@SuppressWarnings("unchecked")
	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		log.info("clear log...");
		try{

			// The cutoff is now minus Const.log_clear_day days, with hour and minute set to zero.
			// Seconds and milliseconds are kept, so a run at 14:25:37 with log_clear_day 30 gives
			// 00:00:37 thirty days earlier.
			Date date = Helper.date.addDay(new Date(), -Const.log_clear_day);
			date.setHours(0);
			date.setMinutes(0);
			
			Session session = null;
			
			String hql = "select count(*) from Logs where createDate <= ? and direction = 'O' ";
			List ls = LogUtil.find(hql, date);
			// HQL count(*) yields a Long, which this cast relies on.
			Long sendCount = (Long)ls.get(0);
			hql = "select count(*) from Logs where createDate <= ? and direction = 'I'";
			ls = LogUtil.find(hql, date);
			Long receiveCount = (Long)ls.get(0);
			// With nothing to clear, the job returns before archiving, deleting or saving a
			// LogsCount.
			if(sendCount+receiveCount==0)
				return;
			
			hql = "select sendId,receiveId,direction,fileName,fileSize,keyValues,businessType,createDate from Logs where createDate <= ?";
            session = LogUtil.currentSession();
            // Manual flush and an ignored second-level cache keep this read-only scan from
            // flushing or caching what it loads.
            session.setFlushMode(FlushMode.MANUAL);
            session.setCacheMode(CacheMode.IGNORE);
            Query query=session.createQuery(hql);
            query.setParameter(0, date);
            // A forward-only scroll with fetch size log_clear_size streams rows from the cursor
            // instead of loading the whole result.
            ScrollableResults results=query.setFetchSize(Const.log_clear_size).scroll(ScrollMode.FORWARD_ONLY);
            int index=0;

            List<String[]> data = new ArrayList<String[]>();
            while(results.next())
            {
                index++;
                // Array slots follow the select order; only createDate is formatted through
                // Helper.date.date2Str.
                String[] d = new String[8];
                d[0] = results.getString(0);
                d[1] = results.getString(1);
                d[2] = results.getString(2);
                d[3] = results.getString(3);
                d[4] = results.getString(4);
                d[5] = results.getString(5);
                d[6] = results.getString(6);
                d[7] = Helper.date.date2Str(results.getDate(7));
                data.add(d);
                
                // Clearing the session every 100 rows stops its first-level cache from growing
                // over a long scan.
                if (index % 100 == 0) {
                    session.clear();
                }
                
                // Each time index reaches a multiple of log_clear_size, the collected rows go to a
                // gzip stream from Helper.getOsZip() and the buffer restarts.
                if(index%Const.log_clear_size==0){
                	CompressorOutputStream out = new CompressorStreamFactory().createCompressorOutputStream(CompressorStreamFactory.GZIP, Helper.getOsZip());
                	CSVWriter sw = new CSVWriter(new OutputStreamWriter(out,Charset.forName("GBK")));
        			sw.writeAll(data);        
        	        // Closing the CSVWriter also closes the gzip stream beneath it, which
        	        // completes that archive; a fresh list then starts the next batch.
        	        sw.close();
        	        data = new ArrayList<String[]>(); 
                }
               
                
            }
            session.clear();
            
            // Rows left after the last full batch go to one more archive. For example, 2500 rows
            // with log_clear_size 1000 give archives of 1000, 1000 and 500 rows.
            if(!data.isEmpty()){
            	CompressorOutputStream out = new CompressorStreamFactory().createCompressorOutputStream(CompressorStreamFactory.GZIP, Helper.getOsZip());
            	CSVWriter sw = new CSVWriter(new OutputStreamWriter(out,Charset.forName("GBK")));
    			sw.writeAll(data);        
    	        sw.close();    	        
            }

			// Child rows are removed before Logs, so this subquery on Logs can still find the ids
			// whose UploadLogsItem rows must go.
			hql = "delete from UploadLogsItem where 1=1 and logId in (select id from Logs where 1=1 and createDate < ? )";
			LogUtil.runHqlFast(hql, date);	
			hql = "delete from LogsItem where 1=1 and createDate < ? ";
			LogUtil.runHqlFast(hql, date);			
			hql = "delete from Logs where 1=1 and createDate < ?";
			LogUtil.runHqlFast(hql, date);
			
			LogsCount lc = new LogsCount();
			// The counts stored are the ones taken before the scan, and intValue narrows each Long
			// to int.
			lc.setReceiveCount(receiveCount.intValue());
			lc.setSendCount(sendCount.intValue());
			lc.setCreateDate(date);
			LogUtil.saveOrUpdate(lc);

			log.info("clear log finish...");
		}catch (Exception e) {
			// Errors are printed and rethrown, so Quartz sees the run fail.
			e.printStackTrace();
			throw new JobExecutionException(e);
		}
	}
	
	public static void main(String[] args) {
		try{
			List<String[]> data = new ArrayList<String[]>();
			for(int i = 0;i<1000;i++){
				 // Only the first four of each row's eight slots are filled; the rest stay null.
				 String[] d = new String[8];
	                d[0] = "中午";
	                d[1] = "中文2";
	                d[2] = "中文23";
	                d[3] = "中文24";
	                data.add(d);
			}
			OutputStream os= new FileOutputStream(new File("E:/工作/eport/a.zip"));
			
            CompressorOutputStream out = new CompressorStreamFactory().createCompressorOutputStream(CompressorStreamFactory.GZIP, os);
			CSVWriter sw = new CSVWriter(new OutputStreamWriter(out,Charset.forName("GBK")));
			sw.writeAll(data);        
	        // Closing the writer also closes the gzip and file streams beneath it.
	        sw.close();   

		}catch (Exception e) {
			e.printStackTrace();
		}
	}

}
