/*
 * Holds the success, result and errorCode values of a Response XML document as JAXB maps them.
 * With FIELD access JAXB reads and writes the protected fields directly, so the getters and
 * setters serve only Java callers and do no checks. Unmarshalling fills the fields, and
 * marshalling writes them out as child elements in propOrder order.
 */
package com.ecom.rpc.model.config_response;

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
        "success",
        "result",
        "errorCode"
})
@XmlRootElement(name = "Response")
public class Response {

    @XmlElement(required = true)
    protected String success;
    // On unmarshal the adapter trims the ends and collapses inner whitespace here and in
    // errorCode, so " OK \n ready " is stored as "OK ready"; success has no adapter and keeps its
    // whitespace as read.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String result;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String errorCode;

    /**
     * Success
     * @return String value
     */
    public String getSuccess() {
        return success;
    }

    /**
     * setSuccess
     * @param value String object
     */
    public void setSuccess(String value) {
        this.success = value;
    }

    /**
     * Result
     * @return String value
     */
    public String getResult() {
        return result;
    }

    /**
     * setResult
     * @param value String object
     */
    public void setResult(String value) {
        this.result = value;
    }

    /**
     * Error code
     * @return String value
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * setErrorCode
     * @param value String object
     */
    public void setErrorCode(String value) {
        this.errorCode = value;
    }

}
