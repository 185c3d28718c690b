package com.ecom.eport.model.version.check.request;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.ecom.eport.model.version.check.request
 * package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * The empty namespace URI keeps these elements unqualified, matching the "{}" refs in the
	 * Request schema fragment.
	 */
	private final static QName _Currentversion_QNAME = new QName("", "currentversion");
	private final static QName _Sign_QNAME = new QName("", "sign");
	private final static QName _Key_QNAME = new QName("", "key");
	private final static QName _Timestamp_QNAME = new QName("", "timestamp");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package:
	 * com.ecom.eport.model.version.check.request
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link Request }
	 * 
	 */
	public Request createRequest() {
		// JAXB uses this when it reads a <Request> root. All four fields start as null.
		return new Request();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}} *
	 * 
	 * @param value Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link String
	 *         }{@code >}}
	 */
	@XmlElementDecl(namespace = "", name = "currentversion")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createCurrentversion(String value) {
		// The null scope declares a global element. The value is stored as given, since the
		// collapsing adapter only changes values when they are read.
		return new JAXBElement<String>(_Currentversion_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}} *
	 * 
	 * @param value Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link String
	 *         }{@code >}}
	 */
	@XmlElementDecl(namespace = "", name = "sign")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createSign(String value) {
		return new JAXBElement<String>(_Sign_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}} *
	 * 
	 * @param value Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link String
	 *         }{@code >}}
	 */
	@XmlElementDecl(namespace = "", name = "key")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createKey(String value) {
		return new JAXBElement<String>(_Key_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}} *
	 * 
	 * @param value Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link String
	 *         }{@code >}}
	 */
	@XmlElementDecl(namespace = "", name = "timestamp")
	public JAXBElement<String> createTimestamp(String value) {
		// Unlike the other three elements, timestamp has no CollapsedStringAdapter here or on
		// Request.timestamp. Its whitespace is therefore kept exactly as read, so " 123 " stays "
		// 123 ".
		return new JAXBElement<String>(_Timestamp_QNAME, String.class, null, value);
	}

}
