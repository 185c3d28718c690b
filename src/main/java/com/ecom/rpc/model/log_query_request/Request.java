/*
 * Models the root Request element of a log query, carrying an action name, the nested Data with
 * filters and paging, a ukey value and a timestamp. JAXB writes these in that order, following
 * propOrder. Field access applies here too, so the getters and setters are plain and JAXB bypasses
 * them.
 */
package com.ecom.rpc.model.log_query_request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"action", "data", "ukey", "timestamp"})
@XmlRootElement(name = "Request")
public class Request {

    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String action;
    // data holds the Data instance by reference, so changes made to that object after setData
    // appear in the next marshal.
    @XmlElement(required = true)
    protected Data data;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String ukey;
    // timestamp has no whitespace adapter, so its text is kept exactly as read, unlike action and
    // ukey.
    @XmlElement(required = true)
    protected String timestamp;

    /**
     * 获取action属性的值。
     *
     * @return
     */
    public String getAction() {
        return action;
    }

    /**
     * 设置action属性的值。
     *
     * @param value
     */
    public void setAction(String value) {
        this.action = value;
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
     * 获取ukey属性的值。
     *
     * @return
     */
    public String getUkey() {
        return ukey;
    }

    /**
     * 设置ukey属性的值。
     *
     * @param value
     */
    public void setUkey(String value) {
        this.ukey = value;
    }

    /**
     * 获取timestamp属性的值。
     *
     * @return
     */
    public String getTimestamp() {
        return timestamp;
    }

    /**
     * 设置timestamp属性的值。
     *
     * @param value
     */
    public void setTimestamp(String value) {
        this.timestamp = value;
    }
}
