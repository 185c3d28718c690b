/*
 * JAXB binding for a DigestMethodType element, read and written through its fields: the element's
 * text goes to content, and the mandatory Algorithm attribute, an anyURI, goes to algorithm.
 */
package com.ecom.mule.model.dxp.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DigestMethodType", propOrder = { "content" })
public class DigestMethodType {

	// @XmlValue needs the class to have no child elements, so any new mapped field here must be an
	// attribute.
	@XmlValue
	protected String content;
	@XmlAttribute(name = "Algorithm", required = true)
	@XmlSchemaType(name = "anyURI")
	protected String algorithm;

	public String getContent() {
		return content;
	}

	public void setContent(String value) {
		this.content = value;
	}

	public String getAlgorithm() {
		return algorithm;
	}

	public void setAlgorithm(String value) {
		this.algorithm = value;
	}

}
