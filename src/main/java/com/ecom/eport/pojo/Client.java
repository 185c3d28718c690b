package com.ecom.eport.pojo;

import com.ecom.extra.entity.BasePo;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 客户端记录(登录页列出)
 */
@Entity
@Table(name = "Client")
public class Client extends BasePo {
}
