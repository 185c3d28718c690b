package com.ecom.rpc.model.server.response;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * This is the registry for the response package. Besides Response and Data, it declares each leaf
 * element as a global element with no namespace. So reason, success and the Data fields can be
 * handled as standalone JAXBElements.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _UpgradeSize_QNAME = new QName("", "upgradeSize");
    private final static QName _VersionDescription_QNAME = new QName("", "versionDescription");
    private final static QName _Reason_QNAME = new QName("", "reason");
    private final static QName _Success_QNAME = new QName("", "success");
    private final static QName _LastestVersion_QNAME = new QName("", "lastestVersion");
    private final static QName _UpgradeFlag_QNAME = new QName("", "upgradeFlag");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.ecom.rpc.model.server.response
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Response }
     *
     */
    public Response createResponse() {
        return new Response();
    }

    /**
     * Create an instance of {@link Data }
     *
     */
    public Data createData() {
        return new Data();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "", name = "upgradeSize")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createUpgradeSize(String value) {
        // A null scope makes this a global element rather than one local to Data.
        return new JAXBElement<String>(_UpgradeSize_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "", name = "versionDescription")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createVersionDescription(String value) {
        return new JAXBElement<String>(_VersionDescription_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "", name = "reason")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createReason(String value) {
        // The adapter here applies only to the standalone element; the field in Response carries
        // its own.
        return new JAXBElement<String>(_Reason_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "", name = "success")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createSuccess(String value) {
        return new JAXBElement<String>(_Success_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "", name = "lastestVersion")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createLastestVersion(String value) {
        return new JAXBElement<String>(_LastestVersion_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "", name = "upgradeFlag")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createUpgradeFlag(String value) {
        return new JAXBElement<String>(_UpgradeFlag_QNAME, String.class, null, value);
    }

}
