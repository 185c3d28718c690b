/*
 * Base for building outgoing messages: it holds the message id and the original send file, and
 * getInstance picks a versioned subclass from Const.appDocumentVersion. Shared helpers check the
 * IC card password, Base64-encode large files by streaming, and build the dxp:BizKey keyword block
 * from a SendFlow's keyword set. createDocument returns null in this class. The card check can
 * stop the running Mule apps and change the global Const.SERVER_ACTIVE state.
 */
package com.ecom.mule.service;

import com.ecom.eport.exception.AppException;
import com.ecom.eport.pojo.Keyword;
import com.ecom.eport.pojo.SendFlow;
import com.ecom.eport.pojo.SystemConfig;
import com.ecom.eport.service.EportService;
import com.ecom.eport.service.LogService;
import com.ecom.extra.Const;
import com.ecom.extra.util.Helper;
import com.ecom.extra.util.base64.Base64;
import com.ecom.mule.model.SendForm;
import com.ecom.mule.service.impl.DocumentV1Service;
import com.ecom.mule.service.impl.DocumentV2Service;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * 实用方法.
 *
 */
public class DocumentService {
	/**
	 * A single static logger named "send", shared by all instances and subclasses.
	 */
	protected static Log log = LogFactory.getLog("send");
	
	protected String msgId;
	protected File orignSendFile;
	
	/**
	 * 构造函数.
	 * @param msgId
	 * @param orignSendFile
	 */
	public DocumentService(String msgId, File orignSendFile){
		this.msgId = msgId;
		this.orignSendFile = orignSendFile;
	}
	
	/**
	 * 合成发送报文
	 */
	public File createDocument(SendForm sendForm, String copMsgId) throws Exception{
		return null;
	}
	
	/**
	 * 取得相应接口的实例.
	 * @return
	 */
	public DocumentService getInstance(){
		// 1 gives DocumentV1Service and 2 gives DocumentV2Service, both built with this instance's
		// msgId and file; any other value gives null to the caller.
		int version = Const.appDocumentVersion;
		switch(version){
		case 1:
			return new DocumentV1Service(msgId, orignSendFile);
		case 2:
			return new DocumentV2Service(msgId, orignSendFile);
		default:
			return null;
		}
	}
	
	/**
	 * 验证密码是否正确.通关状态或平台签名状态需要验证密码是否正确.
	 * @param config
	 * @throws AppException
	 */
	protected void checkICCard(SystemConfig config) throws AppException{
		// The check runs only when card sending is on or documents are signed; a blank password
		// and a failed verification both end in throwCardError.
		if(true == config.getIsSendIcCard() || EportService.isSignDocument()){
			String pwd = config.getCardPassword();
			if(StringUtils.isBlank(pwd)){
				throwCardError(config, msgId);
			}
			if(!SignService.verifyPassword2(pwd)){
				throwCardError(config, msgId);
			}
		}
	}
	
	/**
	 * Always throws. It logs under logId and clears the stored password. When SERVER_ACTIVE is 0,
	 * it stops all Mule apps and sets the state to 2, so the stop happens only on leaving the
	 * active state.
	 */
	protected void throwCardError(SystemConfig config, String logId) throws AppException{
		LogService.addLogItem("500015:IC卡信息错误." , logId);
		config.setCardPassword(null);
		if(Const.SERVER_ACTIVE == 0){
			new MuleService().stopAllMuleApp();
			Const.SERVER_ACTIVE = 2;  //设置密码被锁定状态
		}
		throw new AppException("500015:IC卡信息错误");
	}

	/**
	 * 对大BASE64文件使用.
	 * @param orginFile，须发送的原始文件.必须是一个文件
	 * @param base64File
	 * @throws IOException
	 */
	protected void encodeBigBase64(File orginFile, File base64File) throws IOException{
		FileInputStream fin = null;
		BufferedOutputStream bo = null;
		try{
			fin = new FileInputStream(orginFile);
			// Opened in append mode, so the Base64 text is added after whatever base64File already
			// holds.
			bo = new BufferedOutputStream(new FileOutputStream(base64File, true));
			
			Base64.encode(fin, bo, 0);
		}finally{
			IOUtils.closeQuietly(bo);
			IOUtils.closeQuietly(fin);
		}
	}
	
