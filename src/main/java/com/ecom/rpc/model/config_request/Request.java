/*
 * Binds the Request root element, the top of this model. It holds an action name, a data element
 * carrying a Data object, then ukey and timestamp, always marshalled in that order. JAXB binds the
 * fields directly, so the setters matter only to Java code that builds a request.
 */
package com.ecom.rpc.model.config_request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "action", "data", "ukey", "timestamp" })
@XmlRootElement(name = "Request")
public class Request {

	// Whitespace in action and ukey is collapsed on reading, so " send " becomes "send". NCName is
	// only recorded as the schema type and does not reject other text here.
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NCName")
	protected String action;
	@XmlElement(required = true)
	protected Data data;
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NCName")
	protected String ukey;
	// timestamp is a plain String with no adapter or format, so any text passes through unchanged.
	@XmlElement(required = true)
	protected String timestamp;

	public String getAction() {
		return action;
	}

	public void setAction(String value) {
		this.action = value;
	}

	public Data getData() {
		return data;
	}

	public void setData(Data value) {
		this.data = value;
	}

	public String getUkey() {
		return ukey;
	}

	public void setUkey(String value) {
		this.ukey = value;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String value) {
		this.timestamp = value;
	}

}
