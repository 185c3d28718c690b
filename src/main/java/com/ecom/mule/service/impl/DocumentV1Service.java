/*
 * Wraps an outgoing file in a version 1 DxpMsgCl XML envelope. The envelope has a ClNo header
 * built from the system config and the send flow, then the whole file Base64-encoded as one
 * unbroken line inside Data. createDocument first checks the IC card password when card sending or
 * document signing is on. It then writes the header, the encoded body and the closing tags into a
 * temp file named after msgId. The msgId and orignSendFile passed to the constructor are kept by
 * the DocumentService base and read here.
 */
package com.ecom.mule.service.impl;

import com.ecom.eport.exception.AppException;
import com.ecom.eport.pojo.Receiver;
import com.ecom.eport.pojo.SendFlow;
import com.ecom.eport.pojo.SystemConfig;
import com.ecom.eport.service.EportService;
import com.ecom.extra.util.Helper;
import com.ecom.mule.service.DocumentService;
import com.ecom.mule.service.SignService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Set;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.StringEscapeUtils;

/**
 * 报文V1版本的组装
 *
 */
public class DocumentV1Service extends DocumentService {

	public DocumentV1Service(String msgId, File orignSendFile) {
		super(msgId, orignSendFile);
	}

	public File createDocument(String flowId, String fileName,
			String copMsgId) throws Exception {

		SystemConfig config = EportService.getSystemConfig2();
		SendFlow po = EportService.getSendFlowById(flowId);

		// 检查ic卡
		String pwd = config.getCardPassword();
		// The card check runs if either flag holds. A blank password, or one that
		// SignService.verifyPassword2 rejects, goes to throwCardError before any file is read.
		if (true == config.getIsSendIcCard() || EportService.isSignDocument()) {

			if (StringUtils.isBlank(pwd)) {
				throwCardError(config, msgId);
			}
			if (!SignService.verifyPassword2(pwd)) {
				throwCardError(config, msgId);
			}
		}
		
		File file = orignSendFile;
		// The whole source file is held in memory, and its Base64 form is about four thirds of
		// that size (3 bytes become 4 characters).
		byte[] bs = FileUtils.readFileToByteArray(file);
		// 创建代签文档对应的XML 文档对象
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"); //  xml头
		sb.append("<dxp:DxpMsgCl ver=\"1.0\" xsi:schemaLocation=\"http://www.chinaport.gov.cn/Dxp DXP.xsd\""
				+ " xmlns:dxp=\"http://www.chinaport.gov.cn/Dxp\""
				+ " xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\""
				+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");
		
		sb.append("<dxp:ClNo>"); // dxp 节点
		{
			sb.append("<dxp:SendId>").append(config.getUserId()).append("</dxp:SendId>");

			sb.append("<dxp:Receivers>");
			Set<Receiver> rs = po.getReceiverSet();
			// A null receiver set gives an empty Receivers element instead of failing.
			if (rs != null) {
				for (Receiver r : rs) {
					sb.append("<dxp:Id>").append(r.getName()).append("</dxp:Id>");
				}
			}
			sb.append("</dxp:Receivers>");
			// Only FileName is XML-escaped; the other values are appended as they are.
			sb.append("<dxp:FileName>").append(StringEscapeUtils.escapeXml10(fileName)).append("</dxp:FileName>"); // 检验文件服务器上的源文件名 

			sb.append("<dxp:CopMsgId>").append(copMsgId).append("</dxp:CopMsgId>"); // 应用系统报文ID（唯一） 

			if (true == config.getIsSendIcCard()) {

				sb.append("<dxp:IcCard>").append(new SignService().getIcCard()).append("</dxp:IcCard>");
			}

			sb.append("<dxp:CreatTime>").append(Helper.getEportTime()).append("</dxp:CreatTime>");// 企业当前时间
			if (StringUtils.isNotBlank(po.getBusinessType())) {
				sb.append("<dxp:Type>").append(po.getBusinessType()).append("</dxp:Type>");
			}
			
			// IsText is written only when isTxt is true and an encoding is set; a null isTxt
			// counts as false.
			if (po.getIsTxt() != null && po.getIsTxt() && StringUtils.isNotBlank(po.getDocEncoding())) {
				sb.append("<dxp:IsText Encode=\"").append(po.getDocEncoding()).append("\"/>");
			}

		}
		sb.append("</dxp:ClNo>"); //  dxp 尾
		
		sb.append("<dxp:Data>");
		
		// base64 内容
		
		FileOutputStream tmpOs = null;
		File tmpFile=null;
		try {
			tmpFile = Helper.getSendTmpFile(msgId);
			tmpOs = new FileOutputStream(tmpFile);
			tmpOs.write(sb.toString().getBytes("UTF-8"));
			// base64 内容 并且不换行
			tmpOs.write(Base64.encodeBase64(bs, false));
			tmpOs.write("</dxp:Data></dxp:DxpMsgCl>".getBytes());	
		}
		catch (Exception e) {
			throw new AppException("生成临时文件错误:"+e.getMessage(),e);
		}
		finally {
			if (tmpOs != null) {
				tmpOs.close();
			}
		}
		
		
		// The original file is only marked for deletion when the JVM exits; the returned temp file
		// holds the complete envelope.
		file.deleteOnExit();
		return tmpFile;
	}

}
