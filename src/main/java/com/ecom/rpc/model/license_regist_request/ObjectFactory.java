/*
 * Registers the unqualified elements of the license registration request with JAXB, so a
 * JAXBContext on this package can create Request objects and wrap single strings as global
 * elements. Each create method pairs one cached QName with the given value and a null scope.
 * action, ukey and userCode are declared with whitespace collapsing, while requestFileSavePath and
 * timestamp keep their text as written.
 */
package com.ecom.rpc.model.license_regist_request;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Empty namespace URIs keep these names unqualified, matching each namespace = "" declaration.
     */
    private final static QName _RequestFileSavePath_QNAME = new QName("", "requestFileSavePath");
    private final static QName _Action_QNAME = new QName("", "action");
    private final static QName _Ukey_QNAME = new QName("", "ukey");
    private final static QName _UserCode_QNAME = new QName("", "userCode");
    private final static QName _Timestamp_QNAME = new QName("", "timestamp");

    public Request createRequest() {
        // The new Request has every field null until a setter fills it.
        return new Request();
    }

    @XmlElementDecl(namespace = "", name = "requestFileSavePath")
    public JAXBElement<String> createRequestFileSavePath(String value) {
        return new JAXBElement<String>(_RequestFileSavePath_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "action")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createAction(String value) {
        return new JAXBElement<String>(_Action_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "ukey")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createUkey(String value) {
        return new JAXBElement<String>(_Ukey_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "userCode")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createUserCode(String value) {
        // Collapsing on unmarshalling turns " u1   x " into "u1 x". The save path below gets no
        // such change.
        return new JAXBElement<String>(_UserCode_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "timestamp")
    public JAXBElement<String> createTimestamp(String value) {
        return new JAXBElement<String>(_Timestamp_QNAME, String.class, null, value);
    }

}
