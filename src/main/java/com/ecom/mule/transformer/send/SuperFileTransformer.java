/*
 * Turns a large data file into a DXP XML envelope and dispatches it to the flow named by the
 * configured flowId. It waits until the root-id ".dat" file under backupPath reaches the Long size
 * carried in the payload. It then builds the header from the system config and SendFlow, checking
 * the IC card when card sending or signing is enabled. Finally it streams the header plus the
 * Base64-encoded data into the root-id temp send file, which becomes the new payload. Any failure
 * shows an alert and is rethrown as a TransformerException.
 */
package com.ecom.mule.transformer.send;

import com.ecom.eport.exception.AppException;
import com.ecom.eport.pojo.Receiver;
import com.ecom.eport.pojo.SendFlow;
import com.ecom.eport.pojo.SystemConfig;
import com.ecom.eport.service.EportService;
import com.ecom.eport.service.LogService;
import com.ecom.eport.service.RpcService;
import com.ecom.extra.Const;
import com.ecom.extra.util.Helper;
import com.ecom.mule.service.KeywordService;
import com.ecom.mule.service.MuleService;
import com.ecom.mule.service.SignService;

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
 * 处理大文件转换器,同时做了流程分派功能.
 * 
 * 
 */
public class SuperFileTransformer extends AbstractMessageTransformer {

	private Log log = LogFactory.getLog("SuperFileTransformer");
	/**
	 * Injected through setFlowId. It is both written to the outbound properties and used to look
	 * up the SendFlow.
	 */
	private String flowId;

	@Override
	public Object transformMessage(MuleMessage message, String outputEncoding)
			throws TransformerException {
		try {

			log.info("--->SuperFileTransformer");
			// 先写入流程Id
			message.setProperty("flowId", flowId, PropertyScope.OUTBOUND);

			// The payload must already be a Long file size, as VMTransformer sets. Any other type
			// fails the cast and goes to the catch block.
			Long fileSize = (Long) message.getPayload();
			File f = new File(Const.backupPath + File.separatorChar
					+ message.getMessageRootId() + ".dat");
			log.info("--->fileSize:" + f.length() + " " + fileSize);
			
			// 等待数据文件写完, 最多约120秒
			int n = 0;
			// Rechecks the length every 4000 ms, sleeping at most 30 times, so 30 × 4 s = about
			// 120 s. A missing file has length 0, so it waits the full time.
			while (f.length() < fileSize && n++ < 30) {
				Thread.sleep(4000);
			}

			// Only a file shorter than expected is rejected; a longer one passes.
			if (f.length() < fileSize) {
				throw new AppException("临时文件大小不正确:" + f.length() + " "
						+ fileSize);
			}
			
			SystemConfig config = EportService.getSystemConfig2();
			SendFlow po = EportService.getSendFlowById(flowId);

			// File name lookup order is outbound originalFilename, then inbound fileName, then
			// inbound originalFilename.
			String fileName = message.getProperty(
					"originalFilename", PropertyScope.OUTBOUND);
			if (StringUtils.isBlank(fileName)) {
				fileName = message.getProperty("fileName",
						PropertyScope.INBOUND);
			}
			
			if (StringUtils.isBlank(fileName)) {
				fileName = message.getProperty(
						"originalFilename", PropertyScope.INBOUND);
			}
			
			File tmpFile = generatorXML(f, config, fileName, po,
					message.getMessageRootId());

			message.setPayload(tmpFile);
		} catch (Exception e) {
			Helper.printException(e);
			Helper.alertError();// 弹框
			// Wrapping and rethrowing makes the flow see the failure after the alert has been
			// shown.
			throw new TransformerException(this, e);
		}

		return message;
	}

	
	
	/**
	 * 读报文生成xml文件
	 * 
	 * @param data
	 * @param config
	 * @param fileName
	 * @param po
	 * @param logId
	 * @return
	 * @throws Exception
	 */
	public File generatorXML(File data, SystemConfig config, String fileName,
			SendFlow po, String logId) throws Exception {
		// Only the header is built in memory; the possibly large data file is streamed later by
		// writeBase64File.
		StringBuilder sb = new StringBuilder();

		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<dxp:DxpMsgCl ver=\"1.0\" xsi:schemaLocation=\"http://www.chinaport.gov.cn/Dxp DXP.xsd\" xmlns:dxp=\"http://www.chinaport.gov.cn/Dxp\" xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");
		sb.append("<dxp:ClNo>").append("<dxp:SendId>")
				.append(config.getUserId()).append("</dxp:SendId>");

		sb.append("<dxp:Receivers>");
		Set<Receiver> rs = po.getReceiverSet();
		if (rs != null) {
			for (Receiver r : rs) {
				sb.append("<dxp:Id>").append(r.getName()).append("</dxp:Id>");
			}
		}
		sb.append("</dxp:Receivers>");
		
		
		// Only the file name is XML-escaped; the sender, receiver names, ids and keyword fragment
		// are appended as-is.
		sb.append("<dxp:FileName>").append(StringEscapeUtils.escapeXml10(fileName)).append("</dxp:FileName>");

