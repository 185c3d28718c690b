/*
 * Mutable configuration entity built on BasePo, grouped by its Javadoc into basic, message,
 * run-time, dynamic-IP and MQ settings. Its getters and setters store and return values unchanged,
 * with no checks or defaults. Boxed Boolean and Integer fields are null until set. The three
 * @Transient fields are excluded from JPA persistence and carry extra state beside the stored
 * settings.
 */
package com.ecom.eport.model.SystemConfigModel;

import com.ecom.extra.entity.BasePo;

import javax.persistence.Transient;

/**
 * 对应界面上的参数，按五个类别显示分别为：
 * 1.基本配置；2.报文配置;3.系统运行时间配置；4.动态IP配置；5.MQ参数配置
 */
public class SystemConfigModel extends BasePo {
    /**
     * Nothing in this class validates or transforms these connection values, including the
     * password fields; each getter returns exactly what was set.
     */
    private String userId;              //用户名称
    private String serverId;            //服务器ID
    private String serverAddress;       //服务器地址
    private String clientIp;            //客户端IP
    /**
     * The client port is a String, while mqPort and qmPort are Integer, so callers must parse this
     * one themselves.
     */
    private String clientPort;          //客户端端口号
    private String userName;            //登录账号
    private String userPassword;        //登录密码
    private String clientAddress;       //客户端地址
    //报文配置
    private String cardPassword;        //IC卡密码
    /**
     * These flags are boxed Booleans and stay null until set. Unboxing one in a condition, for
     * example if (cfg.getIsSignDoc()), throws NullPointerException while it is null.
     */
    private Boolean isSignDoc;     	//是否电子签单
    private Boolean isValidSign;      //是否验证签单抬头
    private Boolean isAutoStart;       //电脑登录自启动
    private Boolean isSendIcCard;       //是否发送IC卡内码
    //系统运行时间配置
    private Integer resendTime;         //重传次数
    private Integer resendInterval;     //重传间隔时间
    //动态IP配置
    private String ecomServerUrl;       //Ecom服务器地址
    private String dynamicIPUrl;        //动态IP服务器地址
    //MQ配置
    private Boolean isUseMq;            //是否启用MQ
    /**
     * The queue type is stored as given; this class gives its values no meaning.
     */
    private Integer qmType;             //队列类型
    private String mqAddress;           //MQ服务器地址
    private Integer mqPort;           	//MQ服务器端口
    private String mqManageName;        //MQ管理器名称
    private String mqQueueName;         //队列名称
    private String mqUserName;          //MQ用户名称
    private String mqPassword;          //MQ密码
    private String mqLinkName;          //MQ连接通道名称
    private String mqCcsid;             //MQ CCSID
    /**
     * The qm group repeats the mq settings as a separate second set. Setting a field in one group
     * never changes its counterpart in the other.
     */
    private String qmAddress;           //(二代)MQ服务器地址
    private Integer qmPort;           	//(二代)MQ服务器端口
    private String qmUserName;          //(二代)MQ用户名称
    private String qmPassword;          //(二代)MQ密码
    private String qmManageName;        //(二代)MQ管理器名称
    private String qmQueueName;         //(二代)队列名称
    private String qmLinkName;          //(二代)MQ连接通道名称
    private String qmCcsid;             //(二代)MQ CCSID
    
	@Transient
	private String server_address;
	@Transient
	private String server_code;
	/**
	 * This is a primitive boolean, so it reads false until set, unlike the Boolean flags above,
	 * which read null.
	 */
	@Transient
	private boolean config;//是否有配置   
	
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public String getClientPort() {
        return clientPort;
    }

