/*
 * A JAXB-bound data element that holds one required status string, filled through setStatus.
 */
package com.ecom.rpc.model.app_status_query_response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * status: "0" while the flows run, "1" otherwise.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "status"
})
@XmlRootElement(name = "data")
public class Data {

	// With FIELD access, JAXB reads this field directly and needs no getter.
	@XmlElement(required = true)
	protected String status;

	public void setStatus(String value) {
		this.status = value;
	}

}
