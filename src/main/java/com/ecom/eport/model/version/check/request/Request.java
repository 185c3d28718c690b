package com.ecom.eport.model.version.check.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * 
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}key"/>
 *         &lt;element ref="{}currentversion"/>
 *         &lt;element ref="{}sign"/>
 *         &lt;element ref="{}timestamp"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "key", "currentversion", "sign", "timestamp" })
@XmlRootElement(name = "Request")
public class Request {

	// Binding uses the fields directly, so these names must match the propOrder list, and the
	// elements are written in the order key, currentversion, sign, timestamp. The adapter trims
	// each value and collapses inner whitespace runs to one space when reading. A null field is
	// simply omitted when marshalling.
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NCName")
	protected String key;
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NCName")
	protected String currentversion;
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NCName")
	protected String sign;
	// This field has no adapter and no NCName type. Surrounding whitespace is preserved, and the
	// generated schema types it as a plain xs:string.
	@XmlElement(required = true)
	protected String timestamp;

	/**
	 * 获取key属性的值。
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getKey() {
		return key;
	}

	/**
	 * 设置key属性的值。
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setKey(String value) {
		this.key = value;
	}

	/**
	 * 获取currentversion属性的值。
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCurrentversion() {
		return currentversion;
	}

	/**
	 * 设置currentversion属性的值。
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setCurrentversion(String value) {
		this.currentversion = value;
	}

	/**
	 * 获取sign属性的值。
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSign() {
		return sign;
	}

	/**
	 * 设置sign属性的值。
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSign(String value) {
		this.sign = value;
	}

	/**
	 * 获取timestamp属性的值。
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTimestamp() {
		return timestamp;
	}

	/**
	 * 设置timestamp属性的值。
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setTimestamp(String value) {
		this.timestamp = value;
	}

}
