/*
 * Maps the DxpMsgSv root element, which wraps a complete DxpMsgCl message under an SvNo header,
 * with an optional Signature and ver and Id attributes. Marshalling a DxpMsgSv therefore also
 * writes the nested DxpMsgCl with its own ver and Id. Unmarshalling builds both objects in one
 * pass.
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
@XmlType(name = "", propOrder = {"svNo", "dxpMsgCl", "signature"})
@XmlRootElement(name = "DxpMsgSv", namespace = "http://www.chinaport.gov.cn/Dxp")
public class DxpMsgSv {

@XmlElement(name = "SvNo", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
protected SvNoType svNo;
// The getter returns this same reference, so changes made through getDxpMsgCl() also show up when
// this envelope is marshalled.
@XmlElement(name = "DxpMsgCl", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
protected DxpMsgCl dxpMsgCl;
@XmlElement(name = "Signature")
protected SignatureType signature;
@XmlAttribute(name = "ver", required = true)
protected String ver;
// Both this Id and the nested DxpMsgCl Id are XML IDs, so within one document they must differ
// from each other.
@XmlAttribute(name = "Id")
@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
@XmlID
@XmlSchemaType(name = "ID")
protected String id;


public SvNoType getSvNo() {
    return svNo;
}


public void setSvNo(SvNoType value) {
    this.svNo = value;
}


public DxpMsgCl getDxpMsgCl() {
    return dxpMsgCl;
}


public void setDxpMsgCl(DxpMsgCl value) {
    this.dxpMsgCl = value;
}


public SignatureType getSignature() {
    return signature;
}


public void setSignature(SignatureType value) {
    this.signature = value;
}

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
