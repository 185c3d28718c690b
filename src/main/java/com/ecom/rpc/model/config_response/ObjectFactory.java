/*
 * Registers the Response XML types with JAXB: @XmlRegistry lets a JAXBContext find this class,
 * createResponse supplies Response objects, and each @XmlElementDecl method maps a standalone
 * success, result or errorCode element to a String wrapped in a JAXBElement. The static QNames are
 * built once and shared by every element these methods return.
 */
package com.ecom.rpc.model.config_response;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _Result_QNAME = new QName("", "result");
    private final static QName _Success_QNAME = new QName("", "success");
    private final static QName _ErrorCode_QNAME = new QName("", "errorCode");

    public ObjectFactory() {
    }

    /**
     * Create new instance of {@link Response }
     */
    public Response createResponse() {
        return new Response();
    }

    /**
     * 
     * @param value String object
     * @return JAXBElement<String>
     */
    @XmlElementDecl(namespace = "", name = "result")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createResult(String value) {
        // A null scope declares a global element rather than one local to a class.
        return new JAXBElement<String>(_Result_QNAME, String.class, null, value);
    }

    /**
     * 
     * @param value String object
     * @return JAXBElement<String>
     */
    @XmlElementDecl(namespace = "", name = "success")
    public JAXBElement<String> createSuccess(String value) {
        return new JAXBElement<String>(_Success_QNAME, String.class, null, value);
    }

    /**
     * 
     * @param value String object
     * @return JAXBElement<String>
     */
    @XmlElementDecl(namespace = "", name = "errorCode")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createErrorCode(String value) {
        return new JAXBElement<String>(_ErrorCode_QNAME, String.class, null, value);
    }

}
