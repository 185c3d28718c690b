/*
 * Maps the DxpCtrlRep root element in the Dxp namespace, whose five children MsgId, OriMsgId,
 * RepCode, RepInfo and Note are written in that order. JAXB fills the Object-typed fields
 * directly, and the accessors only get and set them, with no defaults or checks.
 */
package com.ecom.mule.model.dxp.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"msgId", "oriMsgId", "repCode", "repInfo", "note"})
@XmlRootElement(name = "DxpCtrlRep", namespace = "http://www.chinaport.gov.cn/Dxp")
public class DxpCtrlRep {

// Every field is typed Object and marked required, yet nothing here rejects null. A null field is
// left out when marshalling, and readers must check the runtime type before casting a value.
@XmlElement(name = "MsgId", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
protected Object msgId;
@XmlElement(name = "OriMsgId", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
protected Object oriMsgId;
@XmlElement(name = "RepCode", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
protected Object repCode;
@XmlElement(name = "RepInfo", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
protected Object repInfo;
@XmlElement(name = "Note", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
protected Object note;


public Object getMsgId() {
    return msgId;
}


public void setMsgId(Object value) {
    this.msgId = value;
}


public Object getOriMsgId() {
    return oriMsgId;
}


public void setOriMsgId(Object value) {
    this.oriMsgId = value;
}


public Object getRepCode() {
    return repCode;
}


public void setRepCode(Object value) {
    this.repCode = value;
}


public Object getRepInfo() {
    return repInfo;
}


public void setRepInfo(Object value) {
    this.repInfo = value;
}


public Object getNote() {
    return note;
}


public void setNote(Object value) {
    this.note = value;
}

}
