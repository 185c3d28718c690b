/*
 * Models the root Response element returned for a log query: success, the nested Data of matching
 * rows, result and errorCode, in that propOrder sequence. JAXB binds the fields directly, so the
 * accessors only expose the values it sets.
 */
package com.ecom.rpc.model.log_query_response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"success", "data", "result", "errorCode"})
@XmlRootElement(name = "Response")
public class Response {

    // success has no adapter and stays a String, so checking it means comparing the text exactly
    // as read, including any surrounding whitespace.
    @XmlElement(required = true)
    protected String success;
    // data is null when the document has no data element, so callers must check it before calling
    // getData().getRow().
    @XmlElement(required = true)
    protected Data data;
    // result and errorCode are whitespace-collapsed on read, so " E01 " becomes "E01".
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
     * @return
     */
    public String getSuccess() {
        return success;
    }

    /**
     * 设置success属性的值。
     *
     * @param value
     */
    public void setSuccess(String value) {
        this.success = value;
    }

    /**
     * 获取data属性的值。
     *
     * @return
     */
    public Data getData() {
        return data;
    }

    /**
     * 设置data属性的值。
     *
     * @param value
     */
    public void setData(Data value) {
        this.data = value;
    }

    /**
     * 获取result属性的值。
     *
     * @return
     */
    public String getResult() {
        return result;
    }

    /**
     * 设置result属性的值。
     *
     * @param value
     */
    public void setResult(String value) {
        this.result = value;
    }

    /**
     * 获取errorCode属性的值。
     *
     * @return
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * 设置errorCode属性的值。
     *
     * @param value
     */
    public void setErrorCode(String value) {
        this.errorCode = value;
    }
}
