package com.ecom.plugin.model.declarationdocumentplugin.orign;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}FILE_NAME"/>
 *         &lt;element ref="{}BINARY_DATA"/>
 *         &lt;element ref="{}AGENTCODE"/>
 *         &lt;element ref="{}AGENTNAME"/>
 *         &lt;element ref="{}OWNERCODE"/>
 *         &lt;element ref="{}OWNERNAME"/>
 *         &lt;element ref="{}TRADENAME"/>
 *         &lt;element ref="{}PRE_ENTRY_ID"/>
 *         &lt;element name="ENTRY_ID"/>
 *         &lt;element ref="{}FORMAT_TYPE"/>
 *         &lt;element ref="{}TRADE_CODE"/>
 *         &lt;element ref="{}MASTER_CUSTOMS_CODE"/>
 *         &lt;element name="GROUP_ID"/>
 *         &lt;element ref="{}TRADE_FILE_NAME"/>
 *         &lt;element ref="{}DECL_TYPE"/>
 *         &lt;element ref="{}DECL_TIME"/>
 *         &lt;element ref="{}DECL_CODE"/>
 *         &lt;element ref="{}DECL_NAME"/>
 *         &lt;element ref="{}FILE_TYPE"/>
 *         &lt;element name="FILE_SOURCE"/>
 *         &lt;element name="FILE_DIGEST"/>
 *         &lt;element ref="{}SIGN_CERT"/>
 *         &lt;element ref="{}FILE_SIGN"/>
 *         &lt;element name="OP_NOTE"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "filename",
    "binarydata",
    "agentcode",
    "agentname",
    "ownercode",
    "ownername",
    "tradename",
    "preentryid",
    "entryid",
    "formattype",
    "tradecode",
    "mastercustomscode",
    "groupid",
    "tradefilename",
    "decltype",
    "decltime",
    "declcode",
    "declname",
    "filetype",
    "filesource",
    "filedigest",
    "signcert",
    "filesign",
    "opnote"
})
@XmlRootElement(name = "TcsData")
public class TcsData {

