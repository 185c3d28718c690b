/*
 * Registers the log query response model with JAXB, exposing Response, Data and Row through create
 * methods and each simple response element through a JAXBElement factory. A context built on this
 * package unmarshals a Response document into a Response holding a Data. That Data's record count
 * and its list of Row entries come back as strings. The element factories let a single value, such
 * as status or errorCode, be handled as a standalone global element with no namespace. They share
 * QName constants built once for all calls.
 */
package com.ecom.rpc.model.log_query_response;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Every QName has the empty namespace, matching the unqualified names in Response, Data and
     * Row. The ten names cover every simple field of those three classes.
     */
    private final static QName _Result_QNAME = new QName("", "result");
    private final static QName _FileName_QNAME = new QName("", "fileName");
    private final static QName _SendId_QNAME = new QName("", "sendId");
    private final static QName _Success_QNAME = new QName("", "success");
    private final static QName _RecordCount_QNAME = new QName("", "recordCount");
    private final static QName _ErrorCode_QNAME = new QName("", "errorCode");
    private final static QName _ReceiveId_QNAME = new QName("", "receiveId");
    private final static QName _Direction_QNAME = new QName("", "direction");
    private final static QName _CreateDate_QNAME = new QName("", "createDate");
    private final static QName _Status_QNAME = new QName("", "status");

    /**
     * 创建一个新的ObjectFactory实例。
     */
    public ObjectFactory() {
    }

    /**
     * 创建Data类的实例。
     */
    public Data createData() {
        // The returned Data starts with a null row list, which Data.getRow replaces with an empty
        // ArrayList on first access.
        return new Data();
    }

    /**
     * 创建Row类的实例。
     */
    public Row createRow() {
        // Returns a Row with all six fields null.
        return new Row();
    }

    /**
     * 创建Response类的实例。
     */
    public Response createResponse() {
        return new Response();
    }

    /**
     * 创建JAXBElement<String>类的实例。
     */
    @XmlElementDecl(namespace = "", name = "result")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createResult(String value) {
        // The elements declared here with CollapsedStringAdapter (result, fileName, sendId,
        // errorCode, receiveId, direction and status) have their whitespace collapsed on read.
        // success, recordCount and createDate are kept verbatim, matching the field mappings in
        // Response, Data and Row.
        return new JAXBElement<String>(_Result_QNAME, String.class, null, value);
    }

    /**
     * 创建JAXBElement<String>类的实例。
     */
    @XmlElementDecl(namespace = "", name = "fileName")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createFileName(String value) {
        return new JAXBElement<String>(_FileName_QNAME, String.class, null, value);
    }

    /**
     * 创建JAXBElement<String>类的实例。
     */
    @XmlElementDecl(namespace = "", name = "sendId")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createSendId(String value) {
        return new JAXBElement<String>(_SendId_QNAME, String.class, null, value);
    }

    /**
     * 创建JAXBElement<String>类的实例。
     */
    @XmlElementDecl(namespace = "", name = "success")
    public JAXBElement<String> createSuccess(String value) {
        return new JAXBElement<String>(_Success_QNAME, String.class, null, value);
    }

    /**
     * 创建JAXBElement<String>类的实例。
     */
    @XmlElementDecl(namespace = "", name = "recordCount")
    public JAXBElement<String> createRecordCount(String value) {
        // recordCount stays text, so "12" arrives as the string "12", and nothing here compares it
        // with the number of Row entries.
        return new JAXBElement<String>(_RecordCount_QNAME, String.class, null, value);
    }

    /**
     * 创建JAXBElement<String>类的实例。
     */
    @XmlElementDecl(namespace = "", name = "errorCode")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createErrorCode(String value) {
        return new JAXBElement<String>(_ErrorCode_QNAME, String.class, null, value);
    }

    /**
     * 创建JAXBElement<String>类的实例。
     */
    @XmlElementDecl(namespace = "", name = "receiveId")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createReceiveId(String value) {
        return new JAXBElement<String>(_ReceiveId_QNAME, String.class, null, value);
    }

    /**
     * 创建JAXBElement<String>类的实例。
     */
    @XmlElementDecl(namespace = "", name = "direction")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createDirection(String value) {
        return new JAXBElement<String>(_Direction_QNAME, String.class, null, value);
    }

    /**
     * 创建JAXBElement<String>类的实例。
     */
    @XmlElementDecl(namespace = "", name = "createDate")
    public JAXBElement<String> createCreateDate(String value) {
        return new JAXBElement<String>(_CreateDate_QNAME, String.class, null, value);
    }

    /**
     * 创建JAXBElement<String>类的实例。
     *
     * @param value
     * @return
     */
    @XmlElementDecl(namespace = "", name = "status")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createStatus(String value) {
        // A null scope makes status a global element, so it can be unmarshalled on its own,
        // outside a row.
        return new JAXBElement<String>(_Status_QNAME, String.class, null, value);
    }

}
