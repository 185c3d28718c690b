package com.ecom.mule.model.dxp.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, so JAXB never calls the getters and setters when marshalling or
 * unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
	    "resultCode",
	    "resultInfo",
	    "userId",
	    "nodeId"
	})
@XmlRootElement(name = "UserAdsResponse", namespace = "http://www.chinaport.gov.cn/Dxp")
public class UserAdsResponse {

    // Object-typed fields bind as xs:anyType, so callers must not assume an unmarshalled value is
    // a String.
    @XmlElement(name = "ResultCode", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
    protected Object resultCode;
    @XmlElement(name = "ResultInfo", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
    protected Object resultInfo;
    @XmlElement(name = "UserId", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
    protected Object userId;
    // NodeId is the only element here that is not required.
    @XmlElement(name = "NodeId", namespace = "http://www.chinaport.gov.cn/Dxp")
    protected Object nodeId;

    /**
     * Gets the value of the resultCode property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getResultCode() {
        return resultCode;
    }

    /**
     * Sets the value of the resultCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setResultCode(Object value) {
        this.resultCode = value;
    }

    /**
     * Gets the value of the resultInfo property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getResultInfo() {
        return resultInfo;
    }

    /**
     * Sets the value of the resultInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setResultInfo(Object value) {
        this.resultInfo = value;
    }

    /**
     * Gets the value of the userId property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getUserId() {
        return userId;
    }

    /**
     * Sets the value of the userId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setUserId(Object value) {
        this.userId = value;
    }

    /**
     * Gets the value of the nodeId property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getNodeId() {
        return nodeId;
    }

    /**
     * Sets the value of the nodeId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setNodeId(Object value) {
        this.nodeId = value;
    }

}
