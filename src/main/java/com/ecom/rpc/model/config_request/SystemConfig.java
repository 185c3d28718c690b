/*
 * Binds the SystemConfig element: identifiers, the server address, client IP and port, user name
 * and password strings, and two boolean flags, marshalled in the fixed propOrder sequence. JAXB
 * reads and writes the fields directly. The strings stay null until set, while the two flags
 * default to false.
 */
package com.ecom.rpc.model.config_request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"userId",
		"serverId",
		"serverAddress",
		"clientIp",
		"clientPort",
		"userName",
		"userPassword",
		"isSignDoc",
		"isSendIcCard"
})
@XmlRootElement(name = "SystemConfig")
public class SystemConfig {

	// userId, clientIp and userName use the collapsing adapter, so " u1 " reads as "u1". serverId,
	// serverAddress, clientPort and userPassword have no adapter and keep their whitespace.
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NCName")
	protected String userId;
	@XmlElement(required = true)
	protected String serverId;
	// anyURI is only the schema type; the address is stored and returned as a plain String and is
	// never parsed.
	@XmlElement(required = true)
	@XmlSchemaType(name = "anyURI")
	protected String serverAddress;
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NMTOKEN")
	protected String clientIp;
	// The port is text, so nothing here checks that it is numeric or within range.
	@XmlElement(required = true)
	protected String clientPort;
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NCName")
	protected String userName;
	@XmlElement(required = true)
	protected String userPassword;
	// These primitives have no XmlElement annotation, but field access still binds them as
	// isSignDoc and isSendIcCard elements. An absent element leaves false, and because they cannot
	// be null they are always written.
	protected boolean isSignDoc;
	protected boolean isSendIcCard;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String value) {
		this.userId = value;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String value) {
		this.serverId = value;
	}

	public String getServerAddress() {
		return serverAddress;
	}

	public void setServerAddress(String value) {
		this.serverAddress = value;
	}

	public String getClientIp() {
		return clientIp;
	}

	public void setClientIp(String value) {
		this.clientIp = value;
	}

	public String getClientPort() {
		return clientPort;
	}

	public void setClientPort(String value) {
		this.clientPort = value;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String value) {
		this.userName = value;
	}

	public String getUserPassword() {
		return userPassword;
	}

	public void setUserPassword(String value) {
		this.userPassword = value;
	}

	// The is prefix sits in front of the field name, so bean introspection sees a property called
	// isSignDoc, matching setIsSignDoc.
	public boolean isIsSignDoc() {
		return isSignDoc;
	}

	public void setIsSignDoc(boolean value) {
		this.isSignDoc = value;
	}

	public boolean isIsSendIcCard() {
		return isSendIcCard;
	}

	public void setIsSendIcCard(boolean value) {
		this.isSendIcCard = value;
	}

}
