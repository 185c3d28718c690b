/*
 * JPA entity, extending BasePo, for the AS2AS3PluginConfig table; it stores a working-directory
 * path and an integer status, each reached through a plain getter and setter.
 */
package com.ecom.plugin.pojo;

import com.ecom.extra.entity.BasePo;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * AS2\AS3插件配置
 */
@Entity
@Table(name = "AS2AS3PluginConfig")
public class AS2AS3PluginConfigEntity extends BasePo {
    
    /**  工作上下目录  */
    private String workDir;

    /**  是否启用监控  */
    private Integer status;

    public String getWorkDir() {
        return workDir;
    }

    public void setWorkDir(String workDir) {
        this.workDir = workDir;
    }

    /**
     * Status is a boxed Integer and stays null until set, so unboxing it without a check throws.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
