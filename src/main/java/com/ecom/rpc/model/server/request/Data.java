package com.ecom.rpc.model.server.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Field access binds these fields directly, so JAXB never calls the accessors below. propOrder
 * fixes the element order as projectCode, currentversion, licenseRequest. It must name every bound
 * field exactly, or building the JAXB context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "projectCode",
    "currentversion",
    "licenseRequest"
})
@XmlRootElement(name = "data")
public class Data {

    // On unmarshal the adapter trims and collapses whitespace, so "  A1   B " arrives as "A1 B".
    // On marshal the value is written as is. A null field is left out of the output.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String projectCode;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String currentversion;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String licenseRequest;

    /**
     * Gets the value of the projectCode property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getProjectCode() {
        return projectCode;
    }

    /**
     * Sets the value of the projectCode property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setProjectCode(String value) {
        this.projectCode = value;
    }

    /**
     * Gets the value of the currentversion property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCurrentversion() {
        return currentversion;
    }

    /**
     * Sets the value of the currentversion property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setCurrentversion(String value) {
        this.currentversion = value;
    }

    /**
     * Gets the value of the licenseRequest property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getLicenseRequest() {
        return licenseRequest;
    }

    /**
     * Sets the value of the licenseRequest property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setLicenseRequest(String value) {
        this.licenseRequest = value;
    }

}
