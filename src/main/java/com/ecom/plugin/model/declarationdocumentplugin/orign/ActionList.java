package com.ecom.plugin.model.declarationdocumentplugin.orign;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}ActionId"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "actionId"
})
@XmlRootElement(name = "ActionList")
public class ActionList {

    // The XML name is ActionId while the field is actionId, and propOrder lists the field name.
    // ActionId has no fields, so this element is written empty and any content inside it is
    // dropped on read.
    @XmlElement(name = "ActionId", required = true)
    protected ActionId actionId;

    /**
     * Gets the value of the actionId property.
     *
     * @return possible object is
     * {@link ActionId }
     */
    public ActionId getActionId() {
        return actionId;
    }

    /**
     * Sets the value of the actionId property.
     *
     * @param value allowed object is
     *              {@link ActionId }
     */
    public void setActionId(ActionId value) {
        this.actionId = value;
    }

}
