package com.ecom.plugin.model.bgdreport;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.ecom.plugin.model.bgdreport package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Every name has the empty namespace, matching the "{}" refs in the schema comments, so these
     * elements are written unqualified. Giving them a namespace would stop them matching documents
     * that use bare names.
     */
    private final static QName _LicenseKey_QNAME = new QName("", "licenseKey");
    private final static QName _ClientId_QNAME = new QName("", "clientId");
    private final static QName _ReportDate_QNAME = new QName("", "reportDate");
    private final static QName _FailCount_QNAME = new QName("", "failCount");
    private final static QName _Sign_QNAME = new QName("", "sign");
    private final static QName _SuccessCount_QNAME = new QName("", "successCount");
    private final static QName _NoResponseCount_QNAME = new QName("", "noResponseCount");
    private final static QName _Type_QNAME = new QName("", "type");
    private final static QName _BusinessType_QNAME = new QName("", "businessType");
    private final static QName _UserId_QNAME = new QName("", "userId");
    private final static QName _Timestamp_QNAME = new QName("", "timestamp");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.ecom.plugin.model.bgdreport
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Item }
     */
    public Item createItem() {
        // @XmlRegistry on this class is what lets a JAXBContext built for the package reach Item
        // and Report through these factory methods.
        return new Item();
    }

    /**
     * Create an instance of {@link Report }
     */
    public Report createReport() {
        return new Report();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "licenseKey")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createLicenseKey(String value) {
        // A null scope makes this a global element declaration, usable as a document root or by
        // ref from any type. The adapter collapses whitespace in the value on unmarshal, the same
        // as on the matching fields.
        return new JAXBElement<String>(_LicenseKey_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "clientId")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createClientId(String value) {
        return new JAXBElement<String>(_ClientId_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "reportDate")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createReportDate(String value) {
        return new JAXBElement<String>(_ReportDate_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "failCount")
    public JAXBElement<String> createFailCount(String value) {
        // No adapter here, unlike the identifier-like names. failCount, successCount and
        // noResponseCount keep surrounding whitespace as read, matching the Item fields.
        return new JAXBElement<String>(_FailCount_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "sign")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createSign(String value) {
        return new JAXBElement<String>(_Sign_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "successCount")
    public JAXBElement<String> createSuccessCount(String value) {
        return new JAXBElement<String>(_SuccessCount_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "noResponseCount")
    public JAXBElement<String> createNoResponseCount(String value) {
        return new JAXBElement<String>(_NoResponseCount_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "type")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createType(String value) {
        return new JAXBElement<String>(_Type_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "businessType")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createBusinessType(String value) {
        return new JAXBElement<String>(_BusinessType_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "userId")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createUserId(String value) {
        return new JAXBElement<String>(_UserId_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "timestamp")
    public JAXBElement<String> createTimestamp(String value) {
        // timestamp also has no adapter, matching the Report field, so its text is not collapsed.
        return new JAXBElement<String>(_Timestamp_QNAME, String.class, null, value);
    }

}
