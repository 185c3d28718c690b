/*
 * Holds the three configuration sections inside a request's data element. JAXB reads and writes
 * the fields directly, so the getters and setters serve only Java callers. On marshalling, the
 * children always come out in the order SystemConfig, SendFlow, ReceiveFlow, whatever order the
 * setters were called in.
 */
package com.ecom.rpc.model.config_request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "systemConfig", "sendFlow", "receiveFlow" })
@XmlRootElement(name = "data")
public class Data {

	// The name attribute gives the capitalised element names; without it JAXB would expect the
	// lower-case field names.
	@XmlElement(name = "SystemConfig", required = true)
	protected SystemConfig systemConfig;
	@XmlElement(name = "SendFlow", required = true)
	protected SendFlow sendFlow;
	@XmlElement(name = "ReceiveFlow", required = true)
	protected ReceiveFlow receiveFlow;

	public SystemConfig getSystemConfig() {
		return systemConfig;
	}

	public void setSystemConfig(SystemConfig value) {
		this.systemConfig = value;
	}

	public SendFlow getSendFlow() {
		return sendFlow;
	}

	public void setSendFlow(SendFlow value) {
		this.sendFlow = value;
	}

	public ReceiveFlow getReceiveFlow() {
		return receiveFlow;
	}

	public void setReceiveFlow(ReceiveFlow value) {
		this.receiveFlow = value;
	}

}
