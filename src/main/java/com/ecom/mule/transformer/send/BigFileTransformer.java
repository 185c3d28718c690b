/*
 * Builds the DXP envelope for large payloads without holding the data in memory. transformMessage
 * waits for the backup file rootId.dat to reach the announced fileSize, then loads the system
 * config and the SendFlow selected by flowId. generatorXML writes the envelope header to a send
 * temp file, and writeBase64File streams the data into that file as Base64. The payload becomes an
 * input stream over the temp file. flowId must be set before use.
 */
package com.ecom.mule.transformer.send;

import com.ecom.eport.exception.AppException;
import com.ecom.eport.pojo.Receiver;
import com.ecom.eport.pojo.SendFlow;
import com.ecom.eport.pojo.SystemConfig;
import com.ecom.eport.service.EportService;
import com.ecom.eport.service.LogService;
import com.ecom.extra.Const;
import com.ecom.extra.util.Helper;
import com.ecom.mule.service.KeywordService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Set;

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
 * Generate big file XML.
 */
public class BigFileTransformer extends AbstractMessageTransformer {
	private Log log = LogFactory.getLog("BigFileTransformer");

	private String flowId;

	public Object transformMessage(MuleMessage message, String outputEncoding) throws TransformerException {

		try {
			log.info("--->BigFileTransformer");
			Long fileSize = message.getInboundProperty("fileSize");
			// Requires the inbound fileSize property, which the wait compares against the file's
			// length on disk.
			File f = new File(Const.backupPath + File.separatorChar + message.getMessageRootId() + ".dat");
			log.info("--->fileSize:" + f.length() + " " + fileSize);
			// Polls up to 30 times, 4 seconds apart, so it waits at most 120 seconds. A file that
			// is still short is logged but sent as it is.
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
			SystemConfig config = EportService.getSystemConfig2();
			SendFlow po = EportService.getSendFlowById(flowId);
			// The original file name, not the saved rootId.dat name, goes into the FileName
			// element.
			String fileName = message.getProperty("originalFilename", PropertyScope.OUTBOUND);
			File tmpFile = generatorXML(f, config, fileName, po, message.getMessageRootId());
			message.setPayload(new FileInputStream(tmpFile));
			LogService.addLogItem("报文组装完成.", message.getMessageRootId());
			LogService.addLogItem("开始发送.", message.getMessageRootId());
			return message;
		} catch (Exception e) {
			Helper.printException(e);
			Helper.alertError();
			LogService.addLogItem("报文发送错误:" + e.getMessage(), message.getMessageRootId());
			// Every failure is logged and alerted, then rethrown as a TransformerException so the
			// flow sees the error.
			throw new TransformerException(this, e);
		}
	}

	/**
	 * Write to temp file.
	 */
	public File generatorXML(File data, SystemConfig config, String fileName, SendFlow po, String logId)
			throws Exception {
		// Only the header is built in memory. The data part is streamed, so the large file never
		// sits in the builder.
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<dxp:DxpMsgCl ver=\"1.0\" " + "xsi:schemaLocation=\"http://www.chinaport.gov.cn/Dxp DXP.xsd\" "
				+ "xmlns:dxp=\"http://www.chinaport.gov.cn/Dxp\" "
				+ "xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\" "
				+ "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");
		sb.append("<dxp:ClNo>");
		sb.append("<dxp:SendId>").append(config.getUserId()).append("</dxp:SendId>");
		sb.append("<dxp:Receivers>");
		// A null receiver set yields an empty Receivers element.
		Set<Receiver> rs = po.getReceiverSet();
		if (rs != null)
			for (Receiver r : rs) {
				sb.append("<dxp:Id>").append(r.getName()).append("</dxp:Id>");
			}
		sb.append("</dxp:Receivers>");
		sb.append("<dxp:FileName>").append(StringEscapeUtils.escapeXml10(fileName)).append("</dxp:FileName>");
		sb.append("<dxp:CopMsgId>").append(logId).append("</dxp:CopMsgId>");
		sb.append("<dxp:CreatTime>").append(Helper.getEportTime()).append("</dxp:CreatTime>");
		if (StringUtils.isNotBlank(po.getBusinessType()))
			sb.append("<dxp:Type>").append(po.getBusinessType()).append("</dxp:Type>");

		if (po.getIsTxt()) {
			sb.append("<dxp:IsText Encode=\"").append(po.getDocEncoding()).append("\"/>");
		}

		if (config.getIsSendIcCard()) {
		}

		try {
			LogService.addLogItem("开始处理业务字段.", logId);
			// Keyword extraction reads the data file by its path. The first entry it returns is
			// the node to insert, and the second is the key value, which is logged only when the
			// node is not blank.
			String[] key = new KeywordService().generateKeywordBig(po, data.getPath());
			if (key != null) {
				String keyNode = key[0];
				if (StringUtils.isNotBlank(keyNode)) {
					sb.append(keyNode);
					LogService.addKeyValue(key[1], logId);
				}
			}
			LogService.addLogItem("处理业务字段完成.", logId);
		} catch (Exception e) {
			LogService.addLogItem("数据文件读取错误.", logId);
			// Read failures are wrapped in an AppException, which transformMessage turns into a
			// TransformerException.
			throw new AppException("数据文件读取错误", e);
		}
		sb.append("</dxp:ClNo><dxp:Data>");

		FileOutputStream tmpOs = null;
		try {
			File tmpFile = Helper.getSendTmpFile(logId);
			tmpOs = new FileOutputStream(tmpFile);
			// The header goes out first in UTF-8, then the Base64 data, then the closing tags;
			// this order forms the document.
			tmpOs.write(sb.toString().getBytes("UTF-8"));

			writeBase64File(data, tmpOs, logId);
			tmpOs.write("</dxp:Data></dxp:DxpMsgCl>".getBytes());

			return tmpFile;

		} catch (Exception e) {
			LogService.addLogItem("生成临时文件错误.", logId);
			throw new AppException("生成临时文件错误", e);
		} finally {
			if (tmpOs != null)
				tmpOs.close();
		}

	}

	/**
	 * Reads the data file in chunks, writes each chunk Base64-encoded to os and logs the encoding steps.
	 */
	public void writeBase64File(File data, OutputStream os, String logId) throws AppException {
		try {
			LogService.addLogItem("开始编码报文.", logId);
			FileInputStream fin = null;
			try {
				fin = new FileInputStream(data);
				// 1536 is a multiple of 3, so each full chunk encodes to exactly 2048 Base64
				// characters with no padding, and full chunks join without padding between them.
				int bSize = 1536;
				byte[] buf = new byte[bSize];
				int len = 0;
				while ((len = fin.read(buf)) != -1) {
					// DONT_BREAK_LINES keeps the encoded data free of line breaks inside the Data
					// element.
					os.write(Base64.encodeBytes(buf, 0, len, Base64.DONT_BREAK_LINES).getBytes());
				}
			} finally {
				if (null != fin) {
					fin.close();
				}
			}
			LogService.addLogItem("报文编码完成.", logId);
		} catch (Exception e) {
			LogService.addLogItem("报文编码错误.", logId);
			// Read or encoding errors are logged and wrapped in an AppException for the caller.
			throw new AppException("报文编码错误", e);
		}

	}

	public String getFlowId() {
		return flowId;
	}

	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}
}