		sb.append("<dxp:CopMsgId>").append(logId).append("</dxp:CopMsgId>");

		// 检测是否启用卡
		String pwd = config.getCardPassword();
		// The card password is verified when either card sending or document signing is on, but
		// the card number is added only for card sending.
		if (config.getIsSendIcCard().booleanValue()
				|| EportService.isSignDocument()) {
			// 签名,需要解析卡信息
			if (StringUtils.isBlank(pwd)) {
				// throwCardError always throws, so a blank or wrong password never reaches the
				// card number step.
				throwCardError(config, logId);
			}

			boolean isPwd = SignService.verifyPassword2(pwd);
			if (!isPwd) {
				throwCardError(config, logId);
			}
		}

		// 卡号
		if (config.getIsSendIcCard().booleanValue()) {
			sb.append("<dxp:IcCard>").append(new SignService().getIcCard())
					.append("</dxp:IcCard>");
		}

		sb.append("<dxp:CreatTime>").append(Helper.getEportTime()).append(
				"</dxp:CreatTime>");
		if (StringUtils.isNotBlank(po.getBusinessType())) {
			sb.append("<dxp:Type>").append(po.getBusinessType())
					.append("</dxp:Type>");
		}

		try {
			LogService.addLogItem("开始处理业务字段.", logId);
			KeywordService ks = new KeywordService();
			// key[0] is an XML fragment appended to the header and key[1] is stored as the log's
			// key value. A null result adds nothing.
			String[] key = ks.generateKeywordBig(po, data.getPath());
			if (key != null) {
				String keyNode = key[0];
				if (StringUtils.isNotBlank(keyNode)) {
					sb.append(keyNode);
					LogService.addKeyValue(key[1],logId);
				}
			}

		} catch (Exception e) {
			LogService.addLogItem("数据文件读取错误.", logId);
			throw new AppException("数据文件读取错误", e);
		}

		// 编码
		if (po.getIsTxt() && StringUtils.isNotBlank(po.getDocEncoding())) {
			sb.append("<dxp:IsText Encode=\"").append(po.getDocEncoding())
					.append("\"/>");
		}

		sb.append("</dxp:ClNo>");
		sb.append("<dxp:Data>");

		FileOutputStream tmpOs = null;
		File tmpFile = null;
		try {
			// 生成临时文件
			tmpFile = Helper.getSendTmpFile(logId);
			tmpOs = new FileOutputStream(tmpFile);

			tmpOs.write(sb.toString().getBytes("UTF-8"));

			// 将编码后的数据文件写入临时文件中
			writeBase64File(data, tmpOs, logId);
			tmpOs.write("</dxp:Data></dxp:DxpMsgCl>".getBytes());
		} catch (Exception e) {
			LogService.addLogItem("生成临时文件错误.", logId);
			throw new AppException("生成临时文件错误:" + e.getMessage(), e);
		} finally {
			if (tmpOs != null) {
				tmpOs.close();
			}
		}

		return tmpFile;
	}

	
	/**
	 * 当出现证件错误时,准备将全局的卡信息全部设置为空,准备重新开始
	 * @param config
	 * @param logId
	 * @throws AppException
	 */
	private void throwCardError(SystemConfig config, String logId)
			throws AppException {
		// Clears the password on the shared config so that the next send fails until a new one is
		// set. The apps are stopped and the user taken offline only while SERVER_ACTIVE is 0;
		// setting it to 2 makes later card errors just clear the password and throw.
		LogService.addLogItem("Ic卡信息错误.", logId);
		config.setCardPassword(null);
		if (Const.SERVER_ACTIVE == 0) {
			MuleService ms = new MuleService();
			ms.stopAllMuleApp();
			Const.SERVER_ACTIVE = 2;

			RpcService rpc = new RpcService();
			rpc.userOffline();
		}

		throw new AppException("Ic卡信息错误");
	}

	public void writeBase64File(File data, OutputStream os, String logId)
			throws AppException {

		try {
			// 先将数据文件写入临时文件
			// 进行base64编码
			LogService.addLogItem("开始编码报文.", logId);
			FileInputStream fin = null;
			try {
				fin = new FileInputStream(data);
				// 缓冲区大小为3的倍数, 分段编码可直接拼接
				int bSize = 1536;
				byte[] buf = new byte[bSize];
				int len = 0;
				while ((len = fin.read(buf)) != -1) {
					os.write(Base64.encodeBytes(buf, 0, len,
							Base64.DONT_BREAK_LINES).getBytes());
				}
			} finally {
				if (null != fin) {
					fin.close();
				}
			}
		} catch (Exception e) {
			throw new AppException("报文编码错误:" + e.getMessage(), e);
		}

	}

	public String getFlowId() {
		return flowId;
	}

	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}
}
