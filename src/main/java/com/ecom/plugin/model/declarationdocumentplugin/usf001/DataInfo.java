package com.ecom.plugin.model.declarationdocumentplugin.usf001;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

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
 *         &lt;element ref="{http://www.w3.org/2000/09/xmldsig#}SignedData" maxOccurs="unbounded"/>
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
    "signedData"
})
@XmlRootElement(name = "DataInfo")
public class DataInfo {

    // Access is by field, so JAXB reads and writes this list directly and never calls the getter.
    // After unmarshalling a DataInfo that has no SignedData children, the field stays null.
    // required = true only marks the element in a schema generated from these classes; it does not
    // make unmarshalling reject a document without SignedData. Each list entry is written as one
    // SignedData element, in list order.
    @XmlElement(name = "SignedData", required = true)
    protected List<DataInfo.SignedData> signedData;

    /**
     * Gets the value of the signedData property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the signedData property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSignedData().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DataInfo.SignedData }
     * 
     * 
     */
    public List<DataInfo.SignedData> getSignedData() {
        // Creating the list lazily means callers never get null and can add entries at once. The
        // same list object is returned on every call, so changes made through it are exactly what
        // gets marshalled. An empty list writes no SignedData element at all.
        if (signedData == null) {
            signedData = new ArrayList<DataInfo.SignedData>();
        }
        return this.signedData;
    }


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
     *         &lt;element ref="{http://www.w3.org/2000/09/xmldsig#}EnvelopInfo"/>
     *         &lt;element ref="{http://www.w3.org/2000/09/xmldsig#}Data"/>
     *         &lt;element ref="{http://www.w3.org/2000/09/xmldsig#}SubSignedInfo"/>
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
        "envelopInfo",
        "data",
        "subSignedInfo"
    })
    public static class SignedData {

        // The order of the three children in output comes from propOrder, not from the order the
        // fields are declared: EnvelopInfo, then Data, then SubSignedInfo. Every name in propOrder
        // must match a field name exactly, so renaming a field without updating propOrder makes
        // creating the JAXB context fail. A field left null is left out of the output rather than
        // written as an empty element.
        @XmlElement(name = "EnvelopInfo", required = true)
        protected DataInfo.SignedData.EnvelopInfo envelopInfo;
        @XmlElement(name = "Data", required = true)
        protected DataInfo.SignedData.Data data;
        @XmlElement(name = "SubSignedInfo", required = true)
        protected DataInfo.SignedData.SubSignedInfo subSignedInfo;

        /**
         * Gets the value of the envelopInfo property.
         * 
         * @return
         *     possible object is
         *     {@link DataInfo.SignedData.EnvelopInfo }
         *     
         */
        public DataInfo.SignedData.EnvelopInfo getEnvelopInfo() {
            // May be null when the incoming SignedData had no EnvelopInfo or nothing was set. The
            // same holds for every getter in these nested classes.
            return envelopInfo;
        }

        /**
         * Sets the value of the envelopInfo property.
         * 
         * @param value
         *     allowed object is
         *     {@link DataInfo.SignedData.EnvelopInfo }
         *     
         */
        public void setEnvelopInfo(DataInfo.SignedData.EnvelopInfo value) {
            this.envelopInfo = value;
        }

        /**
         * Gets the value of the data property.
         * 
         * @return
         *     possible object is
         *     {@link DataInfo.SignedData.Data }
         *     
         */
        public DataInfo.SignedData.Data getData() {
            return data;
        }

        /**
         * Sets the value of the data property.
         * 
         * @param value
         *     allowed object is
         *     {@link DataInfo.SignedData.Data }
         *     
         */
        public void setData(DataInfo.SignedData.Data value) {
            this.data = value;
        }

        /**
         * Gets the value of the subSignedInfo property.
         * 
         * @return
         *     possible object is
         *     {@link DataInfo.SignedData.SubSignedInfo }
         *     
         */
        public DataInfo.SignedData.SubSignedInfo getSubSignedInfo() {
            return subSignedInfo;
        }

        /**
         * Sets the value of the subSignedInfo property.
         * 
         * @param value
         *     allowed object is
         *     {@link DataInfo.SignedData.SubSignedInfo }
         *     
         */
        public void setSubSignedInfo(DataInfo.SignedData.SubSignedInfo value) {
            this.subSignedInfo = value;
        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {

        })
        public static class Data {

            // The empty propOrder declares no sequence for these elements, so unlike SubSignedInfo
            // their order is not fixed by this class. XML names here are upper case with
            // underscores and are matched case-sensitively. The getter names play no part in
            // binding, because access is by field. Every element is qualified with the namespace
            // from package-info. An unqualified PRE_ENTRY_ID in input therefore does not bind, and
            // the field stays null.
            @XmlElement(name = "PRE_ENTRY_ID", required = true)
            protected String preentryid;
            @XmlElement(name = "ENTRY_ID", required = true)
            protected String entryid;
            @XmlElement(name = "FILE_NAME", required = true)
            protected String filename;
            @XmlElement(name = "FORMAT_TYPE", required = true)
            protected String formattype;
            @XmlElement(name = "TRADE_CODE", required = true)
            protected String tradecode;
            @XmlElement(name = "MASTER_CUSTOMS_CODE", required = true)
            protected String mastercustomscode;
            @XmlElement(name = "GROUP_ID", required = true)
            protected String groupid;
            @XmlElement(name = "TRADE_FILE_NAME", required = true)
            protected String tradefilename;
            @XmlElement(name = "DECL_TYPE", required = true)
            protected String decltype;
            // DECL_TIME is kept as plain text. No date parsing or format check happens here, so
            // whatever string the document holds is stored unchanged.
            @XmlElement(name = "DECL_TIME", required = true)
            protected String decltime;
            @XmlElement(name = "DECL_CODE", required = true)
            protected String declcode;
            @XmlElement(name = "DECL_NAME", required = true)
            protected String declname;
            @XmlElement(name = "FILE_TYPE", required = true)
            protected String filetype;
            @XmlElement(name = "FILE_SOURCE", required = true)
            protected String filesource;
            // FILE_DIGEST, SIGN_CERT and FILE_SIGN are held as text exactly as read. This class
            // does no decoding or checking of them, and nothing links the three values to each
            // other.
            @XmlElement(name = "FILE_DIGEST", required = true)
            protected String filedigest;
            @XmlElement(name = "SIGN_CERT", required = true)
            protected String signcert;
            @XmlElement(name = "FILE_SIGN", required = true)
            protected String filesign;
            @XmlElement(name = "OP_NOTE", required = true)
            protected String opnote;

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
             *     {@link String }
             *     
             */
            public String getENTRYID() {
                return entryid;
            }

            /**
             * Sets the value of the entryid property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setENTRYID(String value) {
                this.entryid = value;
            }

            /**
             * Gets the value of the filename property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getFILENAME() {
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
                this.filename = value;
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
             *     {@link String }
             *     
             */
            public String getGROUPID() {
                return groupid;
            }

            /**
             * Sets the value of the groupid property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setGROUPID(String value) {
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
             *     {@link String }
             *     
             */
            public String getFILESOURCE() {
                return filesource;
            }

            /**
             * Sets the value of the filesource property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setFILESOURCE(String value) {
                this.filesource = value;
            }

            /**
             * Gets the value of the filedigest property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getFILEDIGEST() {
                return filedigest;
            }

            /**
             * Sets the value of the filedigest property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setFILEDIGEST(String value) {
                this.filedigest = value;
            }

            /**
             * Gets the value of the signcert property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getSIGNCERT() {
                return signcert;
            }

            /**
             * Sets the value of the signcert property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setSIGNCERT(String value) {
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
             *     {@link String }
             *     
             */
            public String getOPNOTE() {
                return opnote;
            }

            /**
             * Sets the value of the opnote property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setOPNOTE(String value) {
                this.opnote = value;
            }

        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {

        })
        public static class EnvelopInfo {

            // These names use mixed case (Message_Type, Master_Customs_Code) and are different XML
            // names from MASTER_CUSTOMS_CODE in Data. The two code values are separate fields, and
            // nothing here copies one into the other or checks that they agree.
            @XmlElement(name = "Message_Type", required = true)
            protected String messageType;
            @XmlElement(name = "Master_Customs_Code", required = true)
            protected String masterCustomsCode;

            /**
             * Gets the value of the messageType property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getMessageType() {
                return messageType;
            }

            /**
             * Sets the value of the messageType property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setMessageType(String value) {
                this.messageType = value;
            }

            /**
             * Gets the value of the masterCustomsCode property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getMasterCustomsCode() {
                return masterCustomsCode;
            }

            /**
             * Sets the value of the masterCustomsCode property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setMasterCustomsCode(String value) {
                this.masterCustomsCode = value;
            }

        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "signerID",
            "keyName",
            "hashSign"
        })
        public static class SubSignedInfo {

            // propOrder fixes the output order as SignerID, KeyName, HashSign. As in SignedData, a
            // field renamed without updating propOrder breaks creation of the JAXB context.
            @XmlElement(name = "SignerID", required = true)
            protected String signerID;
            @XmlElement(name = "KeyName", required = true)
            protected String keyName;
            @XmlElement(name = "HashSign", required = true)
            protected String hashSign;

            /**
             * Gets the value of the signerID property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getSignerID() {
                return signerID;
            }

            /**
             * Sets the value of the signerID property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setSignerID(String value) {
                this.signerID = value;
            }

            /**
             * Gets the value of the keyName property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getKeyName() {
                return keyName;
            }

            /**
             * Sets the value of the keyName property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setKeyName(String value) {
                this.keyName = value;
            }

            /**
             * Gets the value of the hashSign property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getHashSign() {
                return hashSign;
            }

            /**
             * Sets the value of the hashSign property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setHashSign(String value) {
                this.hashSign = value;
            }

        }

    }

}
