/*
 * Registers the license file elements with JAXB: a context built for this package finds the class
 * through @XmlRegistry, uses createLicense to build the root object and the element declarations
 * to map each top-level string element to a JAXBElement. Each create method returns a fresh object
 * and keeps no state beyond the shared constant names.
 */
package com.ecom.eport.model.license.file;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	/**
	 * Element names use the empty namespace, so they match only unqualified tags such as <sign>;
	 * each name is built once as a constant and reused by every element its method creates.
	 */
	private static final QName _Licensetype_QNAME = new QName("", "licensetype");
	private static final QName _Sign_QNAME = new QName("", "sign");
	private static final QName _Licensedate_QNAME = new QName("", "licensedate");
	private static final QName _Mac_QNAME = new QName("", "mac");
	private static final QName _Licensefile_QNAME = new QName("", "licensefile");
	private static final QName _Timestamp_QNAME = new QName("", "timestamp");

	public ObjectFactory() {
	}

	public License createLicense() {
		return new License();
	}

	/**
	 * Whitespace in the value is collapsed on read, e.g. "  AB   CD " becomes "AB CD"; the same
	 * adapter applies to each element declared in this class.
	 */
	@XmlElementDecl(namespace = "", name = "licensetype")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createLicensetype(String value) {
		// A null scope makes the element global, matching the default of @XmlElementDecl; the
		// value is wrapped as given.
		return new JAXBElement<String>(_Licensetype_QNAME, String.class, null,
				(String) value);
	}

	@XmlElementDecl(namespace = "", name = "sign")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createSign(String value) {
		return new JAXBElement<String>(_Sign_QNAME, String.class, null,
				(String) value);
	}

	@XmlElementDecl(namespace = "", name = "licensedate")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createLicensedate(String value) {
		return new JAXBElement<String>(_Licensedate_QNAME, String.class, null,
				(String) value);
	}

	@XmlElementDecl(namespace = "", name = "mac")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createMac(String value) {
		return new JAXBElement<String>(_Mac_QNAME, String.class, null,
				(String) value);
	}

	@XmlElementDecl(namespace = "", name = "licensefile")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createLicensefile(String value) {
		return new JAXBElement<String>(_Licensefile_QNAME, String.class, null,
				(String) value);
	}

	@XmlElementDecl(namespace = "", name = "timestamp")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createTimestamp(String value) {
		return new JAXBElement<String>(_Timestamp_QNAME, String.class, null,
				(String) value);
	}

}