    public void setClientPort(String clientPort) {
        this.clientPort = clientPort;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getClientAddress() {
        return clientAddress;
    }

    public void setClientAddress(String clientAddress) {
        this.clientAddress = clientAddress;
    }

    public String getCardPassword() {
        return cardPassword;
    }

    public void setCardPassword(String cardPassword) {
        this.cardPassword = cardPassword;
    }

	/**
	 * Under JavaBeans naming, a Boolean wrapper needs a get-prefixed getter. The bean property is
	 * therefore named isSignDoc, and the other is-flags follow the same pattern.
	 */
	public Boolean getIsSignDoc() {
		return isSignDoc;
	}

	public void setIsSignDoc(Boolean isSignDoc) {
		this.isSignDoc = isSignDoc;
	}

	public Boolean getIsValidSign() {
		return isValidSign;
	}

	public void setIsValidSign(Boolean isValidSign) {
		this.isValidSign = isValidSign;
	}

	public Boolean getIsAutoStart() {
		return isAutoStart;
	}

	public void setIsAutoStart(Boolean isAutoStart) {
		this.isAutoStart = isAutoStart;
	}

	public Boolean getIsSendIcCard() {
		return isSendIcCard;
	}

	public void setIsSendIcCard(Boolean isSendIcCard) {
		this.isSendIcCard = isSendIcCard;
	}

	public Integer getResendTime() {
		return resendTime;
	}

	public void setResendTime(Integer resendTime) {
		this.resendTime = resendTime;
	}

	public Integer getResendInterval() {
		return resendInterval;
	}

	public void setResendInterval(Integer resendInterval) {
		this.resendInterval = resendInterval;
	}

	public String getEcomServerUrl() {
		return ecomServerUrl;
	}

	public void setEcomServerUrl(String ecomServerUrl) {
		this.ecomServerUrl = ecomServerUrl;
	}

	public String getDynamicIPUrl() {
		return dynamicIPUrl;
	}

	public void setDynamicIPUrl(String dynamicIPUrl) {
		this.dynamicIPUrl = dynamicIPUrl;
	}

	public Boolean getIsUseMq() {
		return isUseMq;
	}

	public void setIsUseMq(Boolean isUseMq) {
		this.isUseMq = isUseMq;
	}

	public Integer getQmType() {
		return qmType;
	}

	public void setQmType(Integer qmType) {
		this.qmType = qmType;
	}

	public String getMqAddress() {
		return mqAddress;
	}

	public void setMqAddress(String mqAddress) {
		this.mqAddress = mqAddress;
	}

	/**
	 * This port is boxed, so it returns null when unset rather than 0.
	 */
	public Integer getMqPort() {
		return mqPort;
	}

	public void setMqPort(Integer mqPort) {
		this.mqPort = mqPort;
	}

	public String getMqManageName() {
		return mqManageName;
	}

	public void setMqManageName(String mqManageName) {
		this.mqManageName = mqManageName;
	}

	public String getMqQueueName() {
		return mqQueueName;
	}

	public void setMqQueueName(String mqQueueName) {
		this.mqQueueName = mqQueueName;
	}

	public String getMqUserName() {
		return mqUserName;
	}

	public void setMqUserName(String mqUserName) {
		this.mqUserName = mqUserName;
	}

	public String getMqPassword() {
		return mqPassword;
	}

	public void setMqPassword(String mqPassword) {
		this.mqPassword = mqPassword;
	}

	public String getMqLinkName() {
		return mqLinkName;
	}

	public void setMqLinkName(String mqLinkName) {
		this.mqLinkName = mqLinkName;
	}

	public String getMqCcsid() {
		return mqCcsid;
	}

	public void setMqCcsid(String mqCcsid) {
		this.mqCcsid = mqCcsid;
	}

	public String getQmAddress() {
		return qmAddress;
	}

	public void setQmAddress(String qmAddress) {
		this.qmAddress = qmAddress;
	}

	public Integer getQmPort() {
		return qmPort;
	}

	public void setQmPort(Integer qmPort) {
		this.qmPort = qmPort;
	}

	public String getQmUserName() {
		return qmUserName;
	}

	public void setQmUserName(String qmUserName) {
		this.qmUserName = qmUserName;
	}

	public String getQmPassword() {
		return qmPassword;
	}

	public void setQmPassword(String qmPassword) {
		this.qmPassword = qmPassword;
	}

	public String getQmManageName() {
		return qmManageName;
	}

	public void setQmManageName(String qmManageName) {
		this.qmManageName = qmManageName;
	}

	public String getQmQueueName() {
		return qmQueueName;
	}

	public void setQmQueueName(String qmQueueName) {
		this.qmQueueName = qmQueueName;
	}

	public String getQmLinkName() {
		return qmLinkName;
	}

	public void setQmLinkName(String qmLinkName) {
		this.qmLinkName = qmLinkName;
	}

	public String getQmCcsid() {
		return qmCcsid;
	}

	public void setQmCcsid(String qmCcsid) {
		this.qmCcsid = qmCcsid;
	}

	/**
	 * The underscore in the accessor names makes the bean properties server_address and
	 * server_code, matching the field names.
	 */
	public String getServer_address() {
		return server_address;
	}

	public void setServer_address(String server_address) {
		this.server_address = server_address;
	}

	public String getServer_code() {
		return server_code;
	}

	public void setServer_code(String server_code) {
		this.server_code = server_code;
	}

	/**
	 * A primitive boolean allows the is-prefixed getter, so the bean property is config.
	 */
	public boolean isConfig() {
		return config;
	}

	public void setConfig(boolean config) {
		this.config = config;
	}

}
