package com.ecom.eport.model;

import java.util.List;

/**
 * The outcome of a request to the exchange platform's rpc service (RpcService).
 */
public class RpcResultForm {

	private boolean success;

	private String msg;

	/** The first request of a client, sent before it has its identity. */
	private boolean first;

	/** An answer that carries a file. */
	private boolean bigRequest;

	private List data;

	private byte[] file;

	private String ids;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public boolean isFirst() {
		return first;
	}

	public void setFirst(boolean first) {
		this.first = first;
	}

	public boolean isBigRequest() {
		return bigRequest;
	}

	public void setBigRequest(boolean bigRequest) {
		this.bigRequest = bigRequest;
	}

	public List getData() {
		return data;
	}

	public void setData(List data) {
		this.data = data;
	}

	public byte[] getFile() {
		return file;
	}

	public void setFile(byte[] file) {
		this.file = file;
	}

	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}
}
