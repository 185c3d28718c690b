/*
 * Maps the DxpCtrl root element in the Dxp namespace to Java objects for JAXB. Unmarshalling fills
 * the protected fields directly. The nested classes UserList, RouteList and FixedUsers each wrap
 * one repeated child element, whose entries are the innermost classes. Their list getters create
 * the lists on first call, so output is built by adding to the returned lists rather than through
 * setters.
 */
package com.ecom.mule.model.dxp.v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * With FIELD access, JAXB reads and writes the fields themselves and ignores the getters and
 * setters, so logic in a getter such as getVer has no effect on the XML. propOrder fixes the
 * marshalled child order as RecNodeId, MsgId, UserList, RouteList, FixedUsers, EfficientTime,
 * Signature.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"recNodeId",
"msgId",
"userList",
"routeList",
"fixedUsers",
"efficientTime",
"signature"})
@XmlRootElement(name = "DxpCtrl", namespace = "http://www.chinaport.gov.cn/Dxp")
public class DxpCtrl {

// RecNodeId and MsgId are marked required in the mapping, but the setters accept null, and a null
// field is simply left out of the marshalled XML.
@XmlElement(name = "RecNodeId", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
protected String recNodeId;
@XmlElement(name = "MsgId", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
protected String msgId;
// UserList, RouteList and FixedUsers are optional wrappers. A null wrapper produces no element,
// while a non-null wrapper with an empty list produces an empty wrapper element.
@XmlElement(name = "UserList", namespace = "http://www.chinaport.gov.cn/Dxp")
protected DxpCtrl.UserList userList;
@XmlElement(name = "RouteList", namespace = "http://www.chinaport.gov.cn/Dxp")
protected DxpCtrl.RouteList routeList;
@XmlElement(name = "FixedUsers", namespace = "http://www.chinaport.gov.cn/Dxp")
protected DxpCtrl.FixedUsers fixedUsers;
// Bound as xs:dateTime. The XMLGregorianCalendar keeps the timezone offset written in the text, or
// leaves it undefined when the text has none.
@XmlElement(name = "EfficientTime", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
@XmlSchemaType(name = "dateTime")
protected XMLGregorianCalendar efficientTime;
// Signature is the only child element here whose annotation does not carry the Dxp namespace URI.
@XmlElement(name = "Signature")
protected SignatureType signature;
@XmlAttribute(name = "ver", required = true)
protected String ver;


public String getRecNodeId() {
    return recNodeId;
}


public void setRecNodeId(String value) {
    this.recNodeId = value;
}

public String getMsgId() {
    return msgId;
}

public void setMsgId(String value) {
    this.msgId = value;
}

public UserList getUserList() {
    return userList;
}

public void setUserList(DxpCtrl.UserList value) {
    this.userList = value;
}

public RouteList getRouteList() {
    return routeList;
}

public void setRouteList(DxpCtrl.RouteList value) {
    this.routeList = value;
}

public FixedUsers getFixedUsers() {
    return fixedUsers;
}

public void setFixedUsers(DxpCtrl.FixedUsers value) {
    this.fixedUsers = value;
}

public XMLGregorianCalendar getEfficientTime() {
    return efficientTime;
}


public void setEfficientTime(XMLGregorianCalendar value) {
    this.efficientTime = value;
}


public SignatureType getSignature() {
    return signature;
}


public void setSignature(SignatureType value) {
    this.signature = value;
}

// Returns "1.0" when ver is unset, but the field stays null. With field access, a marshalled
// object therefore carries no ver attribute unless setVer was called: a freshly built DxpCtrl
// reports getVer() as "1.0" yet writes no ver.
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


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"user"})
public static class FixedUsers {

@XmlElement(name = "User", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
protected List<DxpCtrl.FixedUsers.User> user;


// Creates the list on first call and returns the live list, not a copy. There is no setter, so
// entries are added through it; two add calls marshal two User elements in insertion order.
public List<DxpCtrl.FixedUsers.User> getUser() {
    if (user == null) {
        user = new ArrayList<DxpCtrl.FixedUsers.User>();
    }
    return this.user;
}


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"userId",
"adNodeId"})
public static class User {

    // Both fields are typed Object, so the setters accept any value, and readers must check the
    // runtime type before casting.
    @XmlElement(name = "UserId", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
    protected Object userId;
    @XmlElement(name = "AdNodeId", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
    protected Object adNodeId;


    public Object getUserId() {
        return userId;
    }


    public void setUserId(Object value) {
        this.userId = value;
    }


    public Object getAdNodeId() {
        return adNodeId;
    }

    public void setAdNodeId(Object value) {
        this.adNodeId = value;
    }

}

}

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"routeInfo"})
public static class RouteList {

    @XmlElement(name = "RouteInfo", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
    protected List<DxpCtrl.RouteList.RouteInfo> routeInfo;


    // Same lazy, live-list pattern as FixedUsers.getUser; entries marshal as RouteInfo elements in
    // list order.
    public List<DxpCtrl.RouteList.RouteInfo> getRouteInfo() {
        if (routeInfo == null) {
            routeInfo = new ArrayList<DxpCtrl.RouteList.RouteInfo>();
        }
        return this.routeInfo;
    }


    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"endNode",
    "nextNode"})
    public static class RouteInfo {

        @XmlElement(name = "EndNode", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
        protected Object endNode;
        @XmlElement(name = "NextNode", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
        protected Object nextNode;


        public Object getEndNode() {
            return endNode;
        }


        public void setEndNode(Object value) {
            this.endNode = value;
        }


        public Object getNextNode() {
            return nextNode;
        }


        public void setNextNode(Object value) {
            this.nextNode = value;
        }

    }

}


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"userInfo"})
public static class UserList {

    @XmlElement(name = "UserInfo", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
    protected List<DxpCtrl.UserList.UserInfo> userInfo;


    public List<DxpCtrl.UserList.UserInfo> getUserInfo() {
        if (userInfo == null) {
            userInfo = new ArrayList<DxpCtrl.UserList.UserInfo>();
        }
        return this.userInfo;
    }


    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"userId",
    "userName",
    "userType"})
    public static class UserInfo {
        @XmlElement(name = "UserId", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
        protected Object userId;
        @XmlElement(name = "UserName", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
        protected Object userName;
        @XmlElement(name = "UserType", namespace = "http://www.chinaport.gov.cn/Dxp", required = true)
        protected Object userType;
        // OperationType is an optional attribute. Unlike ver it has no default, so
        // getOperationType returns null when the attribute was absent or never set.
        @XmlAttribute(name = "OperationType")
        protected String operationType;

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object value) {
            this.userId = value;
        }

        public Object getUserName() {
            return userName;
        }

        public void setUserName(Object value) {
            this.userName = value;
        }

        public Object getUserType() {
            return userType;
        }

        public void setUserType(Object value) {
            this.userType = value;
        }

        public String getOperationType() {
            return operationType;
        }

        public void setOperationType(String value) {
            this.operationType = value;
        }

    }

}

}
