package com.ecom.mule.model.dxp.v2;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The namespace here uses lower-case "dxp", so it is a different URI from the one in
 * UserAdsResponse. The two must not be swapped.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransInfoType", namespace = "http://www.chinaport.gov.cn/dxp", propOrder = {
    "copMsgId",
    "senderId",
    "receiverIds",
    "creatTime",
    "msgType"
})
public class TransInfoType {

    // The name attributes are the wire names. Fields may be renamed, but these strings may not
    // change.
    @XmlElement(name = "CopMsgId", required = true)
    protected String copMsgId;
    @XmlElement(name = "SenderId", required = true)
    protected String senderId;
    // This is a wrapper element. The repeated ReceiverId values live in the nested ReceiverIds
    // list.
    @XmlElement(name = "ReceiverIds", required = true)
    protected ReceiverIds receiverIds;
    // Written as xs:dateTime. The element name CreatTime is kept exactly as spelled.
    @XmlElement(name = "CreatTime", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar creatTime;
    @XmlElement(name = "MsgType", required = true)
    protected String msgType;

    /**
     * Gets the value of the copMsgId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCopMsgId() {
        return copMsgId;
    }

    /**
     * Sets the value of the copMsgId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCopMsgId(String value) {
        this.copMsgId = value;
    }

    /**
     * Gets the value of the senderId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSenderId() {
        return senderId;
    }

    /**
     * Sets the value of the senderId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSenderId(String value) {
        this.senderId = value;
    }

    /**
     * Gets the value of the receiverIds property.
     * 
     * @return
     *     possible object is
     *     {@link ReceiverIds }
     *     
     */
    public ReceiverIds getReceiverIds() {
        return receiverIds;
    }

    /**
     * Sets the value of the receiverIds property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReceiverIds }
     *     
     */
    public void setReceiverIds(ReceiverIds value) {
        this.receiverIds = value;
    }

    /**
     * Gets the value of the creatTime property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getCreatTime() {
        return creatTime;
    }

    /**
     * Sets the value of the creatTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setCreatTime(XMLGregorianCalendar value) {
        this.creatTime = value;
    }

    /**
     * Gets the value of the msgType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMsgType() {
        return msgType;
    }

    /**
     * Sets the value of the msgType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMsgType(String value) {
        this.msgType = value;
    }

    // An anonymous type exists only to wrap the ReceiverId list.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "receiverId"
    })
    public static class ReceiverIds {

        // Each list entry becomes one ReceiverId element, in list order. An empty list writes no
        // ReceiverId element even though required is set.
        @XmlElement(name = "ReceiverId", namespace = "http://www.chinaport.gov.cn/dxp", required = true)
        protected List<String> receiverId;

        /**
         * Gets the value of the receiverId property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the receiverId property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getReceiverId().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link String }
         * 
         * 
         */
        public List<String> getReceiverId() {
            // Created on first access so callers never see null, even when the input had no
            // ReceiverId elements.
            if (receiverId == null) {
                receiverId = new ArrayList<String>();
            }
            return this.receiverId;
        }

    }

}
