/*
 * Binds the ds:Signature element for JAXB. SignatureType holds SignedInfo, the signature bytes and
 * an optional KeyInfo, in that order. SignedInfo holds the canonicalization and signature methods
 * and a list of References; each Reference carries a digest method, digest bytes and an optional
 * URI attribute.
 */
package com.ecom.mule.model.dxp.v1;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import org.w3c.dom.Element;

/**
 * The W3C XML signature (ds:Signature) a DXP document may carry. Its elements take the package's
 * xmldsig namespace. No code reads this model, so it has no accessors; KeyInfo's content is kept
 * as it comes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SignatureType", propOrder = { "signedInfo", "signatureValue", "keyInfo" })
public class SignatureType {

	@XmlElement(name = "SignedInfo", required = true)
	protected SignedInfo signedInfo;
	// JAXB binds byte[] as base64Binary, so this field holds the decoded signature bytes, not the
	// text.
	@XmlElement(name = "SignatureValue", required = true)
	protected byte[] signatureValue;
	@XmlElement(name = "KeyInfo")
	protected KeyInfo keyInfo;

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "canonicalizationMethod", "signatureMethod", "reference" })
	public static class SignedInfo {

		@XmlElement(name = "CanonicalizationMethod", required = true)
		protected CanonicalizationMethodType canonicalizationMethod;
		@XmlElement(name = "SignatureMethod", required = true)
		protected SignatureMethodType signatureMethod;
		// Each Reference element that is read is added to this list in document order.
		@XmlElement(name = "Reference", required = true)
		protected List<Reference> reference;

	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "digestMethod", "digestValue" })
	public static class Reference {

		@XmlElement(name = "DigestMethod", required = true)
		protected DigestMethodType digestMethod;
		@XmlElement(name = "DigestValue", required = true)
		protected byte[] digestValue;
		// An attribute, not an element, so it does not appear in propOrder.
		@XmlAttribute(name = "URI")
		@XmlSchemaType(name = "anyURI")
		protected String uri;

	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class KeyInfo {

		/**
		 * Without lax, every child of KeyInfo stays a DOM Element and is not bound to a class.
		 */
		@XmlAnyElement
		protected List<Element> content;

	}

}
