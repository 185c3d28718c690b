/*
 * Persists the client's settings in table system_config: identity, callback addresses, signing
 * options, resend policy and connection details for three transfer modes, AS, MQ and RMQ. Several
 * getters work something out instead of returning their field: userId can be replaced by a license
 * id from Helper, the password is stored encoded and returned decoded, and server address and code
 * fall back to Const values. Most Boolean getters also turn null into false. isSendEnable and
 * isReceiveEnable branch on transferType and then test one host field of that mode, while isEnable
 * and isConfig test fixed sets of non-blank fields.
 */
package com.ecom.eport.pojo;

import com.ecom.extra.Const;
import com.ecom.extra.entity.BasePo;
import com.ecom.extra.util.Helper;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.lang.StringUtils;

@Entity
@Table(name = "system_config")
public class SystemConfig extends BasePo {

    /**
     * Stored as given unless Helper.getTrailLicenseUserId returns a value, in which case both
     * setUserId and getUserId use that license value instead.
     */
    private String userId; // 商务用户ID
    private String serverId; // 互联标识
    private String serverAddress; // BA服务器采集地址
    private String clientIp; // BA服务器回调地址
    private String clientIp1; // BA服务器回调地址1
    private String clientIp2; // BA服务器回调地址2
    private String clientIp3; // BA服务器回调地址3
    private String clientIp4; // BA服务器回调地址4
    private String clientPort; // 服务端口
    private String userName; // 商户名
    /**
     * Holds the encoded form: setUserPassword passes its argument through Helper.encodePassword
     * and getUserPassword through Helper.decodePassword, so callers of the accessors pass and
     * receive the plain value.
     */
    private String userPassword;

    @Transient
    private String clientAddress; // BA服务器回调地址
    @Transient
    private String cardPassword;//操作员卡密码
    @Transient
    private String cardNo; //机构管理员卡号

    private Boolean isValidSign;

    private Boolean isAutoStart;

    private Boolean isSendIcCard ;

    @Transient
    private Boolean isSignDoc; // 单据是否签名
    @Transient
    private Boolean isSignEE;
    /**
     * Starts true, unlike isSignEE, which starts null and reads as false through its getter.
     */
    @Transient
    private Boolean isNoSign = true;

    /**
     * 票据签名方式 0:不签名,1:直接签名.
     */
    private Integer signType = 0;

    private String ipEE;
    private Integer portEE;
    private String passwordEE;
    private String numberEE;
    private String numberCert;

    /**
     * Both defaults apply only to a newly built object; if the value is later set or loaded as
     * null, getResendTime and getResendInterval report 0, not 3 or 30.
     */
    private Integer resendTime = 3; // 重发次数默认3
    private Integer resendInterval = 30; // 重发间隔默认30

    private String ecomServerUrl; //ecom服务 域名  未记录到数据库时
    private String dynamicIPUrl; //外网ip获取地址  未记录到数据库时

    /* 消息交互类型和 mq队列标识 */
    private String transferType;
    private Integer qmType;

    /**
     * In MQ mode mqAddress alone decides whether sending is possible, and qmAddress below alone
     * decides whether receiving is; the other mq and qm fields are not checked in this class.
     */
    private String mqAddress;
    private Integer mqPort;
    private String mqManageName;
    private String mqQueueName;
    private String mqUserName;
    private String mqPassword;
    private String mqLinkName;
    private String mqCcsid;

    private String qmAddress;
    private Integer qmPort;
    private String qmUserName;
    private String qmPassword;
    private String qmManageName;
    private String qmQueueName;
    private String qmLinkName;
    private String qmCcsid;

    /**
     * In RMQ mode rabbitMQSendHost alone decides whether sending is possible, and
     * rabbitMQReceiveHost alone whether receiving is.
     */
    private String rabbitMQSendHost;
    private Integer rabbitMQSendPort;
    private String rabbitMQSendUsername;
    private String rabbitMQSendPassword;
    private String rabbitMQSendQueuename;
    private String rabbitMQSendVHost;
    /**
     * Starts false, but its getter returns the field as is, so a null passed to the setter comes
     * back as null rather than false.
     */
    private Boolean isRabbitMQSendDurable = false;

    private String rabbitMQReceiveHost;
    private Integer rabbitMQReceivePort;
    private String rabbitMQReceiveUsername;
    private String rabbitMQReceivePassword;
    private String rabbitMQReceiveQueuename;
    private String rabbitMQReceiveVHost;
    private Boolean isRabbitMQReceiveDurable = false;



