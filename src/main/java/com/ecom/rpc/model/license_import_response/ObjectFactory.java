/*
 * Registers the unqualified elements of the license import response with JAXB, letting a
 * JAXBContext create Response objects. It can also wrap result, success or errorCode strings as
 * global elements with a null scope. result and errorCode are declared with whitespace collapsing;
 * success is not, so its text is kept as written.
 */
package com.ecom.rpc.model.license_import_response;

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
    private final static QName _Result_QNAME = new QName("", "result");
    private final static QName _Success_QNAME = new QName("", "success");
    private final static QName _ErrorCode_QNAME = new QName("", "errorCode");

    public Response createResponse() {
        // The new Response has all three fields null until set.
        return new Response();
    }

    @XmlElementDecl(namespace = "", name = "result")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createResult(String value) {
        return new JAXBElement<String>(_Result_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "success")
    public JAXBElement<String> createSuccess(String value) {
        return new JAXBElement<String>(_Success_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "errorCode")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createErrorCode(String value) {
        return new JAXBElement<String>(_ErrorCode_QNAME, String.class, null, value);
    }

}
