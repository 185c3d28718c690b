package com.ecom.mule.model.dxp.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for SignatureMethodType complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="SignatureMethodType">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="Algorithm" use="required" type="{http://www.w3.org/2001/XMLSchema}anyURI" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SignatureMethodType", propOrder = {"content"})
public class SignatureMethodType {
// @XmlValue makes content the element's text, so this type may carry attributes but no child
// elements. JAXB rejects an added @XmlElement field here.
@XmlValue
protected String content;
// This is required and marked anyURI, but it is held as a plain String, so nothing here checks
// that it is a valid URI.
@XmlAttribute(name = "Algorithm", required = true)
@XmlSchemaType(name = "anyURI")
protected String algorithm;


/**
 * Gets the value of the content property.
 *
 * @return possible object is
 * {@link String }
 */
public String getContent() {
    return content;
}


/**
 * Sets the value of the content property.
 *
 * @param value allowed object is
 *              {@link String }
 */
public void setContent(String value) {
    this.content = value;
}


/**
 * Gets the value of the algorithm property.
 *
 * @return possible object is
 * {@link String }
 */
public String getAlgorithm() {
    return algorithm;
}


/**
 * Sets the value of the algorithm property.
 *
 * @param value allowed object is
 *              {@link String }
 */
public void setAlgorithm(String value) {
    this.algorithm = value;
}

}