    /**
     * Not read by its getter: getServer_address returns serverAddress when non-blank and otherwise
     * Const.server_address, and getServer_code treats serverId and Const.server_code the same way.
     */
    @Transient
    private String server_address;//默认值
    @Transient
    private String server_code;//默认值
    /**
     * Not read here; isConfig computes its answer from five persisted fields each time it is
     * called.
     */
    @Transient
    private boolean config;
    /**
     * Kept only in memory with a plain getter and setter; false until setCertExist is called.
     */
    @Transient
    private boolean isCertExist = false;

    /**
     * For example, if the license helper returns an id, that id is returned even when the stored
     * userId differs; only a null from the helper lets the stored field through.
     */
    public String getUserId() {
    	String u = Helper.getTrailLicenseUserId();
    	if( u != null )
    		return u;
        return userId;
    }

    /**
     * When a license user id exists, the argument is discarded and the license id is stored.
     */
    public void setUserId(String userId) {
    	String u = Helper.getTrailLicenseUserId();
    	if( u != null )
    		this.userId = u;
    	else
    		this.userId = userId;
    }

    /**
     * Reads the userId field directly, not getUserId, so only the stored value counts; null, empty
     * or whitespace-only values give false.
     */
    public boolean isEnable() {
        if (StringUtils.isNotBlank(serverId) && StringUtils.isNotBlank(userId)) {
            return true;
        }
        return false;
    }

    /**
     * @return 是否达到发送条件
     */
	public boolean isSendEnable() {
    	// transferType is compared with the exact strings AS, MQ and RMQ, and null behaves like
    	// AS; any other value falls through to false. For example, with MQ and mqAddress " ",
    	// isBlank is true, nothing returns early, and the result is false.
    	if (transferType == null || "AS".equals(transferType)) {
    		if(StringUtils.isNotBlank(serverAddress))
    			return true;
		} else if("MQ".equals(transferType)) {
			if(!StringUtils.isBlank(mqAddress))
				return true;
		} else if("RMQ".equals(transferType)){
			if(!StringUtils.isBlank(rabbitMQSendHost))
				return true;
		}
		return false;
	}

	/**
     * @return 是否达到接收条件
     */
	public boolean isReceiveEnable() {
    	// Mirrors isSendEnable on the receiving side: clientIp for AS or null, qmAddress for MQ,
    	// rabbitMQReceiveHost for RMQ.
    	if(transferType == null || "AS".equals(transferType)) {
    		if(StringUtils.isNotBlank(clientIp))
    			return true;
    	} else if("MQ".equals(transferType)) {
    		if(StringUtils.isNotBlank(qmAddress))
    			return true;
    	} else if("RMQ".equals(transferType)){
			if(!StringUtils.isBlank(rabbitMQReceiveHost))
				return true;
		}
		return false;
	}

    public boolean isConfig() {
        // Checks only the AS fields, whatever transferType holds, so an MQ or RMQ setup without
        // serverAddress, clientIp and clientPort reports false.
        if (StringUtils.isNotBlank(userId)
                && StringUtils.isNotBlank(serverId)
                && StringUtils.isNotBlank(serverAddress)
                && StringUtils.isNotBlank(clientIp)
                && StringUtils.isNotBlank(clientPort)
                ) {
            return true;
        }
        return false;
    }

    public String getServer_address() {
        if (StringUtils.isNotBlank(serverAddress)) {
            return serverAddress;
        }
        return Const.server_address;
    }

    public String getServer_code() {
        if (StringUtils.isNotBlank(serverId)) {
            return serverId;
        }
        return Const.server_code;
    }

    public Boolean getIsAutoStart() {
        // The Const flag overrides the stored value: while it is set, true is returned even if
        // isAutoStart is false.
        if (Const.isAutoStartFlow) {
            return true;
        } else {
            return isAutoStart == null ? false : isAutoStart;
        }
    }

    public Integer getSignType() {
        return signType;
    }

    public void setSignType(Integer signType) {
        this.signType = signType;
    }

    /**
     * Derived only from signType: 1 gives true, while 0, null (a row saved before the column
     * existed) or any other value gives false.
     */
    public Boolean getIsSignDoc() {
        return Integer.valueOf(1).equals(signType);
    }

