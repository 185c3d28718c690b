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
 * Root element is "registInfo", and the eleven fields are written in propOrder sequence. A new
 * field must also be added to this list, or JAXBContext creation fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "serverId", "clientId",
		"companyName", "contactUser", "contactPhone", "contactEmail",
		"licenseType", "remark", "requestEmail", "requestType", "ip" })
@XmlRootElement(name = "registInfo")
public class RegistInfo {

	// Fields without the adapter keep whitespace exactly as read: serverId, companyName,
	// contactEmail, licenseType, requestEmail and requestType. The others are trimmed and
	// collapsed on read only.
	@XmlElement(required = true)
	protected String serverId;
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NCName")
	protected String clientId;
	@XmlElement(required = true)
	protected String companyName;
	// NCName and NMTOKEN only describe a generated schema, and JAXB does not check them here. A
	// contactUser or contactPhone containing spaces is still accepted, though its inner whitespace
	// is collapsed to single spaces on read.
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NCName")
	protected String contactUser;
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NMTOKEN")
	protected String contactPhone;
	@XmlElement(required = true)
	protected String contactEmail;
	@XmlElement(required = true)
	protected String licenseType;
	// remark is collapsed on read. Line breaks and runs of spaces in a free-text remark become
	// single spaces, and leading and trailing whitespace is dropped.
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NCName")
	protected String remark;
	// Every field is marked required, but without a schema on the Unmarshaller an absent element
	// leaves its field null, so any getter here can return null.
	@XmlElement(required = true)
	protected String requestEmail;
	@XmlElement(required = true)
	protected String requestType;
	// ip is collapsed on read, so any whitespace surrounding the address is dropped.
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NMTOKEN")
	protected String ip;

	/**
	 * Gets the value of the serverId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getServerId() {
		return serverId;
	}

	/**
	 * Sets the value of the serverId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setServerId(String value) {
		this.serverId = value;
	}

	/**
	 * Gets the value of the clientId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getClientId() {
		return clientId;
	}

	/**
	 * Sets the value of the clientId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setClientId(String value) {
		this.clientId = value;
	}

	/**
	 * Gets the value of the companyName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCompanyName() {
		return companyName;
	}

	/**
	 * Sets the value of the companyName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCompanyName(String value) {
		this.companyName = value;
	}

	/**
	 * Gets the value of the contactUser property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getContactUser() {
		return contactUser;
	}

	/**
	 * Sets the value of the contactUser property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setContactUser(String value) {
		this.contactUser = value;
	}

	/**
	 * Gets the value of the contactPhone property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getContactPhone() {
		return contactPhone;
	}

	/**
	 * Sets the value of the contactPhone property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setContactPhone(String value) {
		this.contactPhone = value;
	}

	/**
	 * Gets the value of the contactEmail property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getContactEmail() {
		return contactEmail;
	}

	/**
	 * Sets the value of the contactEmail property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setContactEmail(String value) {
		this.contactEmail = value;
	}

	/**
	 * Gets the value of the licenseType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLicenseType() {
		return licenseType;
	}

	/**
	 * Sets the value of the licenseType property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLicenseType(String value) {
		this.licenseType = value;
	}

	/**
	 * Gets the value of the remark property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * Sets the value of the remark property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRemark(String value) {
		this.remark = value;
	}

	/**
	 * Gets the value of the requestEmail property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRequestEmail() {
		return requestEmail;
	}

	/**
	 * Sets the value of the requestEmail property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRequestEmail(String value) {
		this.requestEmail = value;
	}

	/**
	 * Gets the value of the requestType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRequestType() {
		return requestType;
	}

	/**
	 * Sets the value of the requestType property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRequestType(String value) {
		this.requestType = value;
	}

	/**
	 * Gets the value of the ip property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getIp() {
		return ip;
	}

	/**
	 * Sets the value of the ip property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setIp(String value) {
		this.ip = value;
	}

}
