package com.ecom.mule.mq;

import java.io.Serializable;

/**
 * A file sent as one serialized object over MQ (WSMQSenderS).
 */
public class FileBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String fileName;

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