    public Boolean getIsValidSign() {
        // A null field reads as false, so callers can unbox the result without a null check.
        return isValidSign == null ? false : isValidSign;
    }

    /**
     * isSignEE is transient, so it starts as null on each new or loaded object and reads as false
     * until set.
     */
    public Boolean getIsSignEE() {
        return isSignEE == null ? false : isSignEE;
    }

    public void setIsSignEE(Boolean isSignEE) {
        this.isSignEE = isSignEE;
    }

    public Boolean getIsNoSign() {
        return isNoSign == null ? false : isNoSign;
    }

    public void setIsNoSign(Boolean isNoSign) {
        this.isNoSign = isNoSign;
    }

    public String getIpEE() {
        return ipEE;
    }

    public void setIpEE(String ipEE) {
        this.ipEE = ipEE;
    }

    public Integer getPortEE() {
        return portEE;
    }

    public void setPortEE(Integer portEE) {
        this.portEE = portEE;
    }

    public String getPasswordEE() {
        return passwordEE;
    }

    public void setPasswordEE(String passwordEE) {
        this.passwordEE = passwordEE;
    }

    public String getNumberEE() {
        return numberEE;
    }

    public void setNumberEE(String numberEE) {
        this.numberEE = numberEE;
    }

    public String getNumberCert() {
        return numberCert;
    }

    public void setNumberCert(String numberCert) {
        this.numberCert = numberCert;
    }

