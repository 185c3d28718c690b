package com.ecom.eport.model.license.request.item;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.ecom.eport.model.license.request.item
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
	 * The empty namespace URI makes these elements unqualified, which matches the "{}" refs in the
	 * Item schema fragment.
	 */
	private final static QName _License_QNAME = new QName("", "license");
	private final static QName _LicenseKey_QNAME = new QName("", "licenseKey");
	private final static QName _KeyC2_QNAME = new QName("", "keyC2");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package:
	 * com.ecom.eport.model.license.request.item
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link Item }
	 * 
	 */
	public Item createItem() {
		// JAXB uses this when it reads an <Item> root. All three fields start as null until they
		// are read or set.
		return new Item();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}} *
	 * 
	 * @param value Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link String
	 *         }{@code >}}
	 */
	@XmlElementDecl(namespace = "", name = "license")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createLicense(String value) {
		// The null scope declares a global element. The value is stored as given, because
		// CollapsedStringAdapter only collapses whitespace when unmarshalling and leaves values
		// unchanged when marshalling.
		return new JAXBElement<String>(_License_QNAME, String.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}} *
	 * 
	 * @param value Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link String
	 *         }{@code >}}
	 */
	@XmlElementDecl(namespace = "", name = "licenseKey")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createLicenseKey(String value) {
		// Same as createLicense, but for the licenseKey element.
		return new JAXBElement<String>(_LicenseKey_QNAME, String.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}} *
	 * 
	 * @param value Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link String
	 *         }{@code >}}
	 */
	@XmlElementDecl(namespace = "", name = "keyC2")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createKeyC2(String value) {
		// Same as createLicense, but for the keyC2 element.
		return new JAXBElement<String>(_KeyC2_QNAME, String.class, null, value);
	}

}
