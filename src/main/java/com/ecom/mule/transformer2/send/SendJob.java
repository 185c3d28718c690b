/*
 * Quartz job that polls the enabled send flows and scans their folders for files to send. On each
 * trigger it starts one pool worker per flow that is not already being scanned. Each worker lists
 * the flow's send folder and hands every eligible file to SendTransferTask.sendFile as a new
 * SendForm. The shared sendFlowFilterSet ties the two together: the job adds a flow id before
 * submitting, and the worker removes it when done. After dispatching, the two plugin jobs are run.
 */
package com.ecom.mule.transformer2.send;

import com.ecom.eport.exception.AppException;
import com.ecom.eport.pojo.SendFlow;
import com.ecom.eport.pojo.SystemConfig;
import com.ecom.eport.service.EportService;
import com.ecom.extra.Const;
import com.ecom.extra.util.Helper;
import com.ecom.mule.model.SendForm;
import com.ecom.plugin.job.PluginAS2AS3Job;
import com.ecom.plugin.job.PluginTaskJob;

import java.io.File;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.AgeFileFilter;
import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.StatefulJob;

public class SendJob implements StatefulJob {
	private static Log log= LogFactory.getLog("send");
	
	public void execute(JobExecutionContext context) throws JobExecutionException {
		if(Const.isShowLoopLog && !Const.send_stop){
			log.trace("<--start");
		}
		// The global stop flag halts polling before any config is read.
		if(Const.send_stop){
			return;
		}
		try {
			SystemConfig config= EportService.getSystemConfig2();
			// Both the overall enable flag and the send flag must be on.
			if(!config.isEnable() || !config.isSendEnable())return;
			List<SendFlow> ls= EportService.getSendList();
			for(int i=0;i<ls.size();i++){
				SendFlow po= ls.get(i);
				//check if running
				if(!SendTransferTask.sendFlowFilterSet.contains(po.getId())){
					SendTransferTask.sendFlowFilterSet.add(po.getId());
					SendTransferTask.sendExecutor.execute(new SendTaskExecuter(po));
				}
			}
			PluginTaskJob.execute();
			PluginAS2AS3Job.execute();
		}catch (Exception e) {
			log.error("<--error",e);
		}
		
	}
	
	class SendTaskExecuter implements Runnable{
		private SendFlow po;
		public SendTaskExecuter(SendFlow po) {
			super();
			this.po = po;
		}

		@Override
		public void run() {
			try{
				File srcFolder= new File(po.getSendFolder());
				if(!srcFolder.exists()){
					throw new AppException("发送文件夹不存在:"+po.getSendFolder());
				}
				
				if(Const.isShowLoopLog){
					log.trace("<--start to scan folder:"+srcFolder.getPath());
				}
				Calendar calendar = Calendar.getInstance();
				// Only files last modified at or before now minus Const.file_age milliseconds
				// pass; for example, a file_age of 5000 skips files touched in the last 5 seconds.
				calendar.add(Calendar.MILLISECOND, -1*Const.file_age);
				
				IOFileFilter filter= FileFilterUtils.and(new AgeFileFilter(calendar.getTime()),new IOFileFilter(){
					@Override
					public boolean accept(File file) {
						return !file.isHidden() && file.canWrite() && file.canRead();
					}
					
					@Override
					public boolean accept(File dir, String name) {
						return dir.isFile();
					}
					
				});
				// A null directory filter means subfolders are not searched; only files directly
				// in the send folder are returned.
				Iterator it=FileUtils.iterateFiles(srcFolder, filter, null);
				
				while(it.hasNext()){
				          // The stop flag is checked per file, so a stop ends the scan between
				          // files while the finally block still frees the flow.
				          if(Const.send_stop){
				        	  return;
				          }
				          File orginFile = (File)it.next();
				          // The random UUID becomes the form's msgId, which later names the backup
				          // and error files.
				          String msgId= UUID.randomUUID().toString();
				          log.info("<--get file:"+orginFile.getPath()+":"+msgId);
				        
				        SendForm form= new SendForm();
				        form.setOrignFilePath(orginFile.getPath());
				        form.setOrginFileName(orginFile.getName());
				        form.setFileSize(orginFile.length());
				          
				        form.setFlowId(po.getId());
				        form.setMsgId(msgId);
				        form.setCreateDate(Helper.date.nowT());
				        SendTransferTask.sendFile(form);
				          
				}
			}catch (Exception e) {
				log.error("<--error 4",e);
			}finally{
				// Runs on success, failure and stop alike, so the flow can be scanned again on the
				// next trigger.
				SendTransferTask.sendFlowFilterSet.remove(po.getId());
			}
		}
		
		
		
	}

}
