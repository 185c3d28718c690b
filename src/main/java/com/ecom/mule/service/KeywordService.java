/*
 * Builds the dxp:BizKey keyword block for a SendFlow from an XML stream or a byte array. Literal
 * keywords are copied as is, and XPath keywords are evaluated on a single parse of the input. The
 * byte-array overload wraps the bytes in a stream and delegates, so both paths share one result
 * format: the escaped block and a comma list of raw values, or null when nothing was produced.
 */
package com.ecom.mule.service;

import com.ecom.eport.exception.AppException;
import com.ecom.eport.pojo.Keyword;
import com.ecom.eport.pojo.SendFlow;
import com.ecom.extra.Const;
import com.ecom.extra.util.Helper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.StringEscapeUtils;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class KeywordService {
	public String[] generateKeywordBig(SendFlow po, String file) throws AppException{
		
		
		return null;
	}
	
	/**
	 * 取得关键字段.
	 * @param po
	 * @param is
	 * @return [0] 解析成功的关键字段串 [1] 解析成功的关键字段逗号串,逗号分隔
	 * @throws AppException 
	 */
	public String[] generateKeyword(SendFlow po, InputStream is) throws AppException {
		// The stream is read but never closed here, so the caller owns it; once parsed, it is
		// consumed.
		try{
			Set keySet = po.getKeywordSet();
			if(keySet == null || keySet.size() == 0){
				return null;
			}
			
			//检查是否有需要从原始报文流中解析的关键字段.
			Iterator it2 = keySet.iterator();
			// Checked first so the stream is parsed at most once and only when some keyword needs
			// XPath.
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
					// On a parse error doc stays null; XPath keywords are then skipped, while
					// literal keywords are still written.
					doc = saxReader.read(is);  //原始报文
				} catch (Exception e) {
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
					// Each matched node adds one Key and one list entry; a non-element node throws
					// on the cast, is printed, and earlier Keys remain.
					List list = doc.selectNodes(k.getValue());
					
					Iterator it = list.iterator();
					try{
						while(it.hasNext()){
							Element e = (Element)it.next();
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
			
			// No Key written means null is returned instead of an empty block.
			if(sb.toString().indexOf("</dxp:Key>") < 0){
				return null;
			}
			
			if(Const.isDebug){
				// In debug mode, the block goes to standard output rather than to a logger.
				System.out.println(sb.toString());
			}
			doc = null;
			return new String[]{sb.toString(), StringUtils.join(ls2.toArray(), ",")};
		}catch(Exception e){
			// Other errors, such as an invalid XPath, are wrapped in a single AppException.
			throw new AppException("解析关键字错误",  e);
		}
	}
	
	public String[] generateKeyword(SendFlow po, byte[] bs) throws AppException {
		 // The bytes are wrapped outside any try, so a null array throws NullPointerException and
		 // not AppException.
		 InputStream is = new ByteArrayInputStream(bs);
		 
		 return generateKeyword(po, is);
	}
}
