/*
 * Loads two plugin configuration entities from the database on first request and keeps them in one
 * shared static map, keyed by the getter's own method name. Each getter looks in the map first. On
 * a miss it queries through DBUtil.find, takes the first row or a new default instance when the
 * table is empty, and stores that object. Stored objects are returned until clearPluginCacheMap
 * empties the map, after which the next call reads from the database again.
 */
package com.ecom.extra.util;

import com.ecom.core.util.DBUtil;
import com.ecom.eport.exception.AppException;
import com.ecom.plugin.pojo.AS2AS3PluginConfigEntity;
import com.ecom.plugin.pojo.DeclarationDocumentPluginConfigEntity;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 缓存处理
 */
public class CacheHelper
{
    /**
     * 插件配置缓存Map
     */
    public static ConcurrentHashMap pluginConfigCacheMap = new ConcurrentHashMap();

    /**
     * 取得随附单证插件配置
     */
    @SuppressWarnings("unchecked")
    public static DeclarationDocumentPluginConfigEntity getDeclarationDocumentPluginConfig()
        throws AppException
    {
        DeclarationDocumentPluginConfigEntity config = null;
        // The key is this method's name, so each configuration type has its own map entry.
        if (pluginConfigCacheMap.containsKey("getDeclarationDocumentPluginConfig"))
        {
            config = (DeclarationDocumentPluginConfigEntity)pluginConfigCacheMap.get("getDeclarationDocumentPluginConfig");
        }
        else
        {
            String hql = "from DeclarationDocumentPluginConfigEntity";
            try
            {
                List ls = DBUtil.find(hql, new Object[0]);
                // An empty table still yields an object to cache: a new entity with default field
                // values. Later calls therefore find it in the map and skip the query.
                if (ls.size() == 0)
                {
                    config = new DeclarationDocumentPluginConfigEntity();
                }
                else
                {
                    // Only the first row is used when the table holds several.
                    config = (DeclarationDocumentPluginConfigEntity)ls.get(0);
                }
                pluginConfigCacheMap.put("getDeclarationDocumentPluginConfig", config);
            }
            catch (Exception e)
            {
                // When the query or the cast fails, nothing is stored in the map, so the next call
                // queries again.
                throw new AppException("读取随附单证插件配置错误.", e);
            }
        }
        return config;
    }

    /**
     * 取得AS2AS3插件配置
     */
    @SuppressWarnings("unchecked")
    public static AS2AS3PluginConfigEntity getAS2AS3PluginConfig()
        throws AppException
    {
        AS2AS3PluginConfigEntity config = null;
        if (pluginConfigCacheMap.containsKey("getAS2AS3PluginConfig"))
        {
            config = (AS2AS3PluginConfigEntity)pluginConfigCacheMap.get("getAS2AS3PluginConfig");
        }
        else
        {
            String hql = "from AS2AS3PluginConfigEntity";
            try
            {
                List ls = DBUtil.find(hql, new Object[0]);
                if (ls.size() == 0)
                {
                    config = new AS2AS3PluginConfigEntity();
                }
                else
                {
                    config = (AS2AS3PluginConfigEntity)ls.get(0);
                }
                // The stored object lives under its own key, independent of the
                // declaration-document entry.
                pluginConfigCacheMap.put("getAS2AS3PluginConfig", config);
            }
            catch (Exception e)
            {
                throw new AppException("读取AS2AS3插件配置错误.", e);
            }

        }
        return config;
    }

    /**
     * 清除插件缓存Map
     */
    @SuppressWarnings("unchecked")
    public static void clearPluginCacheMap()
    {
        // Both entries are removed together; each getter reloads on its next call.
        pluginConfigCacheMap.clear();
    }
}
