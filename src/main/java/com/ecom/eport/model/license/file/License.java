package com.ecom.eport.model.license.file;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Fields are bound directly, so JAXB ignores the getters and setters below. The propOrder fixes
 * the order of child elements when marshalling, and each name must match a field; renaming a field
 * without updating the list makes JAXBContext creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "licensetype", "licensedate", "licensefile", "sign", "timestamp", "mac",
        "key" })
@XmlRootElement(name = "license")
public class License {

	// CollapsedStringAdapter trims and collapses whitespace only when reading; writing passes the
	// value through. So "a  b" is written as is but read back as "a b", and a value that must
	// survive a round trip unchanged should hold no leading, trailing or repeated whitespace.
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NCName")
	protected String licensetype;
	// NCName and required only shape a generated schema. Without a schema set on the Unmarshaller,
	// a missing element leaves its field null and an ill-formed one is kept as read, with no
	// error.
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NCName")
	protected String licensedate;
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NCName")
	protected String licensefile;
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NCName")
	protected String sign;
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NCName")
	protected String timestamp;
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NCName")
	protected String mac;
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NCName")
	protected String key;

	/**
	 * Gets the value of the licensetype property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLicensetype() {
		return licensetype;
	}

	/**
	 * Sets the value of the licensetype property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLicensetype(String value) {
		this.licensetype = value;
	}

	/**
	 * Gets the value of the licensedate property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLicensedate() {
		return licensedate;
	}

	/**
	 * Sets the value of the licensedate property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLicensedate(String value) {
		this.licensedate = value;
	}

	/**
	 * Gets the value of the licensefile property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLicensefile() {
		return licensefile;
	}

	/**
	 * Sets the value of the licensefile property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLicensefile(String value) {
		this.licensefile = value;
	}

	/**
	 * Gets the value of the sign property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSign() {
		return sign;
	}

	/**
	 * Sets the value of the sign property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSign(String value) {
		this.sign = value;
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
	 * Gets the value of the key property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getKey() {
		return key;
	}

	/**
	 * Sets the value of the key property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setKey(String key) {
		this.key = key;
	}

}
