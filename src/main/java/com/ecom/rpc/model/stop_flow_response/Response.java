/*
 * Binds the root Response element of the stop-flow call to three string fields, read and written
 * by JAXB through the fields themselves. On output the children appear as success, result,
 * errorCode, set by propOrder rather than by the order the factory declares them.
 */
package com.ecom.rpc.model.stop_flow_response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * 该节点为本类根节点<br>
 * 此节点有子节点<br>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "success",
    "result",
    "errorCode"
})
@XmlRootElement(name = "Response")
public class Response {
	
	    // success is not collapsed, so a value such as " true" keeps its spaces after
	    // unmarshalling.
	    @XmlElement(required = true)	    
	    protected String success;
	    // result and errorCode are collapsed on unmarshal and typed as NCName in a generated
	    // schema.
	    @XmlElement(required = true)
	    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	    @XmlSchemaType(name = "NCName")
	    protected String result;
	    @XmlElement(required = true)
	    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	    @XmlSchemaType(name = "NCName")
	    protected String errorCode;

		public String getSuccess() {
			return success;
		}

		public void setSuccess(String value) {
			this.success = value;
		}

		public String getResult() {
			return result;
		}

		public void setResult(String value) {
			this.result = value;
		}

		public String getErrorCode() {
			return errorCode;
		}

		public void setErrorCode(String value) {
			this.errorCode = value;
		}	

	
}
