/*
 * Registers the unqualified elements of the license import request with JAXB, so a JAXBContext
 * built on this package can create Request objects and wrap single strings as standalone elements.
 * Each create method pairs one cached QName with the given value. action and ukey are declared
 * with whitespace collapsing, while licenseFilePath and timestamp keep their text as written.
 */
package com.ecom.rpc.model.license_import_request;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Empty namespace URIs keep these names unqualified, matching each namespace = "" declaration
     * below.
     */
    private final static QName _Action_QNAME = new QName("", "action");
    private final static QName _Ukey_QNAME = new QName("", "ukey");
    private final static QName _LicenseFilePath_QNAME = new QName("", "licenseFilePath");
    private final static QName _Timestamp_QNAME = new QName("", "timestamp");

    public Request createRequest() {
        // The new Request has every field null until a setter fills it.
        return new Request();
    }

    @XmlElementDecl(namespace = "", name = "action")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createAction(String value) {
        // A null scope makes this a global element. On unmarshalling, the adapter turns " a \n b "
        // into "a b".
        return new JAXBElement<String>(_Action_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "ukey")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createUkey(String value) {
        return new JAXBElement<String>(_Ukey_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "licenseFilePath")
    public JAXBElement<String> createLicenseFilePath(String value) {
        return new JAXBElement<String>(_LicenseFilePath_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "timestamp")
    public JAXBElement<String> createTimestamp(String value) {
        return new JAXBElement<String>(_Timestamp_QNAME, String.class, null, value);
    }

}
