/*
 * Binds the receiverSet element as a list of receiverName children. Each list entry becomes one
 * element, written in list order, and each name's whitespace is collapsed when read.
 */
package com.ecom.rpc.model.config_request;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "receiverName" })
@XmlRootElement(name = "receiverSet")
public class ReceiverSet {

	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NCName")
	protected List<String> receiverName;

	// There is no setter. The list is created on first access and the same live list is returned
	// each time, so callers add names to it directly. An empty list marshals no receiverName
	// elements.
	public List<String> getReceiverName() {
		if (receiverName == null) {
			receiverName = new ArrayList<String>();
		}
		return this.receiverName;
	}

}
