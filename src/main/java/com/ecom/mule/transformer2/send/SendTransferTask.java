/*
 * Takes one picked-up file through the first stage of sending. It moves the file to a dated backup
 * folder, optionally extracts a business key, starts the send log, and puts the form on the Mule
 * queue. If logging or queueing fails, the backup copy is moved to a dated error folder. The
 * shared running-flow set and worker pool used by SendJob also live here.
 */
package com.ecom.mule.transformer2.send;

import com.ecom.eport.service.LogService;
import com.ecom.extra.Const;
import com.ecom.extra.util.Helper;
import com.ecom.mule.model.SendForm;
import com.ecom.mule.service.MuleService;
import com.ecom.plugin.service.PluginService;

import java.io.File;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SendTransferTask {
	private static Log log= LogFactory.getLog("send");
	
	/**
	 * Flow ids that have a worker running (added by SendJob, removed by each worker), and the pool
	 * that runs those workers.
	 */
	public static Set<String> sendFlowFilterSet= Collections.synchronizedSet(new HashSet<String>());
	/**
	 * The cached pool reuses idle threads and creates new ones as needed, so each flow scan gets a
	 * thread without a fixed cap.
	 */
	public static ExecutorService sendExecutor= Executors.newCachedThreadPool();
	public static void sendFile(SendForm form){
		
		Date createDate= Helper.date.nowDate();
        // Path is backupPath + the folder path for the current date + msgId + ".dat".
        File backupFile= new File(Const.backupPath+Helper.getFolderPath(createDate)+form.getMsgId()+".dat");
        
		//move file to backup folder
      try{
      	if(!backupFile.getParentFile().exists()){
      		backupFile.getParentFile().mkdirs();
      	}
          
      	log.info("<--start to backup file.");
      	FileUtils.moveFile(new File(form.getOrignFilePath()), backupFile);
      	log.info("<--backup file finish.");
      } catch(Exception e){
      	log.error("<--move file error");
      	backupFile.delete();
      	// On a failed move, the form is neither logged nor queued.
      	return ;
      }
        form.setBackupFilePath(backupFile.getPath());
        
        //Get BGD reference No from file
        if(Const.isCheckBGDResponse){
	        try{
	        	String businessKey= PluginService.getBGDBusinessKey(backupFile);
	        	form.setBusinessKey(businessKey);
	        }catch (Exception e) {
	        	log.error("<--getBGDBusinessKey error:"+e.getMessage()+":"+form.getOrginFileName());
			}
        }
        
        //GET XC reference no from file
        if(Const.isCheckXCDResponse){
	        try{
	        	String businessKey= PluginService.getXCDBusinessKey(backupFile,form);
	        	form.setBusinessKey(businessKey);
	        }catch (Exception e) {
				log.error("<--getXCDBusinessKey error:"+e.getMessage()+":"+form.getOrginFileName());
			}
        }
        
		
		
				// The log must be started before queueing; if it fails, the file goes to the error
				// folder and nothing is queued.
				try{
					LogService.startSendLog(form);
					log.info("<--log success.");
				} catch(Exception e){
					handleSendError(form,e);
					return;
				}
				
				//the last step: put in to queue
				try{
				MuleService.sendSendMessage(form);
				log.info("<--put queue success.");
				}catch (Exception e) {
					// A queue failure also moves the file to the error folder, but the send log
					// started above remains.
					handleSendError(form,e);
				}
	}
	
	/**
	 * Move the file to error folder
	 */
	public static void handleSendError(SendForm form,Throwable t){
		log.error("<--item error",t);
		//Move the file
		try{
			File srcFile= new File(form.getBackupFilePath());
			// If the backup copy is already gone, nothing is moved.
			if(srcFile.exists()){
				// The name is msgId_originalName under the folder for the form's create date,
				// which can differ from the backup folder's date taken in sendFile.
				File errorFile= new File(Const.errorSendPath+Helper.getFolderPath(form.getCreateDate())+form.getMsgId()+"_"+form.getOrginFileName());
				if(!errorFile.getParentFile().exists()){
					errorFile.getParentFile().mkdirs();
				}
				FileUtils.moveFile(srcFile, errorFile);
			}
		}catch(Exception e){
			log.error("<--handle error error",e);
		}
	}
	
	
	
}
