/*
 * Reads a received XML message with dom4j in streaming mode and copies its header fields into the
 * ReceiveForm given to the constructor. For a small message, the whole file is parsed and the Data
 * element's Base64 text is decoded into bytes. For a big message, getXmlHead reads up to the data
 * open tag, parseXmlBody copies the data content into the body file and returns the rest, and only
 * head plus rest is parsed. The onStart and onEnd methods detach elements as they go, so dom4j
 * does not keep the whole tree. keyList and rList are only ever appended to, so a second call on
 * the same instance adds to the entries from the first call.
 */
package com.ecom.mule.service;

import com.ecom.eport.exception.AppException;
import com.ecom.mule.model.ReceiveForm;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.ElementHandler;
import org.dom4j.ElementPath;
import org.dom4j.io.SAXReader;
import org.mule.util.Base64;
import org.xml.sax.SAXException;

public class ConverReceiverService implements ElementHandler {
	
	private ReceiveForm receiveForm;
	
	/**
	 * Matched as plain text on the tail of a tag, so it also finds a prefixed tag such as
	 * "<dxp:Data>".
	 */
	String mark = "Data>";
	private String fileName = null;
	private String encode = null;
	private String sendId = null;
	/**
	 * Receives the text of every Key element, in document order.
	 */
	private List keyList = new ArrayList();
	/**
	 * Receives both Id and ReceiverId texts, in the order they appear in the document.
	 */
	private List rList = new ArrayList();
	/**
	 * Set only on the small-message path; for a big message it stays null, because the data is in
	 * the body file.
	 */
	private byte[] bs = null;
	private String prefix = null;
	private String createTime = null;
	private String copMsgId = null;
	private String msgType = null;
	
	/**
	 * 构造函数
	 */
	public ConverReceiverService(ReceiveForm form){
		this.receiveForm = form;
	}
	
	/**
	 * 当前所有报文一并消化.
	 */
	public void doConverReceiveDocument() throws DocumentException, FileNotFoundException, AppException {
		SAXReader saxReader = new SAXReader();
		//禁止加载外部实体及外部DTD.
		try{
			saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}catch(SAXException e){
			//解析器不支持这些特性时照常解析.
		}
		
		// As the default handler, this object gets onStart and onEnd for every element at any
		// path, not for selected paths only.
		saxReader.setDefaultHandler(this);
		
		InputStream is = null;
		if(receiveForm.getIsBig()){
			// The head ends at the first "Data>", which is the opening data tag. Its char count is
			// the skip offset into the same file; both are read as UTF-8, as the sender writes them.
			String head = getXmlHead(receiveForm.getOrignXmlFile(), mark);
			// head.length() counts chars, and parseXmlBody skips chars on a UTF-8 reader, so the
			// offset still lines up when the head has multibyte text.
			String foot = parseXmlBody(receiveForm.getOrignXmlFile(), head.length(), receiveForm.getBodyFile());
			
			// The foot begins at the closing data tag, so the joined text is the message with an
			// empty data element: for example "<a><Data>" + "</Data></a>".
			StringReader r = new StringReader(head + foot);
			saxReader.read(r);
			
			IOUtils.closeQuietly(r);
		}else{
			is = new FileInputStream(receiveForm.getOrignXmlFile());
			saxReader.read(is);
			IOUtils.closeQuietly(is);
		}
		
		// Reached only if parsing did not throw, so a failed read leaves the form unchanged.
		receiveForm.setBodyData(bs);
		receiveForm.setEncode(encode);
		receiveForm.setFileName(fileName);
		receiveForm.setKeyList(keyList);
		receiveForm.setrList(rList);
		receiveForm.setSendId(sendId);
		receiveForm.setPrefix(prefix);
		receiveForm.setCreateTime(createTime);
		receiveForm.setCopMsgId(copMsgId);
		receiveForm.setMsgType(msgType);
	}

	/**
	 * 元素结束.
	 */
	@Override
	public void onEnd(ElementPath ep) {
		Element e = ep.getCurrent();
		
		// getName gives the local name without prefix, so "dxp:Key" and "Key" are handled the same
		// way.
		if("IsText".equals(e.getName())){
			encode = e.attributeValue("Encode");
		}else if("Key".equals(e.getName())){
			keyList.add(e.getStringValue());
		}else if("Id".equals(e.getName())){
			rList.add(e.getStringValue());
		}else if("FileName".equals(e.getName())){
			fileName = e.getStringValue();
		}else if("CreatTime".equals(e.getName())){
			createTime = e.getStringValue();
		}else if("SendId".equals(e.getName())){
			sendId = e.getStringValue();
		}else if("SenderId".equals(e.getName())){
			// SendId and SenderId write the same field, so whichever ends later in the document
			// wins.
			sendId = e.getStringValue();
		}else if("ReceiverId".equals(e.getName())){
			rList.add(e.getStringValue());
		}else if("CopMsgId".equals(e.getName())){
			copMsgId = e.getStringValue();
			// The prefix is taken from the CopMsgId element only; for <dxp:CopMsgId> it is "dxp".
			prefix = e.getNamespacePrefix();
		}else if("MsgType".equals(e.getName())){
			msgType = e.getStringValue();
		}
		
		// On the big path the Data element is empty here, so decoding is skipped.
		if(!receiveForm.getIsBig() && "Data".equals(e.getName())){
			bs = Base64.decode(e.getStringValue());
		}
		
		// The text must be read before detaching; removing the finished element keeps memory flat
		// on long messages.
		e.detach();
	}

