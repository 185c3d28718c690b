/*
 * Binds the SendFlow element: a sendFolder string, a businessType and a nested receiverSet,
 * marshalled in that order. JAXB uses the fields directly, and the nested set is reached through
 * getReceiverSet.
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
@XmlType(name = "", propOrder = { "sendFolder", "businessType", "receiverSet" })
@XmlRootElement(name = "SendFlow")
public class SendFlow {

	// sendFolder has no adapter, so unlike businessType its text keeps any leading or trailing
	// spaces.
	@XmlElement(required = true)
	protected String sendFolder;
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NCName")
	protected String businessType;
	// This stays null until it is set. A SendFlow from the factory has no ReceiverSet, so
	// getReceiverSet().getReceiverName() throws NullPointerException until one is assigned.
	@XmlElement(required = true)
	protected ReceiverSet receiverSet;

	public String getSendFolder() {
		return sendFolder;
	}

	public void setSendFolder(String value) {
		this.sendFolder = value;
	}

	public String getBusinessType() {
		return businessType;
	}

	public void setBusinessType(String value) {
		this.businessType = value;
	}

	public ReceiverSet getReceiverSet() {
		return receiverSet;
	}

	public void setReceiverSet(ReceiverSet value) {
		this.receiverSet = value;
	}

}
