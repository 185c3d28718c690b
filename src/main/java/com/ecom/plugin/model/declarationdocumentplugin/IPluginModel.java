/*
 * Contract for plugin models, each reporting an Integer plugin type.
 */
package com.ecom.plugin.model.declarationdocumentplugin;

public interface IPluginModel {
    /**
     * 获取插件类型
     */
    public abstract Integer getPluginType();
}
