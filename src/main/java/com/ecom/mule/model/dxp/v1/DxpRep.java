/*
 * Maps the DxpRep root element in the Dxp namespace: a receiver ID, an AdNodeId, a list of
 * Response entries and an optional Signature. Each Response carries a node ID, code, info, notice
 * time, an optional Note, the ClNoType OriHead and a Results wrapper. Results in turn lists Result
 * entries with RecId, Code, Info and an optional Note. JAXB fills the fields directly. The two
 * list getters create their lists on first call, so responses and results are built by adding to
 * the returned lists.
 */
package com.ecom.mule.model.dxp.v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the marshalled order as RecevierId, AdNodeId, the Response elements, then
 * Signature.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"recevierId", "adNodeId", "response", "signature"})
@XmlRootElement(name = "DxpRep", namespace = "http://www.chinaport.gov.cn/Dxp")
public class DxpRep {

// RecevierId keeps that spelling in the element name, so incoming XML must use exactly that name
// for the value to bind.
@XmlElement(name = "RecevierId", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
protected Object recevierId;
@XmlElement(name = "AdNodeId", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
protected Object adNodeId;
// Response is mapped as a bare repeated element with no wrapper, so each list entry becomes one
// Response sibling directly under DxpRep.
@XmlElement(name = "Response", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
protected List<Response> response;
@XmlElement(name = "Signature")
protected SignatureType signature;
@XmlAttribute(name = "ver", required = true)
protected String ver;


public Object getRecevierId() {
    return recevierId;
}


public void setRecevierId(Object value) {
    this.recevierId = value;
}


public Object getAdNodeId() {
    return adNodeId;
}


public void setAdNodeId(Object value) {
    this.adNodeId = value;
}


// Returns the live list, creating it when null. There is no setter: adding three Response objects
// here yields three Response elements in that order, and an untouched list yields none.
public List<Response> getResponse() {
    if (response == null) {
        response = new ArrayList<DxpRep.Response>();
    }
    return this.response;
}


public SignatureType getSignature() {
    return signature;
}


public void setSignature(SignatureType value) {
    this.signature = value;
}

// Returns "1.0" for an unset ver without storing it; only setVer makes the attribute appear in the
// XML.
public String getVer() {
    if (ver == null) {
        return "1.0";
    } else {
        return ver;
    }
}


public void setVer(String value) {
    this.ver = value;
}


// Models one Response element, whose fields are written in the order NodeId, ResponseCode,
// ResponseInfo, Results, NoticeTime, Note, OriHead.
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"nodeId", "responseCode", "responseInfo", "results", "noticeTime", "note", "oriHead"})
public static class Response {

    @XmlElement(name = "NodeId", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
    protected Object nodeId;
    @XmlElement(name = "ResponseCode", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
    protected Object responseCode;
    @XmlElement(name = "ResponseInfo", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
    protected Object responseInfo;
    @XmlElement(name = "Results", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
    protected Results results;
    // NoticeTime is an Object rather than a calendar type, so this mapping does no date parsing or
    // validation on it.
    @XmlElement(name = "NoticeTime", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
    protected Object noticeTime;
    @XmlElement(name = "Note", namespace = "http://www.chinaport.gov.cn/Dxp")
    protected Object note;
    // OriHead reuses ClNoType, the same type as DxpMsgCl's ClNo header.
    @XmlElement(name = "OriHead", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
    protected ClNoType oriHead;


    public Object getNodeId() {
        return nodeId;
    }


    public void setNodeId(Object value) {
        this.nodeId = value;
    }


    public Object getResponseCode() {
        return responseCode;
    }


    public void setResponseCode(Object value) {
        this.responseCode = value;
    }


    public Object getResponseInfo() {
        return responseInfo;
    }


    public void setResponseInfo(Object value) {
        this.responseInfo = value;
    }


    public Results getResults() {
        return results;
    }


    public void setResults(Results value) {
        this.results = value;
    }


    public Object getNoticeTime() {
        return noticeTime;
    }


    public void setNoticeTime(Object value) {
        this.noticeTime = value;
    }


    public Object getNote() {
        return note;
    }


    public void setNote(Object value) {
        this.note = value;
    }


    public ClNoType getOriHead() {
        return oriHead;
    }


    public void setOriHead(ClNoType value) {
        this.oriHead = value;
    }


    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"result"})
    public static class Results {

        @XmlElement(name = "Result", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
        protected List<Result> result;


        // Same lazy, live-list pattern as getResponse; each added Result becomes one Result
        // element inside this Results wrapper.
        public List<Result> getResult() {
            if (result == null) {
                result = new ArrayList<DxpRep.Response.Results.Result>();
            }
            return this.result;
        }


        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"recId", "code", "info", "note"})
        public static class Result {
            // Note is the only optional child of Result. The other three are marked required but,
            // like every Object field here, accept null.
            @XmlElement(name = "RecId", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
            protected Object recId;
            @XmlElement(name = "Code", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
            protected Object code;
            @XmlElement(name = "Info", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
            protected Object info;
            @XmlElement(name = "Note", namespace = "http://www.chinaport.gov.cn/Dxp")
            protected Object note;

            public Object getRecId() {
                return recId;
            }

            public void setRecId(Object value) {
                this.recId = value;
            }

            public Object getCode() {
                return code;
            }

            public void setCode(Object value) {
                this.code = value;
            }

            public Object getInfo() {
                return info;
            }

            public void setInfo(Object value) {
                this.info = value;
            }

            public Object getNote() {
                return note;
            }

            public void setNote(Object value) {
                this.note = value;
            }

        }

    }

}

}