    /**
     * Does not read the clientAddress field; it builds the address from clientIp by passing this
     * object to Helper.buildClientUrl, and any exception is printed and an empty string returned
     * instead.
     */
    public String getClientAddress() {
        try {
            return Helper.buildClientUrl(clientIp,this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public Integer getResendTime() {
        if (resendTime == null)
            return 0;
        return resendTime;
    }

    public Integer getResendInterval() {
        if (resendInterval == null)
            return 0;
        return resendInterval;
    }

    public String getUserPassword() {
        return Helper.decodePassword(userPassword);
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = Helper.encodePassword(userPassword);
    }

    public String getServerAddress() {
        return serverAddress;
    }

    /**
     * Fills only the transient field; getIsSignDoc ignores it and answers from signType, so
     * setSignType(1) is what turns document signing on.
     */
    public void setIsSignDoc(Boolean isSignDoc) {
        this.isSignDoc = isSignDoc;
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

    public void setClientAddress(String clientAddress) {
        this.clientAddress = clientAddress;
    }

    /**
     * Returns Const.cardPassword, not the value stored by setCardPassword.
     */
    public String getCardPassword() {
        return Const.cardPassword;
    }

    public void setCardPassword(String cardPassword) {
        this.cardPassword = cardPassword;
    }

    public void setIsValidSign(Boolean isValidSign) {
        this.isValidSign = isValidSign;
    }

    public void setResendInterval(Integer resendInterval) {
        this.resendInterval = resendInterval;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setIsAutoStart(Boolean isAutoStart) {
        this.isAutoStart = isAutoStart;
    }

    public String getDynamicIPUrl() {
        return dynamicIPUrl;
    }

    public void setDynamicIPUrl(String dynamicIPUrl) {
        this.dynamicIPUrl = dynamicIPUrl;
    }

    public String getEcomServerUrl() {
        return ecomServerUrl;
    }

    public void setEcomServerUrl(String ecomServerUrl) {
        this.ecomServerUrl = ecomServerUrl;
    }

    public void setResendTime(Integer resendTime) {
        this.resendTime = resendTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public String getMqAddress() {
        return mqAddress;
    }

    public void setMqAddress(String mqAddress) {
        this.mqAddress = mqAddress;
    }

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

	public Boolean getIsSendIcCard() {
		// Direct signing (signType 1) forces IC-card sending on regardless of the stored flag.
		if(getIsSignDoc()){
			return true;
		}else {
			// With signType other than 1, a null stored flag reads as false.
			return isSendIcCard == null ? false: isSendIcCard;
		}

	}

	public void setIsSendIcCard(Boolean isSendIcCard) {
		this.isSendIcCard = isSendIcCard;
	}

	public Integer getQmType() {
		return qmType;
	}

	public void setQmType(Integer qmType) {
		this.qmType = qmType;
	}

	public boolean isCertExist() {
		return isCertExist;
	}

	public void setCertExist(boolean isCertExist) {
		this.isCertExist = isCertExist;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getRabbitMQSendHost() {
		return rabbitMQSendHost;
	}

	public void setRabbitMQSendHost(String rabbitMQSendHost) {
		this.rabbitMQSendHost = rabbitMQSendHost;
	}

	public Integer getRabbitMQSendPort() {
		return rabbitMQSendPort;
	}

	public void setRabbitMQSendPort(Integer rabbitMQSendPort) {
		this.rabbitMQSendPort = rabbitMQSendPort;
	}

	public String getRabbitMQSendUsername() {
		return rabbitMQSendUsername;
	}

	public void setRabbitMQSendUsername(String rabbitMQSendUsername) {
		this.rabbitMQSendUsername = rabbitMQSendUsername;
	}

	public String getRabbitMQSendPassword() {
		return rabbitMQSendPassword;
	}

	public void setRabbitMQSendPassword(String rabbitMQSendPassword) {
		this.rabbitMQSendPassword = rabbitMQSendPassword;
	}

	public String getRabbitMQSendQueuename() {
		return rabbitMQSendQueuename;
	}

	public void setRabbitMQSendQueuename(String rabbitMQSendQueuename) {
		this.rabbitMQSendQueuename = rabbitMQSendQueuename;
	}

	public String getRabbitMQReceiveHost() {
		return rabbitMQReceiveHost;
	}

	public void setRabbitMQReceiveHost(String rabbitMQReceiveHost) {
		this.rabbitMQReceiveHost = rabbitMQReceiveHost;
	}

	public Integer getRabbitMQReceivePort() {
		return rabbitMQReceivePort;
	}

	public void setRabbitMQReceivePort(Integer rabbitMQReceivePort) {
		this.rabbitMQReceivePort = rabbitMQReceivePort;
	}

	public String getRabbitMQReceiveUsername() {
		return rabbitMQReceiveUsername;
	}

	public void setRabbitMQReceiveUsername(String rabbitMQReceiveUsername) {
		this.rabbitMQReceiveUsername = rabbitMQReceiveUsername;
	}

	public String getRabbitMQReceivePassword() {
		return rabbitMQReceivePassword;
	}

	public void setRabbitMQReceivePassword(String rabbitMQReceivePassword) {
		this.rabbitMQReceivePassword = rabbitMQReceivePassword;
	}

	public String getRabbitMQReceiveQueuename() {
		return rabbitMQReceiveQueuename;
	}

	public void setRabbitMQReceiveQueuename(String rabbitMQReceiveQueuename) {
		this.rabbitMQReceiveQueuename = rabbitMQReceiveQueuename;
	}

	public Boolean getIsRabbitMQSendDurable() {
		return isRabbitMQSendDurable;
	}

	public void setIsRabbitMQSendDurable(Boolean isRabbitMQSendDurable) {
		this.isRabbitMQSendDurable = isRabbitMQSendDurable;
	}

	public Boolean getIsRabbitMQReceiveDurable() {
		return isRabbitMQReceiveDurable;
	}

	public void setIsRabbitMQReceiveDurable(Boolean isRabbitMQReceiveDurable) {
		this.isRabbitMQReceiveDurable = isRabbitMQReceiveDurable;
	}

	public String getRabbitMQSendVHost() {
		return rabbitMQSendVHost;
	}

	public void setRabbitMQSendVHost(String rabbitMQSendVHost) {
		this.rabbitMQSendVHost = rabbitMQSendVHost;
	}

	public String getRabbitMQReceiveVHost() {
		return rabbitMQReceiveVHost;
	}

	public void setRabbitMQReceiveVHost(String rabbitMQReceiveVHost) {
		this.rabbitMQReceiveVHost = rabbitMQReceiveVHost;
	}

	/**
	 * Only clientIp takes part in isReceiveEnable, isConfig and getClientAddress; clientIp1 to
	 * clientIp4 are stored and returned unchanged.
	 */
	public String getClientIp1() {
		return clientIp1;
	}

	public void setClientIp1(String clientIp1) {
		this.clientIp1 = clientIp1;
	}

	public String getClientIp2() {
		return clientIp2;
	}

	public void setClientIp2(String clientIp2) {
		this.clientIp2 = clientIp2;
	}

	public String getClientIp3() {
		return clientIp3;
	}

	public void setClientIp3(String clientIp3) {
		this.clientIp3 = clientIp3;
	}

	public String getClientIp4() {
		return clientIp4;
	}

	public void setClientIp4(String clientIp4) {
		this.clientIp4 = clientIp4;
	}
}
