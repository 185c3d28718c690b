/*
 * Registers the log query request model with JAXB. A context built from this package or this class
 * learns about Request and Data through the two create methods, and about each simple element
 * through the element factory methods. Those JAXBElement factories wrap a bare string into a named
 * global element with no namespace, so a single value such as sendId can be marshalled or
 * unmarshalled on its own, outside a Request. The QName constants are built once and shared by
 * every call.
 */
package com.ecom.rpc.model.log_query_request;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * XmlRegistry marks this class as the place where JAXB scans for XmlElementDecl methods. A
 * JAXBContext created on the package name finds it by the fixed class name ObjectFactory.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Each QName uses the empty namespace URI, matching the unqualified element names that Request
     * and Data declare through their fields.
     */
    private final static QName _SendId_QNAME = new QName("", "sendId");
    private final static QName _PageIndex_QNAME = new QName("", "pageIndex");
    private final static QName _PageSize_QNAME = new QName("", "pageSize");
    private final static QName _Action_QNAME = new QName("", "action");
    private final static QName _StartTime_QNAME = new QName("", "startTime");
    private final static QName _EndTime_QNAME = new QName("", "endTime");
    private final static QName _Ukey_QNAME = new QName("", "ukey");
    private final static QName _ReceiveId_QNAME = new QName("", "receiveId");
    private final static QName _Direction_QNAME = new QName("", "direction");
    private final static QName _Timestamp_QNAME = new QName("", "timestamp");

    /**
     * 创建一个新的ObjectFactory实例。
     */
    public ObjectFactory() {
    }

    /**
     * 创建Data类的实例。
     */
    public Data createData() {
        // Returns an empty Data whose fields all stay null until they are set or unmarshalled.
        return new Data();
    }

    /**
     * 创建Request类的实例。
     */
    public Request createRequest() {
        return new Request();
    }

    /**
     * 创建JAXBElement<String>类的实例。
     */
    @XmlElementDecl(namespace = "", name = "sendId")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createSendId(String value) {
        // A null scope makes this a global element declaration, and String.class as the declared
        // type writes the wrapped value as element text. The adapter annotation collapses
        // whitespace on read, the same way as the matching Data field.
        return new JAXBElement<String>(_SendId_QNAME, String.class, null, value);
    }

    /**
     * 创建JAXBElement<String>类的实例。
     */
    @XmlElementDecl(namespace = "", name = "pageIndex")
    public JAXBElement<String> createPageIndex(String value) {
        return new JAXBElement<String>(_PageIndex_QNAME, String.class, null, value);
    }

    /**
     * 创建JAXBElement<String>类的实例。
     */
    @XmlElementDecl(namespace = "", name = "pageSize")
    public JAXBElement<String> createPageSize(String value) {
        return new JAXBElement<String>(_PageSize_QNAME, String.class, null, value);
    }

    /**
     * 创建JAXBElement<String>类的实例。
     */
    @XmlElementDecl(namespace = "", name = "action")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createAction(String value) {
        // action, ukey and timestamp are declared here for the Request fields of the same names.
        // action and ukey collapse whitespace on read, while timestamp does not.
        return new JAXBElement<String>(_Action_QNAME, String.class, null, value);
    }

    /**
     * 创建JAXBElement<String>类的实例。
     */
    @XmlElementDecl(namespace = "", name = "startTime")
    public JAXBElement<String> createStartTime(String value) {
        return new JAXBElement<String>(_StartTime_QNAME, String.class, null, value);
    }

    /**
     * 创建JAXBElement<String>类的实例。
     */
    @XmlElementDecl(namespace = "", name = "endTime")
    public JAXBElement<String> createEndTime(String value) {
        return new JAXBElement<String>(_EndTime_QNAME, String.class, null, value);
    }

    /**
     * 创建JAXBElement<String>类的实例。
     */
    @XmlElementDecl(namespace = "", name = "ukey")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createUkey(String value) {
        return new JAXBElement<String>(_Ukey_QNAME, String.class, null, value);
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
    @XmlElementDecl(namespace = "", name = "timestamp")
    public JAXBElement<String> createTimestamp(String value) {
        return new JAXBElement<String>(_Timestamp_QNAME, String.class, null, value);
    }

}
