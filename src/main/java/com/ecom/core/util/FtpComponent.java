package com.ecom.core.util;

import com.ecom.eport.exception.AppException;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.ftp.FTPSClient;
import org.apache.commons.net.util.TrustManagerUtils;

/**
 * Opens and logs in an FTP or FTPS connection to the exchange server's AS3 side. The public
 * static fields are settings: StartUpService fills them from app.properties by name.
 */
public class FtpComponent {

	public static Boolean isFtpLogout = true;
	/** FTPS only: true protects the data channel too (PROT P), false leaves it clear (PROT C). */
	public static Boolean isFtpsDataConnectionSecurity = false;
	/** ms */
	public static Integer FTP_CONNECT_TIMEOUT = 20000;

	private String hostname;
	private int port;
	private String username;
	private String password;

	public FtpComponent(String hostname, int port, String username, String password) {
		this.hostname = hostname;
		this.port = port;
		this.username = username;
		this.password = password;
	}

	public FTPClient connectFtp() throws Exception {
		return login(new FTPClient());
	}

	/**
	 * The server's certificate is accepted whatever it is: the exchange server's test and
	 * in-house servers use self-signed ones.
	 */
	public FTPClient connectFTPS(boolean isImplicit) throws Exception {
		FTPSClient client = new FTPSClient(isImplicit);
		client.setTrustManager(TrustManagerUtils.getAcceptAllTrustManager());
		login(client);
		client.execPBSZ(0);
		client.execPROT(isFtpsDataConnectionSecurity ? "P" : "C");
		return client;
	}

	private FTPClient login(FTPClient client) throws Exception {
		client.setConnectTimeout(FTP_CONNECT_TIMEOUT);
		client.connect(hostname, port);
		if (!FTPReply.isPositiveCompletion(client.getReplyCode()) || !client.login(username, password)) {
			String reply = client.getReplyString();
			client.disconnect();
			throw new AppException("FTP登录失败:" + hostname + ":" + port + " " + reply);
		}
		client.enterLocalPassiveMode();
		return client;
	}

	public String getHostname() {
		return hostname;
	}

	public int getPort() {
		return port;
	}

	public String getUsername() {
		return username;
	}

}
