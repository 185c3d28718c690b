package com.ecom.rpc.model.log_query_response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * recordCount is written first, then one row element for each list entry.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"recordCount", "row"})
@XmlRootElement(name = "data")
public class Data {

    // recordCount is kept as a string and is never compared with the number of rows in the list.
    @XmlElement(required = true)
    protected String recordCount;
    @XmlElement(required = true)
    protected List<Row> row;

    /**
     * 获取recordCount属性的值。
     *
     * @return
     */
    public String getRecordCount() {
        return recordCount;
    }

    /**
     * 设置recordCount属性的值。
     *
     * @param value
     */
    public void setRecordCount(String value) {
        this.recordCount = value;
    }

    /**
     * Gets the value of the row property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the row property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRow().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link Row }
     *
     * @return
     */
    public List<Row> getRow() {
        // The list is created on first call, so callers never get null. With no rows this gives an
        // empty list, and marshalling writes no row element. There is no setter, so fill the
        // returned live list.
        if (row == null) {
            row = new ArrayList<Row>();
        }
        return this.row;
    }

}
