/*
 * Names one receiving enterprise ID of the send flow; the one-argument constructor sets it, and
 * the no-argument one lets the persistence layer build the entity.
 */
package com.ecom.eport.pojo;

import com.ecom.extra.entity.BasePo;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 发送流程的接收方(企业ID)
 */
@Entity
@Table(name = "Receiver")
public class Receiver extends BasePo {

	private String name;// 接收方企业ID

	public Receiver() {
	}

	public Receiver(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
