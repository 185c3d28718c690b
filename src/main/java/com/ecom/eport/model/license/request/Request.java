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
 * Root element is "Request" with a capital R. XML names are case-sensitive, so a document rooted
 * at "request" is not unmarshalled as this class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "hinfo", "keyD2", "signD", "registInfo",
		"timestamp" })
@XmlRootElement(name = "Request")
public class Request {

	// The setters store the given Hinfo and RegistInfo objects themselves, not copies. Later
	// changes to those objects show up in this request and in anything marshalled from it.
	@XmlElement(required = true)
	protected Hinfo hinfo;
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NCName")
	protected String keyD2;
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NCName")
	protected String signD;
	@XmlElement(required = true)
	protected RegistInfo registInfo;
	// timestamp has no adapter, so unlike keyD2 and signD it keeps any surrounding whitespace when
	// read.
	@XmlElement(required = true)
	protected String timestamp;

	/**
	 * Gets the value of the hinfo property.
	 * 
	 * @return possible object is {@link Hinfo }
	 * 
	 */
	public Hinfo getHinfo() {
		return hinfo;
	}

	/**
	 * Sets the value of the hinfo property.
	 * 
	 * @param value
	 *            allowed object is {@link Hinfo }
	 * 
	 */
	public void setHinfo(Hinfo value) {
		this.hinfo = value;
	}

	/**
	 * Gets the value of the keyD2 property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getKeyD2() {
		return keyD2;
	}

	/**
	 * Sets the value of the keyD2 property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setKeyD2(String value) {
		this.keyD2 = value;
	}

	/**
	 * Gets the value of the signD property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSignD() {
		return signD;
	}

	/**
	 * Sets the value of the signD property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSignD(String value) {
		this.signD = value;
	}

	/**
	 * Gets the value of the registInfo property.
	 * 
	 * @return possible object is {@link RegistInfo }
	 * 
	 */
	public RegistInfo getRegistInfo() {
		return registInfo;
	}

	/**
	 * Sets the value of the registInfo property.
	 * 
	 * @param value
	 *            allowed object is {@link RegistInfo }
	 * 
	 */
	public void setRegistInfo(RegistInfo value) {
		this.registInfo = value;
	}

	/**
	 * Gets the value of the timestamp property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTimestamp() {
		return timestamp;
	}

	/**
	 * Sets the value of the timestamp property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTimestamp(String value) {
		this.timestamp = value;
	}

}
