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
 *         &lt;element ref="{}MessageId"/>
 *         &lt;element ref="{}BpNo"/>
 *         &lt;element ref="{}ActionList"/>
 *         &lt;element ref="{}TaskNote"/>
 *         &lt;element ref="{}CorpTaskId"/>
 *         &lt;element ref="{}TaskControl"/>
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
    "messageId",
    "bpNo",
    "actionList",
    "taskNote",
    "corpTaskId",
    "taskControl"
})
@XmlRootElement(name = "TcsFlow")
public class TcsFlow {

    // With FIELD access, the fields bind directly, and propOrder fixes the order as MessageId,
    // BpNo, ActionList, TaskNote, CorpTaskId, TaskControl. Renaming a field needs the same change
    // in propOrder. MessageId is whitespace-collapsed on unmarshal. Its NCName type only shapes a
    // generated schema and is not checked at runtime.
    @XmlElement(name = "MessageId", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String messageId;
    // required = true is not enforced without a Schema. A TcsFlow built with only some setters
    // called marshals as a partial element, with the null children left out.
    @XmlElement(name = "BpNo", required = true)
    protected BpNo bpNo;
    @XmlElement(name = "ActionList", required = true)
    protected ActionList actionList;
    // TaskNote and TaskControl declare no fields, so they always marshal as empty elements.
    @XmlElement(name = "TaskNote", required = true)
    protected TaskNote taskNote;
    @XmlElement(name = "CorpTaskId", required = true)
    protected CorpTaskId corpTaskId;
    @XmlElement(name = "TaskControl", required = true)
    protected TaskControl taskControl;

    /**
     * Gets the value of the messageId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMessageId() {
        return messageId;
    }

    /**
     * Sets the value of the messageId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMessageId(String value) {
        // Setting null clears the field, and MessageId is then left out on the next marshal.
        this.messageId = value;
    }

    /**
     * Gets the value of the bpNo property.
     * 
     * @return
     *     possible object is
     *     {@link BpNo }
     *     
     */
    public BpNo getBpNo() {
        return bpNo;
    }

    /**
     * Sets the value of the bpNo property.
     * 
     * @param value
     *     allowed object is
     *     {@link BpNo }
     *     
     */
    public void setBpNo(BpNo value) {
        this.bpNo = value;
    }

    /**
     * Gets the value of the actionList property.
     * 
     * @return
     *     possible object is
     *     {@link ActionList }
     *     
     */
    public ActionList getActionList() {
        return actionList;
    }

    /**
     * Sets the value of the actionList property.
     * 
     * @param value
     *     allowed object is
     *     {@link ActionList }
     *     
     */
    public void setActionList(ActionList value) {
        this.actionList = value;
    }

    /**
     * Gets the value of the taskNote property.
     * 
     * @return
     *     possible object is
     *     {@link TaskNote }
     *     
     */
    public TaskNote getTaskNote() {
        return taskNote;
    }

    /**
     * Sets the value of the taskNote property.
     * 
     * @param value
     *     allowed object is
     *     {@link TaskNote }
     *     
     */
    public void setTaskNote(TaskNote value) {
        this.taskNote = value;
    }

    /**
     * Gets the value of the corpTaskId property.
     * 
     * @return
     *     possible object is
     *     {@link CorpTaskId }
     *     
     */
    public CorpTaskId getCorpTaskId() {
        return corpTaskId;
    }

    /**
     * Sets the value of the corpTaskId property.
     * 
     * @param value
     *     allowed object is
     *     {@link CorpTaskId }
     *     
     */
    public void setCorpTaskId(CorpTaskId value) {
        this.corpTaskId = value;
    }

    /**
     * Gets the value of the taskControl property.
     * 
     * @return
     *     possible object is
     *     {@link TaskControl }
     *     
     */
    public TaskControl getTaskControl() {
        return taskControl;
    }

    /**
     * Sets the value of the taskControl property.
     * 
     * @param value
     *     allowed object is
     *     {@link TaskControl }
     *     
     */
    public void setTaskControl(TaskControl value) {
        this.taskControl = value;
    }

}
