package com.ecom.rpc.model.app_status_query_response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 该节点为本类根节点<br>
 * RpcAction also answers every other action with it, data left out.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "success",
    "data",
    "result"
})
@XmlRootElement(name = "Response")
public class Response {

	@XmlElement(required = true)
	protected String success;
	@XmlElement(required = true)
	protected Data data;
	// an error's message: kept as it is
	@XmlElement(required = true)
	protected String result;

	public void setSuccess(String value) {
		this.success = value;
	}

	public Data getData() {
		return data;
	}

	public void setData(Data value) {
		this.data = value;
	}

	public void setResult(String value) {
		this.result = value;
	}

}
