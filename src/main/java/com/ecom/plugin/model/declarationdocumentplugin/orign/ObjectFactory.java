package com.ecom.plugin.model.declarationdocumentplugin.orign;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.ecom.plugin.model.declarationdocumentplugin.orign package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _FORMATTYPE_QNAME = new QName("", "FORMAT_TYPE");
    private final static QName _FILESIGN_QNAME = new QName("", "FILE_SIGN");
    private final static QName _DECLCODE_QNAME = new QName("", "DECL_CODE");
    private final static QName _AGENTCODE_QNAME = new QName("", "AGENTCODE");
    private final static QName _TRADENAME_QNAME = new QName("", "TRADENAME");
    private final static QName _OWNERCODE_QNAME = new QName("", "OWNERCODE");
    private final static QName _FILENAME_QNAME = new QName("", "FILE_NAME");
    private final static QName _BINARYDATA_QNAME = new QName("", "BINARY_DATA");
    private final static QName _OWNERNAME_QNAME = new QName("", "OWNERNAME");
    private final static QName _AGENTNAME_QNAME = new QName("", "AGENTNAME");
    private final static QName _DECLNAME_QNAME = new QName("", "DECL_NAME");
    private final static QName _DECLTIME_QNAME = new QName("", "DECL_TIME");
    private final static QName _PREENTRYID_QNAME = new QName("", "PRE_ENTRY_ID");
    private final static QName _MASTERCUSTOMSCODE_QNAME = new QName("", "MASTER_CUSTOMS_CODE");
    private final static QName _TRADEFILENAME_QNAME = new QName("", "TRADE_FILE_NAME");
    private final static QName _TRADECODE_QNAME = new QName("", "TRADE_CODE");
    private final static QName _FILETYPE_QNAME = new QName("", "FILE_TYPE");
    private final static QName _DECLTYPE_QNAME = new QName("", "DECL_TYPE");
    private final static QName _MessageId_QNAME = new QName("", "MessageId");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.ecom.plugin.model.declarationdocumentplugin.orign
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link BpNo }
     * 
     */
    public BpNo createBpNo() {
        // Each create method returns a new, empty instance. When a JAXBContext is built from this
        // package name, the @XmlRegistry class is how the bound classes and global elements are
        // found. A new bound class in this package therefore needs its own create method here.
        return new BpNo();
    }

    /**
     * Create an instance of {@link TaskNote }
     * 
     */
    public TaskNote createTaskNote() {
        return new TaskNote();
    }

    /**
     * Create an instance of {@link TaskControl }
     * 
     */
    public TaskControl createTaskControl() {
        return new TaskControl();
    }

    /**
     * Create an instance of {@link SIGNCERT }
     * 
     */
    public SIGNCERT createSIGNCERT() {
        // SIGNCERT, TaskControl, TaskNote and UserId declare no fields. Instances made here
        // marshal as empty elements such as <SIGN_CERT/>, and any child content in the input is
        // not kept on unmarshal.
        return new SIGNCERT();
    }

    /**
     * Create an instance of {@link TcsUser }
     * 
     */
    public TcsUser createTcsUser() {
        return new TcsUser();
    }

    /**
     * Create an instance of {@link UserId }
     * 
     */
    public UserId createUserId() {
        return new UserId();
    }

    /**
     * Create an instance of {@link CorpTaskId }
     * 
     */
    public CorpTaskId createCorpTaskId() {
        return new CorpTaskId();
    }

    /**
     * Create an instance of {@link TcsFlow }
     * 
     */
    public TcsFlow createTcsFlow() {
        return new TcsFlow();
    }

    /**
     * Create an instance of {@link ActionList }
     * 
     */
    public ActionList createActionList() {
        return new ActionList();
    }

    /**
     * Create an instance of {@link ActionId }
     * 
     */
    public ActionId createActionId() {
        return new ActionId();
    }

    /**
     * Create an instance of {@link TcsFlow201 }
     * 
     */
    public TcsFlow201 createTcsFlow201() {
        return new TcsFlow201();
    }

    /**
     * Create an instance of {@link TcsData }
     * 
     */
    public TcsData createTcsData() {
        return new TcsData();
    }

    /**
     * Create an instance of {@link ENTRYID }
     * 
     */
    public ENTRYID createENTRYID() {
        return new ENTRYID();
    }

    /**
     * Create an instance of {@link GROUPID }
     * 
     */
    public GROUPID createGROUPID() {
        return new GROUPID();
    }

    /**
     * Create an instance of {@link FILESOURCE }
     * 
     */
    public FILESOURCE createFILESOURCE() {
        return new FILESOURCE();
    }

    /**
     * Create an instance of {@link FILEDIGEST }
     * 
     */
    public FILEDIGEST createFILEDIGEST() {
        return new FILEDIGEST();
    }

    /**
     * Create an instance of {@link OPNOTE }
     * 
     */
    public OPNOTE createOPNOTE() {
        return new OPNOTE();
    }

    /**
     * Create an instance of {@link Data }
     * 
     */
    public Data createData() {
        return new Data();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "FORMAT_TYPE")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createFORMATTYPE(String value) {
        // A null scope makes this a global element declaration. CollapsedStringAdapter only
        // changes values on unmarshal: it trims the ends and folds each inner whitespace run to
        // one space, so "  A   B " becomes "A B". Marshalling writes the value unchanged.
        return new JAXBElement<String>(_FORMATTYPE_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "FILE_SIGN")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createFILESIGN(String value) {
        return new JAXBElement<String>(_FILESIGN_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "DECL_CODE")
    public JAXBElement<String> createDECLCODE(String value) {
        // There is no adapter here, so DECL_CODE keeps its whitespace exactly as read. AGENTCODE,
        // OWNERCODE, FILE_NAME, DECL_TIME, PRE_ENTRY_ID, MASTER_CUSTOMS_CODE, TRADE_FILE_NAME,
        // TRADE_CODE and FILE_TYPE behave the same way.
        return new JAXBElement<String>(_DECLCODE_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "AGENTCODE")
    public JAXBElement<String> createAGENTCODE(String value) {
        return new JAXBElement<String>(_AGENTCODE_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "TRADENAME")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createTRADENAME(String value) {
        return new JAXBElement<String>(_TRADENAME_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "OWNERCODE")
    public JAXBElement<String> createOWNERCODE(String value) {
        return new JAXBElement<String>(_OWNERCODE_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "FILE_NAME")
    public JAXBElement<String> createFILENAME(String value) {
        return new JAXBElement<String>(_FILENAME_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "BINARY_DATA")
    public JAXBElement<byte[]> createBINARYDATA(byte[] value) {
        // BINARY_DATA is bound as byte[], which JAXB writes as base64 text. 3 bytes become 4
        // characters, and 10 bytes become 16 with padding. The array passed in is wrapped as is,
        // so later changes to it show in the element.
        return new JAXBElement<byte[] >(_BINARYDATA_QNAME, ((Class) byte[].class), null, ((byte[]) value));
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "OWNERNAME")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createOWNERNAME(String value) {
        return new JAXBElement<String>(_OWNERNAME_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "AGENTNAME")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createAGENTNAME(String value) {
        return new JAXBElement<String>(_AGENTNAME_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "DECL_NAME")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createDECLNAME(String value) {
        return new JAXBElement<String>(_DECLNAME_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "DECL_TIME")
    public JAXBElement<String> createDECLTIME(String value) {
        return new JAXBElement<String>(_DECLTIME_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "PRE_ENTRY_ID")
    public JAXBElement<String> createPREENTRYID(String value) {
        return new JAXBElement<String>(_PREENTRYID_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "MASTER_CUSTOMS_CODE")
    public JAXBElement<String> createMASTERCUSTOMSCODE(String value) {
        return new JAXBElement<String>(_MASTERCUSTOMSCODE_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "TRADE_FILE_NAME")
    public JAXBElement<String> createTRADEFILENAME(String value) {
        return new JAXBElement<String>(_TRADEFILENAME_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "TRADE_CODE")
    public JAXBElement<String> createTRADECODE(String value) {
        return new JAXBElement<String>(_TRADECODE_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "FILE_TYPE")
    public JAXBElement<String> createFILETYPE(String value) {
        return new JAXBElement<String>(_FILETYPE_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "DECL_TYPE")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createDECLTYPE(String value) {
        return new JAXBElement<String>(_DECLTYPE_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "MessageId")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createMessageId(String value) {
        // MessageId is the only mixed-case name in this factory. XML names are case-sensitive, so
        // "MESSAGEID" or "messageId" in the input would not match this declaration.
        return new JAXBElement<String>(_MessageId_QNAME, String.class, null, value);
    }

}
