/*
 * JAXB mapping of a Dxp-namespace header covering sender, receivers, file and message identifiers,
 * creation time and type, named business keys, text encoding and compression, marshalled in the
 * element order that propOrder fixes. Simple values bind straight to fields. The repeating
 * receiver Ids and Keys sit in nested static wrappers whose lists are made lazily on first get.
 * IsText groups its setting as an attribute, and Compress groups its settings as two child
 * elements.
 */
package com.ecom.mule.model.dxp.v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * JAXB requires propOrder to list every mapped field, so a field added without an entry here makes
 * JAXBContext creation fail; the list also fixes the element order on marshal.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClNoType", namespace = "http://www.chinaport.gov.cn/Dxp", propOrder = { "sendId", "receivers", "fileName", "copMsgId", "icCard", "creatTime", "type", "bizKey", "isText", "recMapId", "compress" })
public class ClNoType {

	@XmlElement(name = "SendId", required = true)
	protected String sendId;
	@XmlElement(name = "Receivers", required = true)
	protected Receivers receivers;
	@XmlElement(name = "FileName")
	protected String fileName;
	@XmlElement(name = "CopMsgId")
	protected String copMsgId;
	@XmlElement(name = "IcCard")
	protected String icCard;
	@XmlElement(name = "CreatTime", required = true)
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar creatTime;
	// Typed as Object, so callers must check and cast. On unmarshal JAXB gives a DOM Element here
	// unless the XML names a known type with xsi:type, and RecMapId below works the same way.
	@XmlElement(name = "Type", required = true)
	protected Object type;
	@XmlElement(name = "BizKey")
	protected BizKey bizKey;
	@XmlElement(name = "IsText")
	protected IsText isText;
	@XmlElement(name = "RecMapId")
	protected Object recMapId;
	@XmlElement(name = "Compress")
	protected Compress compress;

	public String getSendId() {
		return sendId;
	}

	public void setSendId(String value) {
		this.sendId = value;
	}

	public Receivers getReceivers() {
		return receivers;
	}

	public void setReceivers(Receivers value) {
		this.receivers = value;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String value) {
		this.fileName = value;
	}

	public String getCopMsgId() {
		return copMsgId;
	}

	public void setCopMsgId(String value) {
		this.copMsgId = value;
	}

	public String getIcCard() {
		return icCard;
	}

	public void setIcCard(String value) {
		this.icCard = value;
	}

	public XMLGregorianCalendar getCreatTime() {
		return creatTime;
	}

	public void setCreatTime(XMLGregorianCalendar value) {
		this.creatTime = value;
	}

	public Object getType() {
		return type;
	}

	public void setType(Object value) {
		this.type = value;
	}

	public BizKey getBizKey() {
		return bizKey;
	}

	public void setBizKey(BizKey value) {
		this.bizKey = value;
	}

	public IsText getIsText() {
		return isText;
	}

	public void setIsText(IsText value) {
		this.isText = value;
	}

	public Object getRecMapId() {
		return recMapId;
	}

	public void setRecMapId(Object value) {
		this.recMapId = value;
	}

	public Compress getCompress() {
		return compress;
	}

	public void setCompress(Compress value) {
		this.compress = value;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "key" })
	public static class BizKey {

		// The nested classes set the namespace on each child element explicitly, while the outer
		// fields leave it to the default.
		@XmlElement(name = "Key", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
		protected List<BizKey.Key> key;

		// Creates the list on first call and returns the live list, since there is no setter:
		// calling new BizKey().getKey().add(k) twice leaves size 2 on the next getKey.
		public List<BizKey.Key> getKey() {
			if (key == null) {
				key = new ArrayList<BizKey.Key>();
			}
			return this.key;
		}

		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "value" })
		public static class Key {

			// Marshals as a Key element whose name attribute comes from name and whose text is
			// value.
			@XmlValue
			protected String value;
			@XmlAttribute(name = "name", required = true)
			protected String name;

			public String getValue() {
				return value;
			}

			public void setValue(String value) {
				this.value = value;
			}

			public String getName() {
				return name;
			}

			public void setName(String value) {
				this.name = value;
			}

		}

	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "flag", "type" })
	public static class Compress {

		@XmlElement(name = "Flag", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
		protected String flag;
		@XmlElement(name = "Type", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
		protected String type;

		public String getFlag() {
			return flag;
		}

		public void setFlag(String value) {
			this.flag = value;
		}

		public String getType() {
			return type;
		}

		public void setType(String value) {
			this.type = value;
		}

	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class IsText {

		/**
		 * IsText carries only this attribute, so it marshals as an empty element holding the
		 * Encode value.
		 */
		@XmlAttribute(name = "Encode", required = true)
		protected String encode;

		public String getEncode() {
			return encode;
		}

		public void setEncode(String value) {
			this.encode = value;
		}

	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "id" })
	public static class Receivers {

		@XmlElement(name = "Id", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
		protected List<String> id;

		// Created on first call like getKey. If nothing is added, Receivers marshals with no Id
		// children even though Id is marked required, since JAXB does not enforce required on
		// marshal.
		public List<String> getId() {
			if (id == null) {
				id = new ArrayList<String>();
			}
			return this.id;
		}

	}

}
