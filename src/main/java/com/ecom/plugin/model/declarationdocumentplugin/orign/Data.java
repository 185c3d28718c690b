package com.ecom.plugin.model.declarationdocumentplugin.orign;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}TcsFlow201"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "tcsFlow201"
})
@XmlRootElement(name = "Data")
public class Data {

    // The XML name is TcsFlow201 while the field is tcsFlow201, and propOrder must list the field
    // name, not the element name. required=true is not enforced on read, so a missing element
    // leaves this null.
    @XmlElement(name = "TcsFlow201", required = true)
    protected TcsFlow201 tcsFlow201;

    /**
     * Gets the value of the tcsFlow201 property.
     *
     * @return possible object is
     * {@link TcsFlow201 }
     */
    public TcsFlow201 getTcsFlow201() {
        return tcsFlow201;
    }

    /**
     * Sets the value of the tcsFlow201 property.
     *
     * @param value allowed object is
     *              {@link TcsFlow201 }
     */
    public void setTcsFlow201(TcsFlow201 value) {
        this.tcsFlow201 = value;
    }

}
