/*
 * Stand-in for com.ibm.mq.MQMessage of the IBM MQ Java client (part of the folder-backed MQ
 * stand-in, see MQQueueManager). Writes append to the body; a get replaces the body and reads
 * start at its beginning.
 */
package com.ibm.mq;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;

public class MQMessage {
	public byte[] correlationId = new byte[24];
	public String format = "        ";

	private ByteArrayOutputStream body = new ByteArrayOutputStream();
	private DataOutputStream out = new DataOutputStream(body);
	private DataInputStream in = new DataInputStream(new ByteArrayInputStream(new byte[0]));

	public void write(byte[] b) throws IOException {
		out.write(b);
	}

	public void writeUTF(String s) throws IOException {
		out.writeUTF(s);
	}

	/** The text in UTF-8 (CCSID 1208), with nothing in front of it. */
	public void writeString(String s) throws IOException {
		out.write(s.getBytes(StandardCharsets.UTF_8));
	}

	public void writeObject(Object o) throws IOException {
		ObjectOutputStream oos = new ObjectOutputStream(out);
		oos.writeObject(o);
		oos.flush();
	}

	public String readUTF() throws IOException {
		return in.readUTF();
	}

	public String readStringOfByteLength(int n) throws IOException {
		byte[] b = new byte[n];
		in.readFully(b);
		return new String(b, StandardCharsets.UTF_8);
	}

	public void readFully(byte[] b) throws IOException {
		in.readFully(b);
	}

	/**
	 * Bytes left to read.
	 */
	public int getDataLength() throws IOException {
		return in.available();
	}

	byte[] getBody() {
		return body.toByteArray();
	}

	void setBody(byte[] b) {
		body.reset();
		body.write(b, 0, b.length);
		in = new DataInputStream(new ByteArrayInputStream(b));
	}
}
