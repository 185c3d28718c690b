/*
 * Holds the four strings of a license import request and maps them to a root Request element.
 * Field access means JAXB reads and writes the fields directly, so the accessors below serve only
 * Java callers and add no checks.
 */
package com.ecom.rpc.model.license_import_request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "action",
        "licenseFilePath",
        "ukey",
        "timestamp"
})
@XmlRootElement(name = "Request")
public class Request {

    // required and NCName only shape a generated schema. JAXB rejects neither a null nor a
    // malformed value unless a schema is set, and a null field is simply left out on marshalling.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String action;
    // The path has no adapter, so its spaces survive unmarshalling unchanged.
    @XmlElement(required = true)
    protected String licenseFilePath;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String ukey;
    @XmlElement(required = true)
    protected String timestamp;

    public String getAction() {
        return action;
    }

    public void setAction(String value) {
        this.action = value;
    }

    public String getLicenseFilePath() {
        return licenseFilePath;
    }

    public void setLicenseFilePath(String value) {
        this.licenseFilePath = value;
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
