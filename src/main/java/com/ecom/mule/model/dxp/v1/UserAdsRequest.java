/*
 * Maps the UserAdsRequest root element in the Dxp namespace, with NodeId, UserId and an optional
 * Sign written in that order. JAXB reads and writes the three Object-typed fields directly, and
 * the accessors add no defaults or checks.
 */
package com.ecom.mule.model.dxp.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"nodeId",
"userId",
"sign"})
@XmlRootElement(name = "UserAdsRequest", namespace = "http://www.chinaport.gov.cn/Dxp")
public class UserAdsRequest {

@XmlElement(name = "NodeId", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
protected Object nodeId;
@XmlElement(name = "UserId", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
protected Object userId;
// Sign is not required, so a null sign omits the element. Readers must check the runtime type of
// any value before casting.
@XmlElement(name = "Sign", namespace = "http://www.chinaport.gov.cn/Dxp")
protected Object sign;


public Object getNodeId() {
    return nodeId;
}

public void setNodeId(Object value) {
    this.nodeId = value;
}


public Object getUserId() {
    return userId;
}


public void setUserId(Object value) {
    this.userId = value;
}


public Object getSign() {
    return sign;
}


public void setSign(Object value) {
    this.sign = value;
}

}
