package com.ecom.plugin.model.bgdreport;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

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
 *         &lt;element ref="{}type"/>
 *         &lt;element ref="{}userId"/>
 *         &lt;element ref="{}reportDate"/>
 *         &lt;element ref="{}businessType"/>
 *         &lt;element ref="{}successCount"/>
 *         &lt;element ref="{}failCount"/>
 *         &lt;element ref="{}noResponseCount"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "type",
        "userId",
        "reportDate",
        "businessType",
        "successCount",
        "failCount",
        "noResponseCount"
})
@XmlRootElement(name = "item")
public class Item {

    // Element order on output follows propOrder, which lists field names, so renaming a field
    // means renaming it there too. On unmarshal the adapter collapses whitespace, so "  a   b "
    // becomes "a b". On marshal the value goes out unchanged.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String type;
    // Same collapsing as type. required=true shapes the schema. Without schema validation, JAXB
    // does not reject a missing element on read, and a null field is simply left out on write.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String userId;
    // NMTOKEN only labels the schema type. The value stays a plain string, and nothing here parses
    // it as a date.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NMTOKEN")
    protected String reportDate;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String businessType;
    // The three count fields have no adapter, so whitespace around a number is kept as read. They
    // are strings, and turning them into numbers is up to callers.
    @XmlElement(required = true)
    protected String successCount;
    @XmlElement(required = true)
    protected String failCount;
    @XmlElement(required = true)
    protected String noResponseCount;

    /**
     * Gets the value of the type property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Gets the value of the userId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Sets the value of the userId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setUserId(String value) {
        this.userId = value;
    }

    /**
     * Gets the value of the reportDate property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getReportDate() {
        return reportDate;
    }

    /**
     * Sets the value of the reportDate property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setReportDate(String value) {
        this.reportDate = value;
    }

    /**
     * Gets the value of the businessType property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getBusinessType() {
        return businessType;
    }

    /**
     * Sets the value of the businessType property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setBusinessType(String value) {
        this.businessType = value;
    }

    /**
     * Gets the value of the successCount property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSuccessCount() {
        return successCount;
    }

    /**
     * Sets the value of the successCount property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSuccessCount(String value) {
        this.successCount = value;
    }

    /**
     * Gets the value of the failCount property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getFailCount() {
        return failCount;
    }

    /**
     * Sets the value of the failCount property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setFailCount(String value) {
        this.failCount = value;
    }

    /**
     * Gets the value of the noResponseCount property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getNoResponseCount() {
        return noResponseCount;
    }

    /**
     * Sets the value of the noResponseCount property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setNoResponseCount(String value) {
        this.noResponseCount = value;
    }

}
