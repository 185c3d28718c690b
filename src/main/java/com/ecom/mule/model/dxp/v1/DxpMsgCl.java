/*
 * Maps the DxpMsgCl root element in the Dxp namespace: a ClNo header, a Data body and an optional
 * Signature, written in that order, plus ver and Id attributes. JAXB reads and writes the fields
 * directly. DxpMsgSv also holds an instance of this class as its DxpMsgCl child.
 */
package com.ecom.mule.model.dxp.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"clNo",
"data",
"signature"})
@XmlRootElement(name = "DxpMsgCl", namespace = "http://www.chinaport.gov.cn/Dxp")
public class DxpMsgCl {

@XmlElement(name = "ClNo", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
protected ClNoType clNo;
@XmlElement(name = "Data", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
protected Data data;
@XmlElement(name = "Signature")
protected SignatureType signature;
@XmlAttribute(name = "ver", required = true)
protected String ver;
// Id is an XML ID, so its value must be unique within the document and can be the target of IDREF
// references. On unmarshal, the collapsing adapter trims the text and reduces internal whitespace
// runs to single spaces.
@XmlAttribute(name = "Id")
@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
@XmlID
@XmlSchemaType(name = "ID")
protected String id;


public ClNoType getClNo() {
    return clNo;
}


public void setClNo(ClNoType value) {
    this.clNo = value;
}


public Data getData() {
    return data;
}


public void setData(Data value) {
    this.data = value;
}


public SignatureType getSignature() {
    return signature;
}


public void setSignature(SignatureType value) {
    this.signature = value;
}

// Reports "1.0" for an unset ver without storing it, so the attribute is only marshalled after
// setVer.
public String getVer() {
    if (ver == null) {
        return "1.0";
    } else {
        return ver;
    }
}


public void setVer(String value) {
    this.ver = value;
}


public String getId() {
    return id;
}


public void setId(String value) {
    this.id = value;
}

}
