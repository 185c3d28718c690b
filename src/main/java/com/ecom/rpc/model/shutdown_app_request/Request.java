package com.ecom.rpc.model.shutdown_app_request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="action" type="{http://www.w3.org/2001/XMLSchema}NCName"/>
 *         &lt;element name="ukey" type="{http://www.w3.org/2001/XMLSchema}NCName"/>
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
@XmlType(name = "", propOrder = {
    "action",
    "ukey",
    "timestamp"
})
@XmlRootElement(name = "Request")
public class Request {

    // With field access JAXB reads and writes these fields directly, so logic added to the getters
    // or setters is skipped during marshalling and unmarshalling. Field names must match propOrder
    // exactly, and propOrder fixes the element order as action, ukey, timestamp.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String action;
    // required and the NCName type only shape the generated schema. The setter accepts any string,
    // and without a schema on the unmarshaller a missing element just leaves this field null.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String ukey;
    // No adapter here, so the text is kept verbatim: " a b " stays " a b ", while " stop " in
    // action becomes "stop".
    @XmlElement(required = true)
    protected String timestamp;

    /**
     * Gets the value of the action property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAction() {
        return action;
    }

    /**
     * Sets the value of the action property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAction(String value) {
        this.action = value;
    }

    /**
     * Gets the value of the ukey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUkey() {
        return ukey;
    }

    /**
     * Sets the value of the ukey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUkey(String value) {
        this.ukey = value;
    }

    /**
     * Gets the value of the timestamp property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Sets the value of the timestamp property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTimestamp(String value) {
        this.timestamp = value;
    }

}
