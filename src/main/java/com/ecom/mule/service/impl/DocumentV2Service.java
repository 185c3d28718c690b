/*
 * Builds a version 2 DxpMsg envelope around an outgoing file. It has a TransInfo head, the file
 * Base64-encoded inside Data, and an AddInfo foot with the file name, IC card, keyword node and
 * text encoding. createDocument takes the config and send flow from the SendForm and falls back to
 * EportService lookups when they are null. It then runs checkICCard and writes head, body and foot
 * into a temp file named after msgId. Big files are encoded by encodeBigBase64 and appended to the
 * file, while smaller ones are encoded in memory. When document signing is on, the finished file
 * is signed with the card password.
 */
package com.ecom.mule.service.impl;

import com.ecom.eport.exception.AppException;
import com.ecom.eport.pojo.Receiver;
import com.ecom.eport.pojo.SendFlow;
import com.ecom.eport.pojo.SystemConfig;
import com.ecom.eport.service.EportService;
import com.ecom.eport.service.LogService;
import com.ecom.extra.util.Helper;
import com.ecom.mule.model.SendForm;
import com.ecom.mule.service.DocumentService;
import com.ecom.mule.service.SignService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.StringEscapeUtils;
import org.mule.util.Base64;
import org.mule.util.FileUtils;

/**
 * 报文V2.0版本
 *
 */
@SuppressWarnings("static-access")
public class DocumentV2Service extends DocumentService {


	public DocumentV2Service(String msgId, File orignSendFile) {
		super(msgId, orignSendFile);
	}

	@Override
	public File createDocument(SendForm sendForm, String copMsgId) throws Exception {

		// 准备工作
		SystemConfig config=sendForm.getConfig();
		if(config==null){
			config = EportService.getSystemConfig2();
		}
		
		SendFlow po =sendForm.getSendFlow();
		if(po==null){
			po = EportService.getSendFlowById(sendForm.getFlowId());
		}
		
		//是否需要检查Ic卡
		checkICCard(config);

		// 创建报文
		FileOutputStream tmpOs = null;
		File docFile = Helper.getSendTmpFile(msgId);
		try {
			// 报文头
			String docHead = generateDocHead(config, copMsgId, po);
			// 报文脚
			String docFoot = generateDocFoot(config, sendForm.getOrginFileName(), po, orignSendFile);
			// 报文BODY
			
			//base64 转码 如果是 大报文转码
			if(Helper.isBigFlow(orignSendFile.length())){
				FileUtils.writeStringToFile(docFile, docHead, "UTF-8");
				encodeBigBase64(orignSendFile, docFile);
				tmpOs= new FileOutputStream(docFile,true);
				tmpOs.write(docFoot.getBytes("UTF-8"));
			}else {
				// DONT_BREAK_LINES keeps the encoded body on one line with no newline characters.
				String docBody = Base64.encodeBytes(FileUtils.readFileToByteArray(orignSendFile), Base64.DONT_BREAK_LINES);
				FileUtils.writeStringToFile(docFile, docHead + docBody + docFoot, "UTF-8");
			}
		}catch (Exception e) {
			// An AppException is rethrown unchanged; any other failure is wrapped with 500011 in
			// its message.
			if(e instanceof AppException){
				throw e;
			}
			throw new AppException("Document error:500011:"+e.getMessage(),e);
		} finally {
			if(tmpOs!=null){
				tmpOs.close();
			}
		}

		//是否对报文签名
		if(EportService.isSignDocument()){
			SignService signService = new SignService();
			signService.signDocument(docFile, config.getCardPassword());
		}
		return docFile;
	}


	/**
	 * Returns the envelope up to and including the opening Data tag. MsgType is written as an
	 * empty element when the business type is blank.
	 */
	private String generateDocHead(SystemConfig config,String copMsgId,SendFlow po) {
		
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<dxp:DxpMsg ver=\"1.0\" xmlns:dxp=\"http://www.chinaport.gov.cn/dxp\" ")
		  .append("xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");
		sb.append("<dxp:TransInfo>");

		sb.append("<dxp:CopMsgId>").append(copMsgId).append("</dxp:CopMsgId>"); // 应用系统报文ID（唯一）
		sb.append("<dxp:SenderId>").append(config.getUserId()).append("</dxp:SenderId>");

		sb.append("<dxp:ReceiverIds>");
		Set<Receiver> rs = po.getReceiverSet();
		if (rs != null) {
			for (Receiver r : rs) {
				sb.append("<dxp:ReceiverId>").append(r.getName()).append("</dxp:ReceiverId>");
			}
		}
		sb.append("</dxp:ReceiverIds>");

		sb.append("<dxp:CreatTime>").append(Helper.getEportTime()).append("</dxp:CreatTime>");
		if (StringUtils.isNotBlank(po.getBusinessType())) {
			sb.append("<dxp:MsgType>").append(po.getBusinessType()).append("</dxp:MsgType>");
		} else {
			sb.append("<dxp:MsgType/>");
		}
		sb.append("</dxp:TransInfo>");
		sb.append("<dxp:Data>");
		
		// 报文header
		return sb.toString();
	}


	/**
	 * Returns the text from the closing Data tag to the end of the envelope. The config's card
	 * number comes first; the card is read through SignService only when no number is set and IC
	 * card sending is on.
	 */
	private String generateDocFoot(SystemConfig config,String fileName,SendFlow po,File orignFile) throws AppException {
		
		// 报文尾
		StringBuilder sb = new StringBuilder();
		sb.append("</dxp:Data>");
		sb.append("<dxp:AddInfo>");
		sb.append("<dxp:FileName>").append(StringEscapeUtils.escapeXml10(fileName)).append("</dxp:FileName>");
		if (StringUtils.isNotBlank(config.getCardNo())) {
			sb.append("<dxp:IcCard>").append(config.getCardNo()).append("</dxp:IcCard>");
		} else if (true == config.getIsSendIcCard()) {
			sb.append("<dxp:IcCard>").append(new SignService().getIcCard()).append("</dxp:IcCard>");
		}

		// 检查报文的keyword
		log.info("<--go keyword:"+msgId);
		// generateKeyword returns null or a pair: index 0 is the XML node to insert and index 1 is
		// the value recorded with LogService against msgId. A blank node skips both.
		String [] key = generateKeyword(po, orignFile);
		if(key !=null){
			String keyNode = key[0];
			if (StringUtils.isNotBlank(keyNode)) {
				sb.append(keyNode);
				LogService.addKeyValue(key[1], msgId);
			}
		}

		if (po.getIsTxt() != null && po.getIsTxt() && StringUtils.isNotBlank(po.getDocEncoding())) {
			sb.append("<dxp:IsText Encode=\"").append(po.getDocEncoding()).append("\"/>");
		}

		sb.append("</dxp:AddInfo>");
		sb.append("</dxp:DxpMsg>");
		return  sb.toString();
	}
}
