/*
 * Holds the five strings of a license registration request and binds them to a root Request
 * element. Field access means JAXB reads and writes the fields directly, so the accessors serve
 * only Java callers and add no checks or conversions.
 */
package com.ecom.rpc.model.license_regist_request;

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
        "userCode",
        "ukey",
        "requestFileSavePath",
        "timestamp"
})
@XmlRootElement(name = "Request")
public class Request {

    // required and NCName only shape a generated schema. Without a schema set, JAXB accepts nulls
    // and non-NCName text, and leaves null fields out on marshalling.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String action;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String userCode;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String ukey;
    // No adapter is set, so spaces in the path and timestamp survive unmarshalling unchanged.
    @XmlElement(required = true)
    protected String requestFileSavePath;
    @XmlElement(required = true)
    protected String timestamp;

    public String getAction() {
        return action;
    }

    public void setAction(String value) {
        this.action = value;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String value) {
        this.userCode = value;
    }

    public String getUkey() {
        return ukey;
    }

    public void setUkey(String value) {
        this.ukey = value;
    }

    public String getRequestFileSavePath() {
        return requestFileSavePath;
    }

    public void setRequestFileSavePath(String value) {
        this.requestFileSavePath = value;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String value) {
        this.timestamp = value;
    }

}
