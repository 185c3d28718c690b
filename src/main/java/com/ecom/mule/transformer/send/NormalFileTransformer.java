/*
 * Builds the DXP envelope for ordinary payloads fully in memory and sets it as a String payload.
 * transformMessage waits for the backup file rootId.dat to reach the announced fileSize and reads
 * it whole into a byte array. generatorXML then wraps those bytes with sender, receivers, file
 * name, keyword and optional IC card elements around the Base64 data. flowId selects the SendFlow
 * and must be set before use.
 */
package com.ecom.mule.transformer.send;

import com.ecom.eport.pojo.Receiver;
import com.ecom.eport.pojo.SendFlow;
import com.ecom.eport.pojo.SystemConfig;
import com.ecom.eport.service.EportService;
import com.ecom.eport.service.LogService;
import com.ecom.extra.Const;
import com.ecom.extra.util.Helper;
import com.ecom.mule.service.KeywordService;
import com.ecom.mule.service.SignService;

import java.io.File;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mule.api.MuleMessage;
import org.mule.api.transformer.TransformerException;
import org.mule.api.transport.PropertyScope;
import org.mule.transformer.AbstractMessageTransformer;
import org.mule.util.Base64;

/**
 * Generate normal file XML.
 */
public class NormalFileTransformer extends AbstractMessageTransformer {
	Log log = LogFactory.getLog("NormalFileTransformer");

	private String flowId;

	public Object transformMessage(MuleMessage message, String outputEncoding) throws TransformerException {

		log.info("--->NormalFileTransformer:" + message.getMessageRootId());

		try {
			// Requires the inbound fileSize property to compare against the file's length on disk.
			Long fileSize = message.getInboundProperty("fileSize");
			File f = new File(Const.backupPath + File.separatorChar + message.getMessageRootId() + ".dat");
			log.info("--->fileSize:" + f.length() + " " + fileSize);
			// Polls up to 30 times, 4 seconds apart, for a 120 second limit. A file that is still
			// short is logged and used anyway.
			int n = 0;
			// wait for the backup file to be written completely
			while (f.length() < fileSize && n < 30) {
				Thread.sleep(4000);
				n++;
			}
			if (f.length() < fileSize) {
				LogService.addLogItem("临时文件大小不正确:" + f.length() + " " + fileSize, message.getMessageRootId());
			}

			LogService.addLogItem("临时文件生成完毕", message.getMessageRootId());
			SendFlow po = EportService.getSendFlowById(flowId);
			LogService.addLogItem("开始组装报文.", message.getMessageRootId());

			// The whole file is loaded into memory here and encoded in one piece in generatorXML.
			byte[] bs = FileUtils.readFileToByteArray(f);

			String xml = generatorXML(po, bs, message);
			// When signing is enabled, only the card password is checked. A blank one is logged as
			// an error, and the transform goes on.
			if (EportService.isSignDocument()) {
				LogService.addLogItem("开始加签报文.", message.getMessageRootId());
				String pwd = EportService.getCardPwd();
				if (!StringUtils.isNotBlank(pwd)) {
					LogService.addLogItem("ERROR:加密卡密码为空.", message.getMessageRootId());
				}
			}

			message.setPayload(xml);
			// In debug mode, only the first 200 characters of the envelope are logged.
			if (Const.isDebug)
				log.debug(StringUtils.abbreviate(message.getPayloadAsString(), 200));
			LogService.addLogItem("报文组装完成.", message.getMessageRootId());
			LogService.addLogItem("开始发送.", message.getMessageRootId());
			return message;
		} catch (Exception e) {
			Helper.printException(e);
			Helper.alertError();
			LogService.addLogItem("报文发送错误:" + e.getMessage(), message.getMessageRootId());
			throw new TransformerException(this, e);
		}
	}

	/**
	 * Element order is: header fields, the keyword node, the optional IcCard, then Data.
	 */
	public String generatorXML(SendFlow po, byte[] bytes, MuleMessage message) throws Exception {
		SystemConfig config = EportService.getSystemConfig2();

		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<dxp:DxpMsgCl ver=\"1.0\" " + "xsi:schemaLocation=\"http://www.chinaport.gov.cn/Dxp DXP.xsd\" "
				+ "xmlns:dxp=\"http://www.chinaport.gov.cn/Dxp\" "
				+ "xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\" "
				+ "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");
		sb.append("<dxp:ClNo>");
		sb.append("<dxp:SendId>").append(config.getUserId()).append("</dxp:SendId>");
		sb.append("<dxp:Receivers>");
		Set<Receiver> rs = po.getReceiverSet();
		if (rs != null)
			for (Receiver r : rs) {
				sb.append("<dxp:Id>").append(r.getName()).append("</dxp:Id>");
			}
		sb.append("</dxp:Receivers>");
		String fileName = message.getProperty("originalFilename", PropertyScope.OUTBOUND);
		// The file name, taken from the outbound originalFilename property, is the only field that
		// is XML-escaped.
		sb.append("<dxp:FileName>").append(StringEscapeUtils.escapeXml10(fileName)).append("</dxp:FileName>");
		sb.append("<dxp:CopMsgId>").append(message.getMessageRootId()).append("</dxp:CopMsgId>");
		sb.append("<dxp:CreatTime>").append(Helper.getEportTime()).append("</dxp:CreatTime>");
		if (StringUtils.isNotBlank(po.getBusinessType()))
			sb.append("<dxp:Type>").append(po.getBusinessType()).append("</dxp:Type>");

		if (po.getIsTxt()) {
			sb.append("<dxp:IsText Encode=\"").append(po.getDocEncoding()).append("\"/>");
		}
		LogService.addLogItem("开始处理业务字段.", message.getMessageRootId());
		// KeywordService works on the in-memory bytes. Its first entry is the node to insert, and
		// its second is the key value logged against the root id.
		String[] key = new KeywordService().generateKeyword(po, bytes);
		if (key != null) {
			String keyNode = key[0];
			if (StringUtils.isNotBlank(keyNode)) {
				sb.append(keyNode);
				LogService.addKeyValue(key[1], message.getMessageRootId());
			}
		}
		LogService.addLogItem("处理业务字段完成.", message.getMessageRootId());

		// IcCard is added only when the config asks for it, and it sits after the keyword node
		// inside ClNo.
		if (config.getIsSendIcCard()) {
			sb.append("<dxp:IcCard>").append(new SignService().getIcCard()).append("</dxp:IcCard>");
		}

		sb.append("</dxp:ClNo>");

		LogService.addLogItem("开始编码报文.", message.getMessageRootId());
		// The entire byte array is encoded in one call, so both the data and its Base64 text are
		// held in memory.
		sb.append("<dxp:Data>").append(Base64.encodeBytes(bytes)).append("</dxp:Data>");
		LogService.addLogItem("报文编码完成.", message.getMessageRootId());

		sb.append("</dxp:DxpMsgCl>");

		return sb.toString();
	}

	public String getFlowId() {
		return flowId;
	}

	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}
}