    // With FIELD access, JAXB binds these fields directly and ignores the upper-case getters and
    // setters, so those accessors can be renamed freely. Every field name must appear in propOrder
    // exactly once. A field left out of propOrder, or an entry with no field, makes context
    // creation fail. propOrder also fixes the marshal order to the schema sequence, FILE_NAME
    // through OP_NOTE. required = true is only recorded for schema output. Unless a Schema is set,
    // a null field is simply left out when marshalling, and a missing element leaves the field
    // null on unmarshal.
    @XmlElement(name = "FILE_NAME", required = true)
    protected String filename;
    // BINARY_DATA is written as base64 text, and an empty array gives an empty element. The getter
    // and setter hand over the same array object. Changing its contents after a set or get changes
    // what is marshalled next.
    @XmlElement(name = "BINARY_DATA", required = true)
    protected byte[] binarydata;
    @XmlElement(name = "AGENTCODE", required = true)
    protected String agentcode;
    // The adapter collapses whitespace on unmarshal only. NCName only shapes a generated schema
    // and is not checked at runtime. A value containing a space or a colon still marshals, but it
    // would not pass validation against that schema. The same holds for OWNERNAME, TRADENAME,
    // FORMAT_TYPE, DECL_TYPE and DECL_NAME.
    @XmlElement(name = "AGENTNAME", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String agentname;
    @XmlElement(name = "OWNERCODE", required = true)
    protected String ownercode;
    @XmlElement(name = "OWNERNAME", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String ownername;
    @XmlElement(name = "TRADENAME", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String tradename;
    @XmlElement(name = "PRE_ENTRY_ID", required = true)
    protected String preentryid;
    // ENTRY_ID, GROUP_ID, FILE_SOURCE, FILE_DIGEST and OP_NOTE are declared by name, not by ref,
    // in the schema fragment. They therefore have no global element in ObjectFactory, and their
    // XML names live only in these annotations.
    @XmlElement(name = "ENTRY_ID", required = true)
    protected ENTRYID entryid;
    @XmlElement(name = "FORMAT_TYPE", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String formattype;
    @XmlElement(name = "TRADE_CODE", required = true)
    protected String tradecode;
    @XmlElement(name = "MASTER_CUSTOMS_CODE", required = true)
    protected String mastercustomscode;
    @XmlElement(name = "GROUP_ID", required = true)
    protected GROUPID groupid;
    @XmlElement(name = "TRADE_FILE_NAME", required = true)
    protected String tradefilename;
    @XmlElement(name = "DECL_TYPE", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String decltype;
    // DECL_TIME is a plain String. No date parsing or format check happens, and whitespace is kept
    // as read.
    @XmlElement(name = "DECL_TIME", required = true)
    protected String decltime;
    @XmlElement(name = "DECL_CODE", required = true)
    protected String declcode;
    @XmlElement(name = "DECL_NAME", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String declname;
    @XmlElement(name = "FILE_TYPE", required = true)
    protected String filetype;
    @XmlElement(name = "FILE_SOURCE", required = true)
    protected FILESOURCE filesource;
    @XmlElement(name = "FILE_DIGEST", required = true)
    protected FILEDIGEST filedigest;
    // SIGNCERT has no fields. This always marshals as an empty SIGN_CERT element, and any content
    // inside it in the input is not kept.
    @XmlElement(name = "SIGN_CERT", required = true)
    protected SIGNCERT signcert;
    // NMTOKEN is a schema hint only and is not checked at runtime. After collapsing, a value can
    // still hold single inner spaces, such as "ab cd". An NMTOKEN in a generated schema would not
    // accept that.
    @XmlElement(name = "FILE_SIGN", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NMTOKEN")
    protected String filesign;
    @XmlElement(name = "OP_NOTE", required = true)
    protected OPNOTE opnote;

    /**
     * Gets the value of the filename property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFILENAME() {
        // This returns null when FILE_NAME was absent from the unmarshalled input. The other
        // getters behave the same way for their elements.
        return filename;
    }

    /**
     * Sets the value of the filename property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFILENAME(String value) {
        // Setting null clears the field, so FILE_NAME is left out on the next marshal. The other
        // setters follow the same rule.
        this.filename = value;
    }

    /**
     * Gets the value of the binarydata property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getBINARYDATA() {
        return binarydata;
    }

    /**
     * Sets the value of the binarydata property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setBINARYDATA(byte[] value) {
        // The caller's array is stored itself, not a copy.
        this.binarydata = ((byte[]) value);
    }

    /**
     * Gets the value of the agentcode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAGENTCODE() {
        return agentcode;
    }

    /**
     * Sets the value of the agentcode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAGENTCODE(String value) {
        this.agentcode = value;
    }

    /**
     * Gets the value of the agentname property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAGENTNAME() {
        return agentname;
    }

    /**
     * Sets the value of the agentname property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAGENTNAME(String value) {
        this.agentname = value;
    }

    /**
     * Gets the value of the ownercode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOWNERCODE() {
        return ownercode;
    }

    /**
     * Sets the value of the ownercode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOWNERCODE(String value) {
        this.ownercode = value;
    }

    /**
     * Gets the value of the ownername property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOWNERNAME() {
        return ownername;
    }

    /**
     * Sets the value of the ownername property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOWNERNAME(String value) {
        this.ownername = value;
    }

    /**
     * Gets the value of the tradename property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTRADENAME() {
        return tradename;
    }

    /**
     * Sets the value of the tradename property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTRADENAME(String value) {
        this.tradename = value;
    }

    /**
     * Gets the value of the preentryid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPREENTRYID() {
        return preentryid;
    }

    /**
     * Sets the value of the preentryid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPREENTRYID(String value) {
        this.preentryid = value;
    }

    /**
     * Gets the value of the entryid property.
     * 
     * @return
     *     possible object is
     *     {@link ENTRYID }
     *     
     */
    public ENTRYID getENTRYID() {
        return entryid;
    }

    /**
     * Sets the value of the entryid property.
     * 
     * @param value
     *     allowed object is
     *     {@link ENTRYID }
     *     
     */
    public void setENTRYID(ENTRYID value) {
        this.entryid = value;
    }

    /**
     * Gets the value of the formattype property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFORMATTYPE() {
        return formattype;
    }

    /**
     * Sets the value of the formattype property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFORMATTYPE(String value) {
        this.formattype = value;
    }

    /**
     * Gets the value of the tradecode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTRADECODE() {
        return tradecode;
    }

    /**
     * Sets the value of the tradecode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTRADECODE(String value) {
        this.tradecode = value;
    }

    /**
     * Gets the value of the mastercustomscode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMASTERCUSTOMSCODE() {
        return mastercustomscode;
    }

    /**
     * Sets the value of the mastercustomscode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMASTERCUSTOMSCODE(String value) {
        this.mastercustomscode = value;
    }

    /**
     * Gets the value of the groupid property.
     * 
     * @return
     *     possible object is
     *     {@link GROUPID }
     *     
     */
    public GROUPID getGROUPID() {
        return groupid;
    }

    /**
     * Sets the value of the groupid property.
     * 
     * @param value
     *     allowed object is
     *     {@link GROUPID }
     *     
     */
    public void setGROUPID(GROUPID value) {
        this.groupid = value;
    }

    /**
     * Gets the value of the tradefilename property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTRADEFILENAME() {
        return tradefilename;
    }

    /**
     * Sets the value of the tradefilename property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTRADEFILENAME(String value) {
        this.tradefilename = value;
    }

    /**
     * Gets the value of the decltype property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDECLTYPE() {
        return decltype;
    }

    /**
     * Sets the value of the decltype property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDECLTYPE(String value) {
        this.decltype = value;
    }

    /**
     * Gets the value of the decltime property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDECLTIME() {
        return decltime;
    }

    /**
     * Sets the value of the decltime property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDECLTIME(String value) {
        this.decltime = value;
    }

    /**
     * Gets the value of the declcode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDECLCODE() {
        return declcode;
    }

    /**
     * Sets the value of the declcode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDECLCODE(String value) {
        this.declcode = value;
    }

    /**
     * Gets the value of the declname property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDECLNAME() {
        return declname;
    }

    /**
     * Sets the value of the declname property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDECLNAME(String value) {
        this.declname = value;
    }

    /**
     * Gets the value of the filetype property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFILETYPE() {
        return filetype;
    }

    /**
     * Sets the value of the filetype property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFILETYPE(String value) {
        this.filetype = value;
    }

    /**
     * Gets the value of the filesource property.
     * 
     * @return
     *     possible object is
     *     {@link FILESOURCE }
     *     
     */
    public FILESOURCE getFILESOURCE() {
        return filesource;
    }

    /**
     * Sets the value of the filesource property.
     * 
     * @param value
     *     allowed object is
     *     {@link FILESOURCE }
     *     
     */
    public void setFILESOURCE(FILESOURCE value) {
        this.filesource = value;
    }

    /**
     * Gets the value of the filedigest property.
     * 
     * @return
     *     possible object is
     *     {@link FILEDIGEST }
     *     
     */
    public FILEDIGEST getFILEDIGEST() {
        return filedigest;
    }

    /**
     * Sets the value of the filedigest property.
     * 
     * @param value
     *     allowed object is
     *     {@link FILEDIGEST }
     *     
     */
    public void setFILEDIGEST(FILEDIGEST value) {
        this.filedigest = value;
    }

    /**
     * Gets the value of the signcert property.
     * 
     * @return
     *     possible object is
     *     {@link SIGNCERT }
     *     
     */
    public SIGNCERT getSIGNCERT() {
        return signcert;
    }

    /**
     * Sets the value of the signcert property.
     * 
     * @param value
     *     allowed object is
     *     {@link SIGNCERT }
     *     
     */
    public void setSIGNCERT(SIGNCERT value) {
        this.signcert = value;
    }

    /**
     * Gets the value of the filesign property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFILESIGN() {
        return filesign;
    }

    /**
     * Sets the value of the filesign property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFILESIGN(String value) {
        this.filesign = value;
    }

    /**
     * Gets the value of the opnote property.
     * 
     * @return
     *     possible object is
     *     {@link OPNOTE }
     *     
     */
    public OPNOTE getOPNOTE() {
        return opnote;
    }

    /**
     * Sets the value of the opnote property.
     * 
     * @param value
     *     allowed object is
     *     {@link OPNOTE }
     *     
     */
    public void setOPNOTE(OPNOTE value) {
        this.opnote = value;
    }

}
