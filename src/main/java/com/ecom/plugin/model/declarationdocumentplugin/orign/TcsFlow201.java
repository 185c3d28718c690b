package com.ecom.plugin.model.declarationdocumentplugin.orign;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}TcsUser"/>
 *         &lt;element ref="{}TcsFlow"/>
 *         &lt;element ref="{}TcsData"/>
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
    "tcsUser",
    "tcsFlow",
    "tcsData"
})
@XmlRootElement(name = "TcsFlow201")
public class TcsFlow201 {

    // This is the outer root element. Its children are written in the fixed propOrder sequence
    // TcsUser, TcsFlow, TcsData, and a null child is left out. Each child class also carries
    // @XmlRootElement, so it can be marshalled or unmarshalled on its own.
    @XmlElement(name = "TcsUser", required = true)
    protected TcsUser tcsUser;
    @XmlElement(name = "TcsFlow", required = true)
    protected TcsFlow tcsFlow;
    @XmlElement(name = "TcsData", required = true)
    protected TcsData tcsData;

    /**
     * Gets the value of the tcsUser property.
     * 
     * @return
     *     possible object is
     *     {@link TcsUser }
     *     
     */
    public TcsUser getTcsUser() {
        return tcsUser;
    }

    /**
     * Sets the value of the tcsUser property.
     * 
     * @param value
     *     allowed object is
     *     {@link TcsUser }
     *     
     */
    public void setTcsUser(TcsUser value) {
        this.tcsUser = value;
    }

    /**
     * Gets the value of the tcsFlow property.
     * 
     * @return
     *     possible object is
     *     {@link TcsFlow }
     *     
     */
    public TcsFlow getTcsFlow() {
        return tcsFlow;
    }

    /**
     * Sets the value of the tcsFlow property.
     * 
     * @param value
     *     allowed object is
     *     {@link TcsFlow }
     *     
     */
    public void setTcsFlow(TcsFlow value) {
        this.tcsFlow = value;
    }

    /**
     * Gets the value of the tcsData property.
     * 
     * @return
     *     possible object is
     *     {@link TcsData }
     *     
     */
    public TcsData getTcsData() {
        return tcsData;
    }

    /**
     * Sets the value of the tcsData property.
     * 
     * @param value
     *     allowed object is
     *     {@link TcsData }
     *     
     */
    public void setTcsData(TcsData value) {
        this.tcsData = value;
    }

}