	/**
	 * 取得关键字段.
	 * @param po
	 * @param orginFile		报文文件
	 * @return [0] 解析成功的关键字段串 [1] 解析成功的关键字段逗号串,逗号分隔
	 * @throws AppException 
	 */
	public String[] generateKeyword(SendFlow po, File orginFile) throws AppException {
		try{
			Set keySet = po.getKeywordSet();
			// Returns null when the flow has no keywords, the same as when nothing could be
			// extracted.
			if(keySet == null || keySet.size() == 0){
				return null;
			}
			
			//检查是否有需要从原始报文中解析的关键字段.
			Iterator it2 = keySet.iterator();
			// A first pass only decides whether any XPath keyword exists, so the file is parsed at
			// most once and not per keyword.
			boolean isNeedParseXML = false;
			while(it2.hasNext()){
				Keyword k = (Keyword) it2.next();
				if(k.getIsXpath()){  //需要从原始报文文件中中解析.
					isNeedParseXML = true;
				}
			}
			
			//如果需要的话,解析原始报文
			Document doc = null;
			
			if(isNeedParseXML){  //只解析一次,才是正确的解析方式.
				FileInputStream fin = null;
				try {
					SAXReader saxReader = new SAXReader();
					//禁止加载外部实体及外部DTD.
					try{
						saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
						saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
						saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					}catch(SAXException se){
						//解析器不支持这些特性时照常解析.
					}
					if(StringUtils.isNotBlank(po.getDocEncoding())){
						saxReader.setEncoding(po.getDocEncoding());
					}
					fin = new FileInputStream(orginFile);
					// A parse failure is swallowed, leaving doc null, so XPath keywords are
					// skipped and literal ones are still written.
					doc = saxReader.read(fin);
				} catch (Exception e) {
				} finally {
					IOUtils.closeQuietly(fin);
				}
			}
			
			//开始组装关键字段.
			StringBuilder sb = new StringBuilder();
			List ls2 = new ArrayList();
			
			sb.append("<dxp:BizKey>");
			it2 = keySet.iterator();
			while(it2.hasNext()){
				Keyword k = (Keyword) it2.next();
				if(k.getIsXpath()){
					if(doc == null) continue;
					// Each matched node becomes its own Key; an XPath matching 3 nodes adds 3 Keys
					// and 3 list entries. A non-element match throws on the cast, which is
					// printed, and Keys added before it stay.
					List list = doc.selectNodes(k.getValue());
					
					Iterator it = list.iterator();
					try{
						while(it.hasNext()){
							Element e = (Element)it.next();
							// Names and values are XML-escaped in the block, but the comma list
							// keeps the raw values.
							sb.append("<dxp:Key name=\"").append(StringEscapeUtils.escapeXml10(k.getKey2())).append("\">");
							sb.append(StringEscapeUtils.escapeXml10(e.getStringValue())).append("</dxp:Key>");
							ls2.add(e.getStringValue());
						}
					}catch(Exception e){
						Helper.printException(e);
					}
				}else{
					sb.append("<dxp:Key name=\"").append(StringEscapeUtils.escapeXml10(k.getKey2())).append("\">");
					sb.append(StringEscapeUtils.escapeXml10(k.getValue())).append("</dxp:Key>");
					ls2.add(k.getValue());
				}
			}
			sb.append("</dxp:BizKey>");
			
			// If no Key was written, null is returned instead of an empty BizKey block.
			if(sb.toString().indexOf("</dxp:Key>") < 0){
				return null;
			}
			
			if(Const.isDebug){
				log.trace(sb.toString());
			}
			doc = null;
			// Example: literal a=1 plus an XPath key b matching "x" and "y" gives the block with
			// three Keys and "1,x,y"; the order follows the Set's iteration.
			return new String[]{sb.toString(), StringUtils.join(ls2.toArray(), ",")};
		}catch(Exception e){
			// Any other error, such as an invalid XPath, is wrapped with one code.
			throw new AppException("Document error:500003",  e);
		}
	}

	
	/**
	 * @return the msgId
	 */
	public String getMsgId() {
		return msgId;
	}

	/**
	 * @param msgId the msgId to set
	 */
	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	/**
	 * @return the orignSendFile
	 */
	public File getOrignSendFile() {
		return orignSendFile;
	}

	/**
	 * @param orignSendFile the orignSendFile to set
	 */
	public void setOrignSendFile(File orignSendFile) {
		this.orignSendFile = orignSendFile;
	}
}
