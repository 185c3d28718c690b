package com.ecom.eport.model.license.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Root element is "hinfo"; propOrder writes the children in the order mac, cpu, all.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "mac", "cpu", "all" })
@XmlRootElement(name = "hinfo")
public class Hinfo {

	// Only mac is collapsed on read. cpu and all keep their whitespace and line breaks exactly as
	// they appear in the document, so comparisons on them see the raw text.
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NMTOKEN")
	protected String mac;
	@XmlElement(required = true)
	protected String cpu;
	@XmlElement(required = true)
	protected String all;

	/**
	 * Gets the value of the mac property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMac() {
		return mac;
	}

	/**
	 * Sets the value of the mac property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMac(String value) {
		this.mac = value;
	}

	/**
	 * Gets the value of the cpu property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCpu() {
		return cpu;
	}

	/**
	 * Sets the value of the cpu property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCpu(String value) {
		this.cpu = value;
	}

	/**
	 * Gets the value of the all property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAll() {
		return all;
	}

	/**
	 * Sets the value of the all property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAll(String value) {
		this.all = value;
	}

}
