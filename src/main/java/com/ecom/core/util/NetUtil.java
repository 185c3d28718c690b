package com.ecom.core.util;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * This machine's network, for reports.
 */
public class NetUtil {

	/** The host name and each address of each interface that is up, joined by ",". */
	public static String getNetworkInfo() {
		StringBuilder sb = new StringBuilder();
		try {
			sb.append(InetAddress.getLocalHost().getHostName());
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (ni.isUp()) {
					for (InetAddress a : Collections.list(ni.getInetAddresses())) {
						sb.append(",").append(a.getHostAddress());
					}
				}
			}
		} catch (Exception e) {
			sb.append(",").append(e.getMessage());
		}
		return sb.toString();
	}
}
