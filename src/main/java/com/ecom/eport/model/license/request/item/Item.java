package com.ecom.eport.model.license.request.item;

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
 *         &lt;element ref="{}license"/>
 *         &lt;element ref="{}keyC2"/>
 *         &lt;element ref="{}licenseKey"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "license", "keyC2", "licenseKey" })
@XmlRootElement(name = "Item")
public class Item {

	// Binding uses the fields directly, so each name here must match its propOrder entry, and the
	// elements are written in that order. CollapsedStringAdapter trims the value and collapses
	// inner whitespace runs to one space when reading, so "  ab  cd " becomes "ab cd". A null
	// field is left out when marshalling, even though the schema marks it required.
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NCName")
	protected String license;
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NCName")
	protected String keyC2;
	// Uses the same binding as license. It must stay last to match the propOrder sequence.
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NCName")
	protected String licenseKey;

	/**
	 * 获取license属性的值。
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLicense() {
		return license;
	}

	/**
	 * 设置license属性的值。
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setLicense(String value) {
		this.license = value;
	}

	/**
	 * 获取keyC2属性的值。
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getKeyC2() {
		return keyC2;
	}

	/**
	 * 设置keyC2属性的值。
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setKeyC2(String value) {
		this.keyC2 = value;
	}

	/**
	 * 获取licenseKey属性的值。
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLicenseKey() {
		return licenseKey;
	}

	/**
	 * 设置licenseKey属性的值。
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setLicenseKey(String value) {
		this.licenseKey = value;
	}

}
