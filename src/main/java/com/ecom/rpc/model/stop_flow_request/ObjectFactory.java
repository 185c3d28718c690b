/*
 * Registers the JAXB element factories for the stop-flow request XML, so a JAXBContext built on
 * this package can create the Request root and wrap single action, ukey or timestamp values as
 * standalone elements. Each factory method pairs one of the static QNames with the supplied
 * string.
 */
package com.ecom.rpc.model.stop_flow_request;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * 该对象为xml内容模型<br>
 * 此类以路径com.ecom.rpc.model.stop_flow_request引用<br>
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * All three names use the empty namespace, so the elements are unqualified and match the plain
	 * action, ukey and timestamp tags used by Request.
	 */
	private final static QName _Action_QNAME 		=	new QName("", "action");
	private final static QName _Ukey_QNAME 			=	new QName("", "ukey");
	private final static QName _Timestamp_QNAME 	=	new QName("", "timestamp");

	/**
	 * 创建root节点
	 * 
	 * @return
	 */
	public Request createRequest() {
		return new Request();
	}
	
	/**
	 * 创建名字为action的节点
	 * 此方法在<br>
	 * ObjectFactory包含<br>
	 * Request</br>
	 * 
	 * 表示在root子节点下
	 * 
	 * @param value
	 * @return
	 * 		该节点的所有元素
	 */
	@XmlElementDecl(namespace = "", name = "action")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createAction(String value) {
		// The null scope makes this a global element declaration rather than one tied to Request.
		// The collapsing adapter trims the value and reduces inner whitespace runs to single
		// spaces.
		return new JAXBElement<String>(_Action_QNAME, String.class, null, value);
	}
	
	/**
	 * 创建名字为ukey的节点
	 * 此方法在<br>
	 * ObjectFactory包含<br>
	 * Request</br>
	 * 
	 * 表示在root子节点下
	 * 
	 * @param value
	 * @return
	 * 		该节点的所有元素
	 */
	@XmlElementDecl(namespace = "", name = "ukey")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createUkey(String value) {
		return new JAXBElement<String>(_Ukey_QNAME, String.class, null, value);
	}
	
	/**
	 * 创建名字为timestamp的节点
	 * 此方法在<br>
	 * ObjectFactory包含<br>
	 * Request</br>
	 * 
	 * 表示在root子节点下
	 * 
	 * @param value
	 * @return
	 * 		该节点的所有元素
	 */
	@XmlElementDecl(namespace = "", name = "timestamp")
	public JAXBElement<String> createTimestamp(String value) {
		// Unlike action and ukey, timestamp is declared without the collapsing adapter, so its
		// whitespace is left as written.
		return new JAXBElement<String>(_Timestamp_QNAME, String.class, null, value);
	}
	
}
