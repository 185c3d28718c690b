package com.ecom.rpc.model.license_regist_response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Elements are marshalled in the order success, result, errorCode. Leaving a mapped field out of
 * propOrder stops JAXBContext creation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "success",
        "result",
        "errorCode"
})
@XmlRootElement(name = "Response")
public class Response {

    // required only matters in a generated schema. An absent success element leaves this null and
    // is not rejected without schema validation. Whitespace is kept because no adapter applies.
    @XmlElement(required = true)
    protected String success;
    // The value is trimmed and internal whitespace runs are collapsed on unmarshal, so "ok \n"
    // arrives as "ok".
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String result;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String errorCode;

    /**
     * 获取success属性的值。
     *
     * @return possible object is
     * {@link String }
     */
    public String getSuccess() {
        return success;
    }

    /**
     * 设置success属性的值。
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSuccess(String value) {
        this.success = value;
    }

    /**
     * 获取result属性的值。
     *
     * @return possible object is
     * {@link String }
     */
    public String getResult() {
        return result;
    }

    /**
     * 设置result属性的值。
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setResult(String value) {
        this.result = value;
    }

    /**
     * 获取errorCode属性的值。
     *
     * @return possible object is
     * {@link String }
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * 设置errorCode属性的值。
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setErrorCode(String value) {
        this.errorCode = value;
    }

}
