/*
 * Registers with JAXB the factory methods for every class of this request model, and declares each
 * leaf element name as a global element in the empty namespace. The type create methods just
 * construct empty instances. The JAXBElement methods wrap a single value in an element named by
 * one of the QName constants, so a lone value such as a timestamp can be marshalled as its own
 * element without a containing object. A JAXBContext built on this package or this class reads
 * these annotations to learn the element declarations.
 */
package com.ecom.rpc.model.config_request;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	/**
	 * Each QName has an empty namespace URI, matching namespace = "" on the declarations below, so
	 * a parsed element matches only by local name with no namespace.
	 */
	private final static QName _IsSendIcCard_QNAME = new QName("", "isSendIcCard");
	private final static QName _UserPassword_QNAME = new QName("", "userPassword");
	private final static QName _SendFolder_QNAME = new QName("", "sendFolder");
	private final static QName _ReceiverName_QNAME = new QName("", "receiverName");
	private final static QName _ServerAddress_QNAME = new QName("", "serverAddress");
	private final static QName _UserName_QNAME = new QName("", "userName");
	private final static QName _UserId_QNAME = new QName("", "userId");
	private final static QName _ServerId_QNAME = new QName("", "serverId");
	private final static QName _ClientIp_QNAME = new QName("", "clientIp");
	private final static QName _ClientPort_QNAME = new QName("", "clientPort");
	private final static QName _IsSignDoc_QNAME = new QName("", "isSignDoc");
	private final static QName _Action_QNAME = new QName("", "action");
	private final static QName _BusinessType_QNAME = new QName("", "businessType");
	private final static QName _ReceiveFolder_QNAME = new QName("", "receiveFolder");
	private final static QName _Ukey_QNAME = new QName("", "ukey");
	private final static QName _Timestamp_QNAME = new QName("", "timestamp");

	/**
	 * Returns a fresh instance with every field null or false. Callers must fill the required
	 * children before marshalling, because JAXB leaves out an element whose field is null.
	 */
	public SystemConfig createSystemConfig() {
		return new SystemConfig();
	}

	public Data createData() {
		return new Data();
	}

	public SendFlow createSendFlow() {
		return new SendFlow();
	}

	public ReceiverSet createReceiverSet() {
		return new ReceiverSet();
	}

	public ReceiveFlow createReceiveFlow() {
		return new ReceiveFlow();
	}

	public Request createRequest() {
		return new Request();
	}

	/**
	 * The null third argument is the scope, which makes the element global rather than local to
	 * one containing class. Boolean.class is the declared type used to bind the content.
	 */
	@XmlElementDecl(namespace = "", name = "isSendIcCard")
	public JAXBElement<Boolean> createIsSendIcCard(Boolean value) {
		return new JAXBElement<Boolean>(_IsSendIcCard_QNAME, Boolean.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "userPassword")
	public JAXBElement<String> createUserPassword(String value) {
		return new JAXBElement<String>(_UserPassword_QNAME, String.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "sendFolder")
	public JAXBElement<String> createSendFolder(String value) {
		return new JAXBElement<String>(_SendFolder_QNAME, String.class, null, value);
	}

	/**
	 * The adapter collapses whitespace in text read for this element, so "  a   b " becomes "a b".
	 * Values written out are left as given.
	 */
	@XmlElementDecl(namespace = "", name = "receiverName")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createReceiverName(String value) {
		return new JAXBElement<String>(_ReceiverName_QNAME, String.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "serverAddress")
	public JAXBElement<String> createServerAddress(String value) {
		return new JAXBElement<String>(_ServerAddress_QNAME, String.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "userName")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createUserName(String value) {
		return new JAXBElement<String>(_UserName_QNAME, String.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "userId")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createUserId(String value) {
		return new JAXBElement<String>(_UserId_QNAME, String.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "serverId")
	public JAXBElement<String> createServerId(String value) {
		return new JAXBElement<String>(_ServerId_QNAME, String.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "clientIp")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createClientIp(String value) {
		return new JAXBElement<String>(_ClientIp_QNAME, String.class, null, value);
	}

	/**
	 * clientPort is wrapped as a String, so nothing checks it is numeric; "80a" is marshalled as
	 * it stands.
	 */
	@XmlElementDecl(namespace = "", name = "clientPort")
	public JAXBElement<String> createClientPort(String value) {
		return new JAXBElement<String>(_ClientPort_QNAME, String.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "isSignDoc")
	public JAXBElement<Boolean> createIsSignDoc(Boolean value) {
		return new JAXBElement<Boolean>(_IsSignDoc_QNAME, Boolean.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "action")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createAction(String value) {
		return new JAXBElement<String>(_Action_QNAME, String.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "businessType")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createBusinessType(String value) {
		return new JAXBElement<String>(_BusinessType_QNAME, String.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "receiveFolder")
	public JAXBElement<String> createReceiveFolder(String value) {
		return new JAXBElement<String>(_ReceiveFolder_QNAME, String.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "ukey")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createUkey(String value) {
		return new JAXBElement<String>(_Ukey_QNAME, String.class, null, value);
	}

	/**
	 * timestamp has no adapter, so spaces around its text are kept exactly as read.
	 */
	@XmlElementDecl(namespace = "", name = "timestamp")
	public JAXBElement<String> createTimestamp(String value) {
		return new JAXBElement<String>(_Timestamp_QNAME, String.class, null, value);
	}

}
