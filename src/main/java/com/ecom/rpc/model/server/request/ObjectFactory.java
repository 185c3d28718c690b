package com.ecom.rpc.model.server.request;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _ProjectCode_QNAME = new QName("", "projectCode");
    private final static QName _Currentversion_QNAME = new QName("", "currentversion");
    private final static QName _LicenseRequest_QNAME = new QName("", "licenseRequest");
    private final static QName _Sign_QNAME = new QName("", "sign");
    private final static QName _Action_QNAME = new QName("", "action");
    private final static QName _Key_QNAME = new QName("", "key");
    private final static QName _Timestamp_QNAME = new QName("", "timestamp");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.ecom.rpc.model.server.request
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Data }
     *
     */
    public Data createData() {
        return new Data();
    }

    /**
     * Create an instance of {@link Request }
     *
     */
    public Request createRequest() {
        return new Request();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "", name = "projectCode")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createProjectCode(String value) {
        // A null scope makes this a global element rather than one local to a single class.
        return new JAXBElement<String>(_ProjectCode_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "", name = "currentversion")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createCurrentversion(String value) {
        return new JAXBElement<String>(_Currentversion_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "", name = "licenseRequest")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createLicenseRequest(String value) {
        return new JAXBElement<String>(_LicenseRequest_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "", name = "sign")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createSign(String value) {
        // The adapter here covers only the standalone element; the field in Request carries its
        // own.
        return new JAXBElement<String>(_Sign_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "", name = "action")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createAction(String value) {
        return new JAXBElement<String>(_Action_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "", name = "key")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createKey(String value) {
        return new JAXBElement<String>(_Key_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "", name = "timestamp")
    public JAXBElement<String> createTimestamp(String value) {
        // Unlike the other declarations, timestamp has no collapsing adapter, so its whitespace
        // passes through unchanged, as with the Request field.
        return new JAXBElement<String>(_Timestamp_QNAME, String.class, null, value);
    }

}
