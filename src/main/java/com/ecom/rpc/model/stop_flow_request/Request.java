/*
 * Maps the root Request element of the stop-flow call to three string fields that JAXB reads and
 * writes directly. Because access is by field, the getters and setters are plain accessors that
 * JAXB does not go through. The propOrder fixes the child order on output as action, ukey,
 * timestamp.
 */
package com.ecom.rpc.model.stop_flow_request;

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
    "action",
    "ukey",
    "timestamp"
})
@XmlRootElement(name = "Request")
public class Request {
		//所有元素
		@XmlElement(required = true)
		@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
		@XmlSchemaType(name = "NCName")
	    protected String action;
	    // Like action, ukey is collapsed on unmarshal, so surrounding whitespace is stripped and
	    // inner runs become one space, and it is typed as NCName in a generated schema.
	    @XmlElement(required = true)
	    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	    @XmlSchemaType(name = "NCName")
	    protected String ukey;
	    // required only marks the element as mandatory in a generated schema; JAXB still marshals
	    // a null timestamp by leaving the element out. No adapter is set, so whitespace is kept.
	    @XmlElement(required = true)
	    protected String timestamp;

	    /**
		 * @return the action
		 */
		public String getAction() {
			return action;
		}
	
		/**
		 * @param value the action to set
		 */
		public void setAction(String value) {
			this.action = value;
		}
	
		/**
		 * @return the ukey
		 */
		public String getUkey() {
			return ukey;
		}
	
		/**
		 * @param value the ukey to set
		 */
		public void setUkey(String value) {
			this.ukey = value;
		}
	
		/**
		 * @return the timestamp
		 */
		public String getTimestamp() {
			return timestamp;
		}
	
		/**
		 * @param value the timestamp to set
		 */
		public void setTimestamp(String value) {
			this.timestamp = value;
		}
	
	
}
