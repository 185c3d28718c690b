/*
 * Handles a received file judged big. It reads <rootId>.dat from the inbound temp folder and
 * copies the text between the opening and closing Data tags, in chunks, into a b-<rootId>.tmp
 * file. It then Base64-decodes that file into a uniquely named file in the receive directory for
 * the sender. Charset conversion happens when both the form and the receive info name an encoding.
 * On success both temp files are deleted unless in debug mode. On failure handleError logs, alerts
 * and moves the .dat to the error folder, and null is returned.
 */
package com.ecom.mule.transformer.receive;

import com.ecom.eport.exception.AppException;
import com.ecom.eport.service.EportService;
import com.ecom.eport.service.LogService;
import com.ecom.extra.Const;
import com.ecom.extra.util.Helper;
import com.ecom.extra.util.base64.Base64;
import com.ecom.mule.model.ReceiveForm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mule.api.MuleMessage;
import org.mule.api.transformer.TransformerException;
import org.mule.transformer.AbstractMessageTransformer;

/**
 * 解析接收到的大报文，将Data块解码后保存到收取目录
 */
public class ReceiveBigTransformer extends AbstractMessageTransformer {

	private Log log=LogFactory.getLog("ReceiveBIgTransformer");
	
	/**
	 * Decodes the Data block of a big received file from the inbound temp folder into the sender's
	 * receive directory. Failures go through handleError and return null.
	 */
	public Object transformMessage(MuleMessage message, String outputEncoding) throws TransformerException {

		log.info(" start receive: "+message.getMessageRootId());
		File tmpFile=null;
		File tmpDataFile=null;
		
		
		try{
			
			//9:报文接收
			LogService.addLogItem("开始解析报文",message.getMessageRootId());
			
			
			tmpFile = new File(Const.tempInboundPath+message.getMessageRootId()+".dat");
			ReceiveForm form=null;
			
			try {
				if(!checkForm(form)){
					handleError("报文结构不正确("+message.getMessageRootId()+")",tmpFile,tmpDataFile,message,null);
					return null;
				}
			} catch (Exception e1) {
				handleError("报文解析错误("+message.getMessageRootId()+")",tmpFile,tmpDataFile,message,e1);
				return null;
			}
			
			//9:报文解析
			
			String fileName=org.apache.commons.io.FilenameUtils.getName(form.getFileName());
			// getName drops any directory part from the sender's file name. A blank result, the
			// text null, or a dot entry is replaced by a yyyyMMddHHmmssSSS timestamp.
			if(StringUtils.isBlank(fileName)||"null".equals(fileName)||".".equals(fileName)||"..".equals(fileName)){
				fileName=Helper.date.date2Str(new Date(), "yyyyMMddHHmmssSSS");
				form.setFileName(fileName);
			}
			
			if(form!=null){
				//根据发送者ID得到收取目录
				String receiveInfo[] = EportService.getReceiveInfo(form.getSendId());
				String savePath=receiveInfo[0];
				
				File savePathFile = new File(savePath);
				if(!savePathFile.exists())
					org.apache.commons.io.FileUtils.forceMkdir(savePathFile);
								
				String receiveEncoding=receiveInfo[1];
				
				
				//9:保存为实际有用文件
				LogService.addLogItem("得到保存目录:"+savePath,message.getMessageRootId());
				// The reserved file's actual name, which may carry a (n) suffix, is written back
				// into the form.
				File saveFile=generateSaveFile(savePath, fileName);
				form.setFileName(saveFile.getName());
				
				
				tmpDataFile=saveDocument(tmpFile,saveFile,form,receiveEncoding,message.getMessageRootId());
				// deleteOnExit is a fallback; outside debug mode the temp data file is deleted
				// right below.
				tmpDataFile.deleteOnExit();
				
			    try {
			    	// In debug mode both temp files are kept; delete failures are only printed.
			    	if(tmpFile.exists()&& !Const.isDebug){
			    		org.apache.commons.io.FileUtils.forceDelete(tmpFile);
			    	}
					
					if(tmpDataFile!=null&& !Const.isDebug){
						org.apache.commons.io.FileUtils.forceDelete(tmpDataFile);
					}
				} catch (Exception e2) {
					Helper.printException(e2);
				}
			}
			
		}catch(Exception e){
			handleError("报文接收错误",tmpFile,tmpDataFile,message,e);
			return null;
		}
		return message;
	}
	
	
	/**
	 * 发生错误后 的处理
	 */
	private void handleError(String msg,File tmpFile,File tmpDataFile,MuleMessage message,Exception e){
		
		// The exception is logged against the root id only when one is given; the alert is raised
		// either way. Outside debug mode the raw .dat is copied to the error folder and then
		// deleted, and the partial data file is deleted. IO failures here are ignored.
		if(e!=null){
			LogService.addLogItem(msg+":"+e.getMessage(),message.getMessageRootId());
			Helper.printException(e);
		}
		
		Helper.alertError();
		if(tmpFile!=null&&tmpFile.exists() && !Const.isDebug){
			try {org.apache.commons.io.FileUtils.copyFileToDirectory(tmpFile, new File(Const.errorInboundPath));
				org.apache.commons.io.FileUtils.forceDelete(tmpFile);
			} catch (IOException e1) {}
		}
		
		if(tmpDataFile!=null&&tmpDataFile.exists() && !Const.isDebug){
			try {org.apache.commons.io.FileUtils.forceDelete(tmpDataFile);
			} catch (IOException e1) {}
		}
	}
	
	
	/**
	 * 保存 xml Data 下面内容到 文件中去
	 */
	private File saveDocument(File tmpFile,File saveFile,ReceiveForm form,String receiveEncoding,String logId)throws AppException{
		
		// Works in two passes. First it reads tmpFile in 20-byte chunks and writes the text inside
		// the Data element to tmpDataFile. Then it decodes that file's Base64 into saveFile. Each
		// chunk is written one read late, held in before, so a closing tag split across two chunks
		// can still be found.
		File tmpDataFile = new File(Const.tempInboundPath+"b-"+logId+".tmp");
		InputStream is = null;
		OutputStream os=null;
		try {
            is = new FileInputStream(tmpFile);
            os = new FileOutputStream(tmpDataFile);
            byte[] buf = new byte[20];
            int len = 0;
            
            int pos=0;
            
            String before="";
            boolean start=false;
            
            String from="<Data>";
       	  	String to="</Data>";
       	  	// With a namespace prefix such as dxp, the tags become <dxp:Data> and </dxp:Data>.
       	  	if(StringUtils.isNotBlank(form.getPrefix())){
       	  		 from="<"+form.getPrefix()+":Data>";
       	  		 to="</"+form.getPrefix()+":Data>";
       	  		
       	  	}
            while ((len = is.read(buf)) != -1) {
            	String now=new String(buf,0,len);
            	String all=before+new String(buf,0,len);
            	
            	//保存中间内容
        	  	if(start){

        	  		//当data 结束时候
        	  		if(StringUtils.contains(all, to)){
        	  			
        	  			//当终止节点恰好在 buf中
        	  			if(StringUtils.startsWith(now, to)){
        	  				// The closing tag starts the new chunk, so only the held chunk is
        	  				// data.
        	  				os.write(before.getBytes());
        	  			}else if(StringUtils.contains(now, to)){
        	  				// The tag lies inside the new chunk, so the held chunk plus the new
        	  				// chunk's text before the tag is data.
        	  				os.write(before.getBytes());
        	  				String s=StringUtils.substring(now, 0, StringUtils.indexOf(now, to));
        	  				os.write(s.getBytes());
        	  			}else{
        	  				// The tag began in the held chunk, which is written up to its first
        	  				// '<'. For example, held 'QUJD</Da' followed by 'ta>...' writes
        	  				// 'QUJD'.
        	  				String s=StringUtils.substring(before, 0, StringUtils.indexOf(before, "<"));
        	  				os.write(s.getBytes());
        	  			}
        	  			break;
        	  		}else{
        	  			os.write(before.getBytes());
        	  		}
        	  	}
        	  	
        	  	//当找到 data 标签
        	  	if(!start&&StringUtils.contains(all, from)){
        	  		// Data starts after the last '>' in the chunk. For example, chunk
        	  		// 'x<Data>QUJD' gives pos 7, so 'QUJD' is held as the first data.
        	  		pos=StringUtils.lastIndexOf(now, ">")+1;
        	  		start=true;
        	  		
        	  		before=new String(buf,pos,len-pos);
        	  			
        	  	}else{
        	  		before=now;
        	  	}
            }
		} catch (Exception e) {
			throw new AppException("解析大XML错误:"+e.getMessage(),e);
		}finally{
			try {if(os!=null)os.close(); } catch (Exception e2) {}
			try {if(is!=null)is.close(); } catch (Exception e2) {}
		}
		
		FileInputStream fin=null;
		try {

			//base64解码,代转
			
			os=new FileOutputStream(saveFile);
			fin=new FileInputStream(tmpDataFile); 
			
			// Charset conversion runs only when both the message's Encode value and the receive
			// encoding are set; otherwise the bytes are decoded as they are.
			if(StringUtils.isNotBlank(form.getEncode())&&StringUtils.isNotBlank(receiveEncoding)){
				Base64.decode(fin, os,form.getEncode(),receiveEncoding);
			}else{
				Base64.decode(fin, os);
			}
		} catch (Exception e) { 
			throw new AppException("报文解码错误:"+e.getMessage(),e);
		}finally{
			if(null!=fin)try {fin.close();} catch (Exception e2) { }
			if(null!=os)try {os.close();} catch (Exception e2) { }
		}
		// The intermediate data file is returned so the caller can delete it.
		return tmpDataFile;
	}
	
	
	/**
	 * 在保存目录下生成一个合适名字的文件
	 */
	private File generateSaveFile(String savePath,String fileName){
		
		// Finds a free name by adding (1), (2) and so on before the extension, for example a.xml,
		// then a(1).xml. A name with no dot gets the suffix at its end, as in abc(1). The
		// existence check and createNewFile run under Const.lock. If creation fails, the error is
		// printed and the File is still returned.
		String filePath=savePath+File.separatorChar+fileName;
		
		String name = StringUtils.substringBeforeLast(fileName, ".");
		String pix = StringUtils.substringAfterLast(fileName, ".");
		if(StringUtils.contains(fileName, ".")&&StringUtils.isNotBlank(pix)){
			pix="."+pix;
		}
		
		File saveFile=null;
		
		synchronized (Const.lock) {
			int num=1;
			File tmpFile=new File(filePath);
			
			while(tmpFile.exists()){
				filePath=savePath+File.separatorChar+name+"("+num+")"+pix;
				tmpFile=new File(filePath);
				num++;
			}
			try {
				saveFile=new File(filePath);
				saveFile.createNewFile();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return saveFile;
	}
	
	/**
	 * 检查报文是否合法
	 */
	private boolean checkForm(ReceiveForm form){
		// A form passes only if it is non-null and has both a create time and a sender id.
		if(form==null){
			return false;
		}
		if(StringUtils.isBlank(form.getCreateTime())){
			return false;
		}
		
		if(StringUtils.isBlank(form.getSendId())){
			return false;
		}
		return true;
	}
}
