package com.ecom.mule.model.dxp.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * The dxp:Data element: the document's bytes as base64 text (DocumentV1Service writes it so).
 * No code reads this model, so it has no accessors.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "value" })
public class Data {

	@XmlValue
	protected byte[] value;

}
