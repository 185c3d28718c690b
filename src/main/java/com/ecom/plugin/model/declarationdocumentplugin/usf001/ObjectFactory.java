package com.ecom.plugin.model.declarationdocumentplugin.usf001;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.ecom.plugin.model.declarationdocumentplugin.usf001 package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.ecom.plugin.model.declarationdocumentplugin.usf001
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link DataInfo }
     * 
     */
    public DataInfo createDataInfo() {
        // JAXB looks up this registry when a context is built from the package name. Each factory
        // method only calls the no-argument constructor, so a new object has every field null and
        // DataInfo's list not yet created. Only DataInfo carries @XmlRootElement, so the nested
        // types can be marshalled alone only when wrapped in a JAXBElement.
        return new DataInfo();
    }

    /**
     * Create an instance of {@link DataInfo.SignedData }
     * 
     */
    public DataInfo.SignedData createDataInfoSignedData() {
        return new DataInfo.SignedData();
    }

    /**
     * Create an instance of {@link DataInfo.SignedData.EnvelopInfo }
     * 
     */
    public DataInfo.SignedData.EnvelopInfo createDataInfoSignedDataEnvelopInfo() {
        return new DataInfo.SignedData.EnvelopInfo();
    }

    /**
     * Create an instance of {@link DataInfo.SignedData.Data }
     * 
     */
    public DataInfo.SignedData.Data createDataInfoSignedDataData() {
        return new DataInfo.SignedData.Data();
    }

    /**
     * Create an instance of {@link DataInfo.SignedData.SubSignedInfo }
     * 
     */
    public DataInfo.SignedData.SubSignedInfo createDataInfoSignedDataSubSignedInfo() {
        return new DataInfo.SignedData.SubSignedInfo();
    }

}