	/**
	 * 元素开始.
	 */
	@Override
	public void onStart(ElementPath ep) {
		// Taking the element out of its parent at start keeps the parent small; onEnd still reads
		// this element's own content before it is dropped.
		ep.getCurrent().detach();
	}

	/**
	 * 取得报文前辍.
	 * @param xml
	 * @param mark
	 * @return
	 * @throws AppException
	 */
	public String getXmlPrefix(String xml, String mark) throws AppException{
		// Example: xml "<dxp:Data>" with mark "Data>" becomes "<dxp:" and then "dxp:". If xml does
		// not end with mark, nothing is removed before the split.
		String px = "";
		px = StringUtils.removeEnd(xml, mark);
		px = StringUtils.substringAfterLast(px, "<");
		return px;
	}
	
	/**
	 * 取得XML文件头..
	 * @param orignFile
	 * @param mark
	 * @return
	 * @throws AppException
	 */
	public String getXmlHead(File orignFile, String mark) throws AppException{
		FileReader docReader = null;
		BufferedReader docBufferReader = null;
		
		try{
			int value = 0;
			StringBuilder sb = new StringBuilder();
			
			docReader = new FileReader(orignFile, StandardCharsets.UTF_8);
			docBufferReader = new BufferedReader(docReader);
			// Reads one char at a time and stops as soon as the mark is complete, so the result
			// ends with the mark; if the mark never appears, the whole file is returned.
			while ((value = docBufferReader.read()) != - 1) {
				sb.append((char)value);
				if(StringUtils.contains(sb.toString(), mark)){
					break;
				}
			}
			return sb.toString();
		}catch(Exception e){
			// Any failure, including a missing file, is wrapped in one AppException.
			throw new AppException("Document error:500004", e);
		}finally{
			IOUtils.closeQuietly(docBufferReader);
			IOUtils.closeQuietly(docReader);
		}
	}

	/**
	 * 将大报文(已知头部的情况下)拆分出主体文件,返回报文尾部.
	 * @param orginXMLFile
	 * @param offset
	 * @param bodyFile
	 * @return
	 * @throws AppException 
	 */
	public String parseXmlBody(File orginXMLFile, int offset, File bodyFile) throws AppException{
		FileReader docReader = null;
		BufferedReader docBufferReader = null;
		BufferedWriter bodyFileWriter = null;
		FileWriter fw = null;

		try{
			// The first "<" after the body is consumed when a block is split, so it is put back
			// here.
			StringBuilder foot = new StringBuilder("<");  //跳过<字符.
			docReader = new FileReader(orginXMLFile, StandardCharsets.UTF_8);
			docBufferReader = new BufferedReader(docReader);
			fw = new FileWriter(bodyFile);
			bodyFileWriter = new BufferedWriter(fw);
			
			char[] crs = new char[1024];
			String now = null;
			int size = 0;
			
			//去除头部.
			docBufferReader.skip(offset);
			
			boolean flag = false;
			// Blocks of up to 1024 chars go to the body file until the first "<". That block is
			// split there, and everything after goes to foot. Example: the block "QUJD</Data></a>"
			// writes "QUJD" and makes foot "</Data></a>".
			while((size = docBufferReader.read(crs)) > -1){
				now = new String(crs, 0, size);
				
				if(flag){
					foot.append(now);
				}else{
					if(StringUtils.contains(now, "<")){
						flag = true;
						// now was built from crs starting at 0, so its index of "<" is also the
						// char count to write from crs.
						bodyFileWriter.write(crs, 0, StringUtils.indexOf(now, "<")); //不记录最后标记符
						foot.append(StringUtils.substringAfter(now, "<"));
					}else{
						bodyFileWriter.write(now);
					}
				}
			}
			
			return foot.toString();
		}catch(Exception e){
			throw new AppException("Document error:500005", e);
		}finally{
			IOUtils.closeQuietly(docBufferReader);
			IOUtils.closeQuietly(docReader);
			
			IOUtils.closeQuietly(bodyFileWriter);
			IOUtils.closeQuietly(fw);
		}
	}
}
