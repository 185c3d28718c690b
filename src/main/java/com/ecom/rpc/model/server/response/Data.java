package com.ecom.rpc.model.server.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * This class shares the unqualified root name "data" with the request-package Data. propOrder
 * writes upgradeFlag, upgradeSize, lastestVersion, versionDescription in that order and must match
 * the field names exactly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "upgradeFlag",
    "upgradeSize",
    "lastestVersion",
    "versionDescription"
})
@XmlRootElement(name = "data")
public class Data {

    // Every value stays a string. upgradeFlag and upgradeSize are not parsed into a flag or a
    // number here, so callers convert them and must handle null when an element is absent.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String upgradeFlag;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String upgradeSize;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String lastestVersion;
    // Collapsing on unmarshal turns line breaks and runs of spaces into single spaces, so "Fixes\n
    // crash" becomes "Fixes crash".
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String versionDescription;

    /**
     * Gets the value of the upgradeFlag property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getUpgradeFlag() {
        return upgradeFlag;
    }

    /**
     * Sets the value of the upgradeFlag property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setUpgradeFlag(String value) {
        this.upgradeFlag = value;
    }

    /**
     * Gets the value of the upgradeSize property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getUpgradeSize() {
        return upgradeSize;
    }

    /**
     * Sets the value of the upgradeSize property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setUpgradeSize(String value) {
        this.upgradeSize = value;
    }

    /**
     * Gets the value of the lastestVersion property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getLastestVersion() {
        return lastestVersion;
    }

    /**
     * Sets the value of the lastestVersion property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setLastestVersion(String value) {
        this.lastestVersion = value;
    }

    /**
     * Gets the value of the versionDescription property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getVersionDescription() {
        return versionDescription;
    }

    /**
     * Sets the value of the versionDescription property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setVersionDescription(String value) {
        this.versionDescription = value;
    }

}
