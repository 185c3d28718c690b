/*
 * Binds the Request XML document for this call: action, a nested data element holding the
 * password, ukey and timestamp, written in that propOrder order. JAXB uses the fields directly
 * through FIELD access, so the accessors are plain getters and setters with no checks. Callers
 * fill it through the setters, including a Data object, before marshalling, and unmarshalling
 * fills the same fields.
 */
package com.ecom.rpc.model.iccard_password_input_request;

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
        "data",
        "ukey",
        "timestamp"
})
@XmlRootElement(name = "Request")
public class Request {

    // action and ukey have whitespace trimmed and collapsed on unmarshal, so " x  y " becomes "x
    // y"; timestamp has no adapter and is kept as read.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String action;
    // The nested element takes its name, data, from this field and is bound through the Data
    // class; a null value leaves it out when marshalled.
    @XmlElement(required = true)
    protected Data data;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String ukey;
    @XmlElement(required = true)
    protected String timestamp;

    /**
     * Action
     * @return String value
     */
    public String getAction() {
        return action;
    }

    /**
     * setAction
     * @param value String object
     */
    public void setAction(String value) {
        this.action = value;
    }

    /**
     * Data
     * @return Data
     */
    public Data getData() {
        return data;
    }

    /**
     * setData
     * @param value Data object
     */
    public void setData(Data value) {
        this.data = value;
    }

    /**
     * Ukey
     * @return String value
     */
    public String getUkey() {
        return ukey;
    }

    /**
     * setUkey
     * @param value String object
     */
    public void setUkey(String value) {
        this.ukey = value;
    }

    /**
     * Timestamp
     * @return String value
     */
    public String getTimestamp() {
        return timestamp;
    }

    /**
     * setTimestamp
     * @param value String object
     */
    public void setTimestamp(String value) {
        this.timestamp = value;
    }

}
