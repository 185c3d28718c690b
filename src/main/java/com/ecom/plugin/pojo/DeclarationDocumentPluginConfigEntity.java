/*
 * JPA entity, extending BasePo, for the DeclarationDocumentPluginConfig table; it stores a working
 * directory, a send-flow identifier and an integer status.
 */
package com.ecom.plugin.pojo;

import com.ecom.extra.entity.BasePo;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 报关单证插件配置
 */
@Entity
@Table(name = "DeclarationDocumentPluginConfig")
public class DeclarationDocumentPluginConfigEntity extends BasePo {
    
    /**  工作上下目录  */
    private String workDir;
    
    /**  发送报文流程标识  */
    private String sendFlowId;

    /**  是否启用监控  */
    private Integer status;

    public String getWorkDir() {
        return workDir;
    }

    public void setWorkDir(String workDir) {
        this.workDir = workDir;
    }

	public String getSendFlowId() {
		return sendFlowId;
	}

	public void setSendFlowId(String sendFlowId) {
		this.sendFlowId = sendFlowId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
    
}
