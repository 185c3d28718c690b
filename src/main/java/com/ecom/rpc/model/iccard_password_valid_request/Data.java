/*
 * Binds the request's data element, which holds a single password string. JAXB fills and reads the
 * field directly, and the setter stores any value, null included, without checks.
 */
package com.ecom.rpc.model.iccard_password_valid_request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "password"
})
@XmlRootElement(name = "data")
public class Data {

    // On unmarshal the ends are trimmed and inner whitespace collapsed, so " p  q " is stored as
    // "p q".
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String password;

    /**
     * Password
     * @return String value
     */
    public String getPassword() {
        return password;
    }

    /**
     * setPassword
     * @param value String object
     */
    public void setPassword(String value) {
        this.password = value;
    }

}
