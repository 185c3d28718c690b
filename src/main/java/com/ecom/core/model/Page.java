package com.ecom.core.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list, as the console's grids read it: the rows, the page number, the page count
 * and the number of records.
 */
public class Page {

	private List rows = new ArrayList();

	private int page = 1;

	private int total = 1;

	private long records;

	private Object userdata;

	public Page() {
	}

	public Page(List rows) {
		this.rows = rows;
		this.records = rows == null ? 0 : rows.size();
	}

	public Page(List rows, int page, int pageSize, long records) {
		this.rows = rows;
		this.page = page;
		this.records = records;
		this.total = pageSize > 0 ? (int) ((records + pageSize - 1) / pageSize) : 1;
	}

	public List getRows() {
		return rows;
	}

	public void setRows(List rows) {
		this.rows = rows;
	}

	public int getPage() {
		return page;
	}

	public int getTotal() {
		return total;
	}

	public long getRecords() {
		return records;
	}

	public Object getUserdata() {
		return userdata;
	}

	public void setUserdata(Object userdata) {
		this.userdata = userdata;
	}
}
