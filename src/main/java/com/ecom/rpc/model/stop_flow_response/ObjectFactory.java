/*
 * Registers the JAXB element factories for the stop-flow response XML: the Response root plus
 * global, unqualified result, success and errorCode elements. Each method wraps its string in a
 * JAXBElement under the matching static QName.
 */
package com.ecom.rpc.model.stop_flow_response;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * 该对象为xml内容模型<br>
 * 此类以路径com.ecom.rpc.model.stop_flow_response引用<br>
 * <br>
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Empty namespace URIs keep these elements unqualified, matching the plain child tags of
	 * Response.
	 */
	private final static QName _Result_QNAME 			= new QName("", "result");
	private final static QName _Success_QNAME   		= new QName("", "success");
	private final static QName _ErrorCode_QNAME 		= new QName("", "errorCode");

	/**
	 * 创建root节点
	 * 
	 * @return
	 */
	public Response createResponse() {
		return new Response();
	}
	
	
	@XmlElementDecl(namespace = "", name = "result")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createResult(String value) {
		return new JAXBElement<String>(_Result_QNAME, String.class, null, value);
	}
	
	/**
	 * success carries no collapsing adapter, matching the success field in Response, so its text
	 * is kept with its whitespace.
	 */
	@XmlElementDecl(namespace = "", name = "success")
	public JAXBElement<String> createSuccess(String value) {
		return new JAXBElement<String>(_Success_QNAME, String.class, null, value);
	}
	
	@XmlElementDecl(namespace = "", name = "errorCode")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createErrorCode(String value) {
		return new JAXBElement<String>(_ErrorCode_QNAME, String.class, null, value);
	}
	
}
