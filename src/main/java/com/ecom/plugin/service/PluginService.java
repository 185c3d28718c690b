/*
 * Handles plugin files going out and replies coming in. It parses a declaration XML into a model,
 * backs up its XML and PDF, builds the outgoing file in a temp folder and passes it to
 * SendTransferTask. It also reads reply documents and stores or updates BusinessResponseEntity
 * rows through DBUtil. doDeclarationDocumentPlugin uses the TaskNote, binary data and SignedData
 * fields that readDeclarationDocumentPluginFile fills, plus the origin files and plugin type the
 * model must already hold. getXCDBusinessKey writes the XCD row that saveXCDResponse later
 * updates.
 */
package com.ecom.plugin.service;

import com.ecom.core.util.DBUtil;
import com.ecom.eport.pojo.SendFlow;
import com.ecom.eport.service.EportService;
import com.ecom.extra.Const;
import com.ecom.extra.util.Helper;
import com.ecom.extra.util.base64.Base64;
import com.ecom.mule.model.ReceiveForm;
import com.ecom.mule.model.SendForm;
import com.ecom.mule.transformer2.send.SendTransferTask;
import com.ecom.plugin.model.declarationdocumentplugin.DeclarationDocumentPluginModel;
import com.ecom.plugin.model.declarationdocumentplugin.usf001.DataInfo;
import com.ecom.plugin.pojo.BusinessResponseEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.ElementHandler;
import org.dom4j.ElementPath;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class PluginService {
	private static Log log = LogFactory.getLog(PluginService.class);

	private static SAXReader newSAXReader() throws DocumentException {
		SAXReader reader = new SAXReader();
		disableExternalEntities(reader);
		return reader;
	}

	/**
	 * If the parser rejects any of these features, setFeature throws SAXException, which is
	 * rethrown as DocumentException so callers deal with one exception type.
	 */
	private static void disableExternalEntities(SAXReader reader) throws DocumentException {
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			throw new DocumentException(e.getMessage(), e);
		}
	}

	/**
	 * Returns true only when the file at xmlPath is read to the end without an exception; a
	 * failure in schema loading, parser setup or parsing is printed and gives false.
	 */
	public static boolean doValidXmlByXsd(String xsdPath, String xmlPath) {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SchemaFactory schemaFactory = SchemaFactory
					.newInstance("http://www.w3.org/2001/XMLSchema");
			// Attaching the schema to the factory makes every parser it builds check documents
			// against the XSD while reading.
			factory.setSchema(schemaFactory.newSchema(new Source[] { new StreamSource(xsdPath) }));
			SAXParser parser = factory.newSAXParser();
			SAXReader reader = new SAXReader(parser.getXMLReader());
			reader.setValidation(false);
			disableExternalEntities(reader);
			reader.read(xmlPath);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public static DeclarationDocumentPluginModel readDeclarationDocumentPluginFile(
			final File originFile) throws DocumentException {
		// Starts with a DataInfo holding exactly one SignedData with empty EnvelopInfo and Data,
		// so the handler below can set fields on them without null checks.
		final DeclarationDocumentPluginModel model = new DeclarationDocumentPluginModel();
		
		final DataInfo di = new DataInfo();
		final DataInfo.SignedData sd = new DataInfo.SignedData();
		sd.setEnvelopInfo(new DataInfo.SignedData.EnvelopInfo());
		sd.setData(new DataInfo.SignedData.Data());
		
		di.getSignedData().add(sd);
		
		model.setDataInfo(di);
		
		SAXReader saxReader = newSAXReader();
		// Each element is detached on start and on end, so the document tree stays empty while
		// getStringValue still sees the text gathered inside the current element.
		saxReader.setDefaultHandler(new ElementHandler() {
			public void onStart(ElementPath elementPath) {
				elementPath.getCurrent().detach();
			}

			public void onEnd(ElementPath elementPath) {
				Element e = elementPath.getCurrent();
				if (StringUtils.isNotBlank(e.getName())) {					
					// Matching uses the element name only and is case-sensitive; a name repeated
					// anywhere overwrites the earlier value, and unknown names are ignored.
					switch (e.getName()) {
					case "TaskNote":
						// The value is trimmed so that a TaskNote of " 1 " still equals "1" in
						// doDeclarationDocumentPlugin.
						if(e.getStringValue()!=null){
							model.setTaskNote(e.getStringValue().trim());
						}
						break;
					case "BINARY_DATA":
						model.setBinary_data(e.getStringValue());
						break;
					case "MASTER_CUSTOMS_CODE":
						sd.getEnvelopInfo().setMasterCustomsCode(e.getStringValue());
						sd.getData().setMASTERCUSTOMSCODE(e.getStringValue());
						break;
					case "Message_Type":
						sd.getEnvelopInfo().setMessageType(e.getStringValue());
						break;
					case "PRE_ENTRY_ID":
						sd.getData().setPREENTRYID(e.getStringValue());
						break;
					case "ENTRY_ID":
						sd.getData().setENTRYID(e.getStringValue());
						break;
					case "FILE_NAME":
						sd.getData().setFILENAME(e.getStringValue());
						break;
					case "FORMAT_TYPE":
						sd.getData().setFORMATTYPE(e.getStringValue());
						break;
					case "TRADE_CODE":
						sd.getData().setTRADECODE(e.getStringValue());
						break;
					case "GROUP_ID":
						sd.getData().setGROUPID(e.getStringValue());
						break;
					case "TRADE_FILE_NAME":
						sd.getData().setTRADEFILENAME(e.getStringValue());
						break;
					case "DECL_TYPE":
						sd.getData().setDECLTYPE(e.getStringValue());
						break;
					case "DECL_TIME":
						sd.getData().setDECLTIME(e.getStringValue());
						break;
					case "DECL_CODE":
						sd.getData().setDECLCODE(e.getStringValue());
						break;
					case "DECL_NAME":
						sd.getData().setDECLNAME(e.getStringValue());
						break;
					case "FILE_TYPE":
						sd.getData().setFILETYPE(e.getStringValue());
						break;
					case "FILE_SOURCE":
						sd.getData().setFILESOURCE(e.getStringValue());
						break;
					case "FILE_DIGEST":
						sd.getData().setFILEDIGEST(e.getStringValue());
						break;
					case "SIGN_CERT":
						sd.getData().setSIGNCERT(e.getStringValue());
						break;
					case "FILE_SIGN":
						sd.getData().setFILESIGN(e.getStringValue());
						break;
					case "OP_NOTE":
						sd.getData().setOPNOTE(e.getStringValue());
						break;
					default:
						break;
					}
				}
				e.detach();
			}
		});
		saxReader.read(originFile);
		return model;
	}
	
	/**
	 * A TaskNote of "1" makes the sent file the XML itself; any other value makes it the PDF with
	 * the XML appended.
	 */
	public static void doDeclarationDocumentPlugin(String sendFlowId,
			DeclarationDocumentPluginModel model) throws Exception {
		log.info("<--DeclarationDocumentPlugin start parse.");
		log.info(model.getOriginXmlFile());
		log.info(model.getOriginPdfFile());		
		String messageId = UUID.randomUUID().toString();
		SendForm form = new SendForm();
		form.setPluginType(model.getPluginType());
		form.setFlowId(sendFlowId);
		form.setMsgId(messageId);
		// The size is taken before the move below, because afterwards the origin path no longer
		// exists and length() would give 0.
		form.setFileSize(model.getOriginXmlFile().length());
		form.setOrginFileName(model.getOriginXmlFile().getName());
		form.setCreateDate(Helper.date.nowT());

		// The folder is the backup path, then the plugin type, then today's folder path, then the
		// new message id, so each send gets its own backup folder.
		File backDir = new File(Const.pluginBackupPath + model.getPluginType()
				+ Helper.getFolderPath(Helper.date.nowDate())
				+ File.separatorChar + messageId);
		
		// The true flag creates backDir; the PDF move below passes false because this move has
		// already made the folder.
		FileUtils.moveFileToDirectory(model.getOriginXmlFile(), backDir, true);
		
		model.setBackXmlFile(new File(backDir.getPath() + File.separatorChar
				+ model.getOriginXmlFile().getName()));
		
		if (model.getOriginPdfFile() != null && model.getOriginPdfFile().exists()) {
			FileUtils.moveFileToDirectory(model.getOriginPdfFile(), backDir,
					false);
			model.setBackPdfFile(new File(backDir.getPath() + File.separatorChar
					+ model.getOriginPdfFile().getName()));
		}
		
		File tempFile = null;
		if("1".equals(model.getTaskNote())){
			tempFile = new File(Const.tempPluginPath + messageId
					+ File.separatorChar + model.getOriginXmlFile().getName());
			tempFile.getParentFile().mkdirs();
			tempFile.getParentFile().deleteOnExit();			
			// If the XML already carries BINARY_DATA, it is sent unchanged; otherwise the
			// backed-up PDF is Base64 encoded and spliced into a copy.
			if(StringUtils.isNotBlank(model.getBinary_data())){
				FileUtils.copyFile(model.getBackXmlFile(), tempFile);
			}else{
				byte[] pdfFileData = Base64.encode(
						FileUtils.readFileToByteArray(model.getBackPdfFile()), 0);
				
				appendPdf2XML(model.getBackXmlFile(), pdfFileData, tempFile);
			}
		}else{
			// The file is named by FILE_NAME, or by TRADE_FILE_NAME when PLUGIN_LINK_FILE_TYPE is
			// 1.
			tempFile = new File(Const.tempPluginPath + messageId
					+ File.separatorChar
					+ model.getSignedData().getData().getFILENAME());
			
			if(Const.PLUGIN_LINK_FILE_TYPE==1){		
				tempFile = new File(Const.tempPluginPath + messageId
						+ File.separatorChar
						+ model.getSignedData().getData().getTRADEFILENAME());
			}
			
			tempFile.getParentFile().mkdirs();
			tempFile.getParentFile().deleteOnExit();
			
			
			SendFlow sendFlow = EportService.getSendFlowById(sendFlowId);
			// The message type read from the document is replaced by the send flow's business type
			// before marshalling.
			model.getSignedData().getEnvelopInfo().setMessageType(sendFlow.getBusinessType());
			// 添加对应的xml文档
			byte[] xmlData = Helper.xml.marshal2Byte(model.getDataInfo());
			
			// pad the appended xml with spaces up to 2048 bytes
			int extraSpaceLength = 2048 - (xmlData.length);
			// For example, a 1500-byte XML gets 548 spaces, so the trailing block is 2048 bytes;
			// an XML of 2048 bytes or more gets no padding.
			StringBuilder sb = new StringBuilder();
			if (extraSpaceLength > 0) {
				for (int i = 0; i < extraSpaceLength; i++) {
					sb.append(" ");
				}
			}
			if(StringUtils.isNotBlank(model.getBinary_data())){
				// The PDF comes from the Base64-decoded BINARY_DATA when present, else from the
				// backed-up PDF. This first write replaces any content, and the XML and spaces are
				// appended after it.
				FileUtils.writeByteArrayToFile(tempFile, Base64.decode(model.getBinary_data().getBytes()));
			}else{
				FileUtils.writeByteArrayToFile(tempFile, FileUtils.readFileToByteArray(model.getBackPdfFile()));
			}
			FileUtils.writeByteArrayToFile(tempFile, xmlData,true);
			
			if (sb.length() > 0) {
				log.info("<--add on space:" + sb.length());
				FileUtils.writeStringToFile(tempFile, sb.toString(),true);
			}
			
		

		}

		// The form now points at the temp file rather than the backup, so the built file is what
		// gets sent.
		form.setOrginFileName(tempFile.getName());
		form.setOrignFilePath(tempFile.getPath());
		SendTransferTask.sendFile(form);
	}
	
	/**
	 * Copies the XML byte by byte and inserts a BINARY_DATA element holding pdfFileData right
	 * after the first closing FILE_NAME tag, in any letter case. If that tag never appears, the
	 * output is a plain copy.
	 */
	private static void appendPdf2XML(File originXmlFile,byte[] pdfFileData,File outputFile) throws IOException{
		InputStream is = null;
		OutputStream bos = null;
		try {
			is = new FileInputStream(originXmlFile);
			boolean flag = false;
			bos = new FileOutputStream(outputFile);
			
			int n = 0;
			StringBuilder sb= new StringBuilder();
			while ((n = is.read()) != -1) {
				bos.write(n);
				if (!flag) {
					// Each byte is taken as one character to match the ASCII tag. Once flag is set
					// the buffer stops growing and the search ends, so the element is inserted at
					// most once.
					sb.append((char) n);
					if(StringUtils.contains(sb.toString().toLowerCase(), "</file_name>")){
						flag = true;
						bos.write("<BINARY_DATA>".getBytes());
						bos.write(pdfFileData);
						bos.write("</BINARY_DATA>".getBytes());
					}
				}
			}			
		} finally{
			IOUtils.closeQuietly(is);
			IOUtils.closeQuietly(bos);
		}		
	}

	/**
	 * Returns the trimmed text of DecMessage/DecSign/ClientSeqNo, or an empty string if the root
	 * differs or either child is missing.
	 */
	public static String getBGDBusinessKey(File file) throws DocumentException {
		SAXReader saxReader = newSAXReader();
		Document document = saxReader.read(file);
		Element root = (Element) document.selectSingleNode("/DecMessage");
		if (root != null) {
			Element e = root.element("DecSign");
			if (e != null) {
				Element e2 = e.element("ClientSeqNo");
				if (e2 != null) {
					return e2.getTextTrim();
				}
			}
		}
		return "";
	}

	/**
	 * Saves one BGD row with status 0 from a DecImportResponse or a DEC_DATA document. Any other
	 * root saves nothing, and failures are only logged with the file name.
	 */
	public static void saveBGDResponse(File file, ReceiveForm form) {
		try {
			BusinessResponseEntity po = new BusinessResponseEntity();
			po.setCreateDate(Helper.date.nowDate());
			po.setCreateDateView(Helper.date.date2Str(Helper.date.nowDate()));
			po.setBusinessType(form.getMsgType());
			po.setType("BGD");
			po.setStatus(0);
			SAXReader saxReader = newSAXReader();
			Document document = saxReader.read(file);

			Element root = (Element) document
					.selectSingleNode("/DecImportResponse");
			if (root != null) {
				String responseCode = root.elementText("ResponseCode");
				String errorMessage = root.elementText("ErrorMessage");
				String clientSeqNo = root.elementText("ClientSeqNo");
				String seqNo = root.elementText("SeqNo");
				po.setBusinessKey(clientSeqNo);
				po.setNextBusinessKey(seqNo);
				po.setBusinessNote(errorMessage);
				po.setBusinessStatus(responseCode);
				po.setNoticeDate(Helper.date.nowDate());
				DBUtil.saveOrUpdate(po);
			} else {
				// In the DEC_DATA form only the fields found are set, and the notice date is
				// parsed from the document instead of being set to now.
				root = (Element) document.selectSingleNode("/DEC_DATA");
				if (root != null) {

					Element seqNo = (Element) document
							.selectSingleNode("/DEC_DATA/DEC_RESULT/SEQ_NO");
					Element noticeDate = (Element) root
							.selectSingleNode("/DEC_DATA/DEC_RESULT/NOTICE_DATE");
					Element note = (Element) root
							.selectSingleNode("/DEC_DATA/DEC_RESULT/NOTE");
					if (seqNo != null) {
						po.setBusinessKey(seqNo.getTextTrim());
					}
					if (noticeDate != null) {
						po.setNoticeDate(Helper.formatEportTime(noticeDate
								.getTextTrim()));
					}
					if (note != null) {
						po.setBusinessNote(note.getTextTrim());
					}
					DBUtil.saveOrUpdate(po);
				}
			}
		} catch (Exception e) {
			log.error("saveBGDResponse error:" + e.getMessage() + ":"
					+ file.getName());
		}

	}

	/**
	 * For a DxpMsgCl document, saves an XCD row keyed by Data/Head/MessageID, with status 2 and
	 * business status "9", and returns that ID. Any other root, or any failure while reading
	 * elements or saving, returns an empty string and logs nothing.
	 */
	public static String getXCDBusinessKey(File file, SendForm form)
			throws DocumentException {
		SAXReader saxReader = newSAXReader();
		Document document = saxReader.read(file);
		Element root = (Element) document.selectSingleNode("/DxpMsgCl");
		if (root != null) {
			try {
				Element e = root.element("Data").element("Head")
						.element("MessageID");
				String xcd = e.getTextTrim();
				BusinessResponseEntity po = new BusinessResponseEntity();
				po.setBusinessKey(xcd);
				po.setCreateDate(Helper.date.nowDate());
				po.setCreateDateView(Helper.date.date2Str(Helper.date.nowDate()));
				po.setType("XCD");
				po.setStatus(2);
				po.setBusinessStatus("9");
				po.setBusinessType(form.getSendFlow().getBusinessType());
				DBUtil.saveOrUpdate(po);
				return e.getTextTrim();
			} catch (Exception e) {
			}
		}
		return "";
	}

	public static void saveXCDResponse(File file, ReceiveForm form) {
		try {
			SAXReader saxReader = newSAXReader();
			Document document = saxReader.read(file);

			Element root = (Element) document.selectSingleNode("/Manifest");
			if (root != null) {
				Element e = root.element("Head").element("MessageID");
				String xcd = e.getTextTrim();

				// Sets business status 0 and the received message type on rows whose key equals
				// the MessageID, as saved by getXCDBusinessKey.
				String hql = "update  BusinessResponseEntity set businessStatus='0',businessType=? where businessKey=? ";
				DBUtil.runHql(hql, new Object[] { form.getMsgType(), xcd });
			}
		} catch (Exception e) {
			log.error("saveXCDResponse error:" + e.getMessage() + ":"
					+ file.getName(), e);
		}
	}

	public static void linkBusinessData() {
		log.info("<--start to linkBusinessData");
	}

	public static void main(String[] args) {
		try {
			new File(
					"/Users/example/WORK/workspace/ECOM/ePort/eport-client/eport-client/src/test/resources/tongji/xincandan_request.xml");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
