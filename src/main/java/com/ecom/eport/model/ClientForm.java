/*
 * Plain mutable holder of seven String values with a getter and a setter for each. It has no
 * validation or defaults, so any value that is never set stays null.
 */
package com.ecom.eport.model;

public class ClientForm {

	private String mac;
	
	private String ip;
	
	private String hid;
	
	private String clientId;
	
	private String hubKey;
	
	private String hinfo;
	
	/**
	 * Kept as a String like the other fields; nothing here parses it as a number.
	 */
	private String verIndex;

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getHid() {
		return hid;
	}

	public void setHid(String hid) {
		this.hid = hid;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getHubKey() {
		return hubKey;
	}

	public void setHubKey(String hubKey) {
		this.hubKey = hubKey;
	}

	public String getHinfo() {
		return hinfo;
	}

	public void setHinfo(String hinfo) {
		this.hinfo = hinfo;
	}

	public String getVerIndex() {
		return verIndex;
	}

	public void setVerIndex(String verIndex) {
		this.verIndex = verIndex;
	}

	
	
}
