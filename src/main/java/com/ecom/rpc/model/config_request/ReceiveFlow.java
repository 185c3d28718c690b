/*
 * Binds the ReceiveFlow element, whose only child is receiveFolder. The folder text has no
 * whitespace adapter, so it is kept exactly as read, including spaces at either end.
 */
package com.ecom.rpc.model.config_request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "receiveFolder" })
@XmlRootElement(name = "ReceiveFlow")
public class ReceiveFlow {

	@XmlElement(required = true)
	protected String receiveFolder;

	public String getReceiveFolder() {
		return receiveFolder;
	}

	public void setReceiveFolder(String value) {
		this.receiveFolder = value;
	}

}
