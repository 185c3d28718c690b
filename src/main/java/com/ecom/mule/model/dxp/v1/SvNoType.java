package com.ecom.mule.model.dxp.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for SvNoType complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="SvNoType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="MsgId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="SubMsgId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="SendTime" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         &lt;element name="EndNode" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="StaNode" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Compress" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="Flag"/>
 *                   &lt;element name="Type"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *       &lt;attribute name="Ver" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SvNoType", namespace = "http://www.chinaport.gov.cn/Dxp", propOrder = {
    "msgId",
    "subMsgId",
    "sendTime",
    "endNode",
    "staNode",
    "compress"
})
public class SvNoType {

// Unlike the Dxp classes, these elements name no namespace, so they take the package default even
// though the type is declared in the Dxp namespace. The Compress children below do name the Dxp
// namespace.
@XmlElement(name = "MsgId", required = true)
protected String msgId;
// This is optional (minOccurs 0), and a null value means the element is left out.
@XmlElement(name = "SubMsgId")
protected String subMsgId;
// This is written as an xs:dateTime lexical value and is required.
@XmlElement(name = "SendTime", required = true)
@XmlSchemaType(name = "dateTime")
protected XMLGregorianCalendar sendTime;
@XmlElement(name = "EndNode", required = true)
protected String endNode;
@XmlElement(name = "StaNode", required = true)
protected String staNode;
// This is optional. When present, both Flag and Type inside it are required.
@XmlElement(name = "Compress")
protected Compress compress;
// The attribute is spelled "Ver" here, while the other types use "ver". XML names are
// case-sensitive, so the two are not interchangeable.
@XmlAttribute(name = "Ver", required = true)
protected String ver;


/**
 * Gets the value of the msgId property.
 *
 * @return possible object is
 * {@link String }
 */
public String getMsgId() {
    return msgId;
}


/**
 * Sets the value of the msgId property.
 *
 * @param value allowed object is
 *              {@link String }
 */
public void setMsgId(String value) {
    this.msgId = value;
}


/**
 * Gets the value of the subMsgId property.
 *
 * @return possible object is
 * {@link String }
 */
public String getSubMsgId() {
    return subMsgId;
}


/**
 * Sets the value of the subMsgId property.
 *
 * @param value allowed object is
 *              {@link String }
 */
public void setSubMsgId(String value) {
    this.subMsgId = value;
}


/**
 * Gets the value of the sendTime property.
 *
 * @return possible object is
 * {@link XMLGregorianCalendar }
 */
public XMLGregorianCalendar getSendTime() {
    return sendTime;
}


/**
 * Sets the value of the sendTime property.
 *
 * @param value allowed object is
 *              {@link XMLGregorianCalendar }
 */
public void setSendTime(XMLGregorianCalendar value) {
    this.sendTime = value;
}


/**
 * Gets the value of the endNode property.
 *
 * @return possible object is
 * {@link String }
 */
public String getEndNode() {
    return endNode;
}


/**
 * Sets the value of the endNode property.
 *
 * @param value allowed object is
 *              {@link String }
 */
public void setEndNode(String value) {
    this.endNode = value;
}


/**
 * Gets the value of the staNode property.
 *
 * @return possible object is
 * {@link String }
 */
public String getStaNode() {
    return staNode;
}


/**
 * Sets the value of the staNode property.
 *
 * @param value allowed object is
 *              {@link String }
 */
public void setStaNode(String value) {
    this.staNode = value;
}


/**
 * Gets the value of the compress property.
 *
 * @return possible object is
 * {@link Compress }
 */
public Compress getCompress() {
    return compress;
}


/**
 * Sets the value of the compress property.
 *
 * @param value allowed object is
 *              {@link Compress }
 */
public void setCompress(Compress value) {
    this.compress = value;
}


/**
 * Gets the value of the ver property.
 *
 * @return possible object is
 * {@link String }
 */
public String getVer() {
    // A null field reads as "1.0" here, but marshalling reads the field, so the Ver attribute is
    // omitted until setVer is called.
    if (ver == null) {
        return "1.0";
    } else {
        return ver;
    }
}


/**
 * Sets the value of the ver property.
 *
 * @param value allowed object is
 *              {@link String }
 */
public void setVer(String value) {
    this.ver = value;
}


/**
 * <p>Java class for anonymous complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Flag"/>
 *         &lt;element name="Type"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"flag",
"type"})
public static class Compress {

    // These are typed Object, so callers check the runtime type before casting. Both carry the Dxp
    // namespace, unlike SvNoType's own children.
    @XmlElement(name = "Flag", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
    protected Object flag;
    @XmlElement(name = "Type", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
    protected Object type;


    /**
     * Gets the value of the flag property.
     *
     * @return possible object is
     * {@link Object }
     */
    public Object getFlag() {
        return flag;
    }


    /**
     * Sets the value of the flag property.
     *
     * @param value allowed object is
     *              {@link Object }
     */
    public void setFlag(Object value) {
        this.flag = value;
    }


    /**
     * Gets the value of the type property.
     *
     * @return possible object is
     * {@link Object }
     */
    public Object getType() {
        return type;
    }


    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is
     *              {@link Object }
     */
    public void setType(Object value) {
        this.type = value;
    }

}

}
