/*
 * Holds the filter and paging fields of a log query request as the data element nested inside
 * Request. JAXB maps it directly through its fields, not through the accessors. Marshalling writes
 * the seven child elements in the fixed propOrder sequence, and unmarshalling fills the fields
 * from them. The two identifiers and direction are whitespace-collapsed on read, while the time
 * and paging values are kept exactly as read. Every value, including the page numbers, stays a
 * String, so no number parsing or range check happens here.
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

/**
 * Field access means JAXB reads and writes the protected fields directly, so logic added to a
 * setter does not affect unmarshalled values. The empty type name makes the type anonymous,
 * declared inline under the data root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"sendId", "receiveId", "direction", "startTime", "endTime", "pageIndex","pageSize"})
@XmlRootElement(name = "data")
public class Data {
    // On unmarshal, CollapsedStringAdapter trims the text and folds each internal run of
    // whitespace into one space, so "  A   01 " becomes "A 01". The annotation also records NCName
    // as the schema type.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String sendId;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String receiveId;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String direction;
    // Unlike the identifier fields, startTime and endTime have no adapter, so any surrounding
    // whitespace in the document is kept as read.
    @XmlElement(required = true)
    protected String startTime;
    @XmlElement(required = true)
    protected String endTime;
    @XmlElement(required = true)
    protected String pageIndex;
    @XmlElement(required = true)
    protected String pageSize;

    /**
     * 获取sendId属性的值。
     *
     * @return
     */
    public String getSendId() {
        return sendId;
    }

    /**
     * 设置sendId属性的值。
     *
     * @param value
     */
    public void setSendId(String value) {
        // The value is stored exactly as given. The collapsing adapter runs only when JAXB
        // unmarshals a document and passes values through unchanged on marshal.
        this.sendId = value;
    }

    /**
     * 获取receiveId属性的值。
     *
     * @return
     */
    public String getReceiveId() {
        return receiveId;
    }

    /**
     * 设置receiveId属性的值。
     *
     * @param value
     */
    public void setReceiveId(String value) {
        this.receiveId = value;
    }

    /**
     * 获取direction属性的值。
     *
     * @return
     */
    public String getDirection() {
        return direction;
    }

    /**
     * 设置direction属性的值。
     *
     * @param value
     */
    public void setDirection(String value) {
        this.direction = value;
    }

    /**
     * 获取startTime属性的值。
     *
     * @return
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * 设置startTime属性的值。
     *
     * @param value
     */
    public void setStartTime(String value) {
        this.startTime = value;
    }

    /**
     * 获取endTime属性的值。
     *
     * @return
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     * 设置endTime属性的值。
     *
     * @param value
     */
    public void setEndTime(String value) {
        this.endTime = value;
    }

    /**
     * 获取pageIndex属性的值。
     *
     * @return
     */
    public String getPageIndex() {
        return pageIndex;
    }

    /**
     * 设置pageIndex属性的值。
     *
     * @param pageIndex
     */
    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * 获取pageSize属性的值。
     *
     * @return
     */
    public String getPageSize() {
        return pageSize;
    }

    /**
     * 设置pageSize属性的值。
     *
     * @param pageSize
     */
    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }


}
