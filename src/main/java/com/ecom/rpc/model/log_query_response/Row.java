/*
 * Models one row of a log query response: a single logged entry with sender and receiver
 * identifiers, file name, direction, creation date and status, held in the row list of the
 * response Data. JAXB fills the fields directly when unmarshalling and writes them in the
 * propOrder sequence when marshalling.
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

/**
 * The root element name row lets a Row be marshalled on its own. Inside Data, the elements are
 * also named row, after the list field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"sendId", "receiveId", "fileName","direction","createDate","status"})
@XmlRootElement(name = "row")
public class Row {
    // The four identifier-like fields and status use CollapsedStringAdapter, so a padded or
    // multi-space value such as "  a   b " is read back as "a b".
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
    protected String fileName;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String direction;

    // createDate has no adapter and is kept as read; no date parsing or format check happens in
    // this class.
    @XmlElement(required = true)
    protected String createDate;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String status;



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
        // The setter stores the value unchanged. Collapsing happens only on unmarshal, so a value
        // set here is marshalled with its whitespace intact.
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
     * 获取fileName属性的值。
     *
     * @return
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * 设置fileName属性的值。
     *
     * @param value
     */
    public void setFileName(String value) {
        this.fileName = value;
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
     * 获取createDate属性的值。
     *
     * @return
     */
    public String getCreateDate() {
        return createDate;
    }

    /**
     * 设置createDate属性的值。
     *
     * @param value
     */
    public void setCreateDate(String value) {
        this.createDate = value;
    }

    /**
     * 获取status属性的值。
     *
     * @return
     */
    public String getStatus() {
        return status;
    }

    /**
     * 设置status属性的值。
     *
     * @param value
     */
    public void setStatus(String value) {
        this.status = value;
    }


}
