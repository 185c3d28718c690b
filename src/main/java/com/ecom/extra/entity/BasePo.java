package com.ecom.extra.entity;

import java.util.UUID;

import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * Base of the stored entities: a String id, assigned when the object is made.
 */
@MappedSuperclass
public class BasePo {

	@Id
	private String id = UUID.randomUUID().toString().replace("-", "");

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
