/*
 * Registers the license request elements with JAXB: a context built for this package finds the
 * class through @XmlRegistry and can use the three no-argument create methods to build the Request
 * root and its nested Hinfo and RegistInfo parts. The remaining methods declare the top-level
 * string elements, each wrapping a value in a JAXBElement under one of the shared constant names.
 * The methods keep no state, so instances can be made freely and calls need no particular order.
 */
package com.ecom.eport.model.license.request;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	/**
	 * All names sit in the empty namespace, so they match unqualified tags such as <clientId>;
	 * each constant is built once and reused by its create method.
	 */
	private static final QName _ContactPhone_QNAME = new QName("",
			"contactPhone");
	private static final QName _Remark_QNAME = new QName("", "remark");
	private static final QName _ContactEmail_QNAME = new QName("",
			"contactEmail");
	private static final QName _KeyD2_QNAME = new QName("", "keyD2");
	private static final QName _Cpu_QNAME = new QName("", "cpu");
	private static final QName _Mac_QNAME = new QName("", "mac");
	private static final QName _RequestType_QNAME = new QName("",
			"requestType");
	private static final QName _RequestEmail_QNAME = new QName("",
			"requestEmail");
	private static final QName _CompanyName_QNAME = new QName("",
			"companyName");
	private static final QName _ClientId_QNAME = new QName("", "clientId");
	private static final QName _Ip_QNAME = new QName("", "ip");
	private static final QName _Timestamp_QNAME = new QName("", "timestamp");
	private static final QName _SignD_QNAME = new QName("", "signD");
	private static final QName _ServerId_QNAME = new QName("", "serverId");
	private static final QName _LicenseType_QNAME = new QName("",
			"licenseType");
	private static final QName _All_QNAME = new QName("", "all");
	private static final QName _ContactUser_QNAME = new QName("",
			"contactUser");

	public ObjectFactory() {
	}

	/**
	 * Returns a fresh Hinfo with every field null; each call gives a separate object.
	 */
	public Hinfo createHinfo() {
		return new Hinfo();
	}

	public RegistInfo createRegistInfo() {
		return new RegistInfo();
	}

	/**
	 * Request is the root element; its hinfo and registInfo fields hold the objects made by the
	 * two methods above.
	 */
	public Request createRequest() {
		return new Request();
	}

	/**
	 * Collapses whitespace on read, e.g. " 010  555 " becomes "010 555".
	 */
	@XmlElementDecl(namespace = "", name = "contactPhone")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createContactPhone(String value) {
		return new JAXBElement<String>(_ContactPhone_QNAME, String.class, null,
				(String) value);
	}

	@XmlElementDecl(namespace = "", name = "remark")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createRemark(String value) {
		return new JAXBElement<String>(_Remark_QNAME, String.class, null,
				(String) value);
	}

	/**
	 * No adapter here, so whitespace in an email value is kept as written; the same holds for cpu,
	 * requestType, requestEmail, companyName, timestamp, serverId, licenseType and all, matching
	 * the field annotations on RegistInfo and Hinfo.
	 */
	@XmlElementDecl(namespace = "", name = "contactEmail")
	public JAXBElement<String> createContactEmail(String value) {
		// A null scope makes the element global, as @XmlElementDecl defaults to; the value goes in
		// as given.
		return new JAXBElement<String>(_ContactEmail_QNAME, String.class, null,
				(String) value);
	}

	@XmlElementDecl(namespace = "", name = "keyD2")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createKeyD2(String value) {
		return new JAXBElement<String>(_KeyD2_QNAME, String.class, null,
				(String) value);
	}

	@XmlElementDecl(namespace = "", name = "cpu")
	public JAXBElement<String> createCpu(String value) {
		return new JAXBElement<String>(_Cpu_QNAME, String.class, null,
				(String) value);
	}

	/**
	 * Same tag name as the mac element in the license file package, but with its own QName
	 * constant and registry, so the two declarations are independent.
	 */
	@XmlElementDecl(namespace = "", name = "mac")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createMac(String value) {
		return new JAXBElement<String>(_Mac_QNAME, String.class, null,
				(String) value);
	}

	@XmlElementDecl(namespace = "", name = "requestType")
	public JAXBElement<String> createRequestType(String value) {
		return new JAXBElement<String>(_RequestType_QNAME, String.class, null,
				(String) value);
	}

	@XmlElementDecl(namespace = "", name = "requestEmail")
	public JAXBElement<String> createRequestEmail(String value) {
		return new JAXBElement<String>(_RequestEmail_QNAME, String.class, null,
				(String) value);
	}

	@XmlElementDecl(namespace = "", name = "companyName")
	public JAXBElement<String> createCompanyName(String value) {
		return new JAXBElement<String>(_CompanyName_QNAME, String.class, null,
				(String) value);
	}

	@XmlElementDecl(namespace = "", name = "clientId")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createClientId(String value) {
		return new JAXBElement<String>(_ClientId_QNAME, String.class, null,
				(String) value);
	}

	@XmlElementDecl(namespace = "", name = "ip")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createIp(String value) {
		return new JAXBElement<String>(_Ip_QNAME, String.class, null,
				(String) value);
	}

	/**
	 * timestamp keeps its whitespace here, while the license file package collapses its own
	 * timestamp element.
	 */
	@XmlElementDecl(namespace = "", name = "timestamp")
	public JAXBElement<String> createTimestamp(String value) {
		return new JAXBElement<String>(_Timestamp_QNAME, String.class, null,
				(String) value);
	}

	@XmlElementDecl(namespace = "", name = "signD")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createSignD(String value) {
		return new JAXBElement<String>(_SignD_QNAME, String.class, null,
				(String) value);
	}

	@XmlElementDecl(namespace = "", name = "serverId")
	public JAXBElement<String> createServerId(String value) {
		return new JAXBElement<String>(_ServerId_QNAME, String.class, null,
				(String) value);
	}

	@XmlElementDecl(namespace = "", name = "licenseType")
	public JAXBElement<String> createLicenseType(String value) {
		return new JAXBElement<String>(_LicenseType_QNAME, String.class, null,
				(String) value);
	}

	@XmlElementDecl(namespace = "", name = "all")
	public JAXBElement<String> createAll(String value) {
		return new JAXBElement<String>(_All_QNAME, String.class, null,
				(String) value);
	}

	/**
	 * The collapsing adapter here matches the one on the RegistInfo contactUser field, so both
	 * paths normalise the name the same way.
	 */
	@XmlElementDecl(namespace = "", name = "contactUser")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createContactUser(String value) {
		return new JAXBElement<String>(_ContactUser_QNAME, String.class, null,
				(String) value);
	}

}
