/*
 * Reads system configuration, send and receive flows, and receive-folder settings through DBUtil,
 * and keeps each result in static in-memory maps so later calls skip the database until
 * clearCacheMap empties them. Each lookup checks its map, otherwise queries, then stores a
 * non-null result; lookups that find nothing are not stored and are queried again on the next
 * call. getReceiveInfo decides where an incoming document is written and in which encoding. It
 * tries the flow bound to the sender id, then the flow with code '默认', then
 * Const.defaultReceiveFolder, and pathSegment checks each value placed into a path.
 */
package com.ecom.eport.service;

import com.ecom.core.util.DBUtil;
import com.ecom.eport.exception.AppException;
import com.ecom.eport.pojo.ReceiveFlow;
import com.ecom.eport.pojo.SendFlow;
import com.ecom.eport.pojo.SystemConfig;
import com.ecom.extra.Const;
import com.ecom.extra.util.Helper;
import com.ecom.mule.model.ReceiveForm;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.StringUtils;

public class EportService {

    /**
     * Shared by both config getters under the keys "getSystemConfig" and "getSystemConfig2", so
     * one clear drops both.
     */
    private static ConcurrentHashMap systemConfigCacheMap = new ConcurrentHashMap();
    private static ConcurrentHashMap sendFlowCacheMap = new ConcurrentHashMap();
    private static ConcurrentHashMap receiveFlowCacheMap = new ConcurrentHashMap();
    /**
     * Holds the full flow lists under "getReceiveList" and "getSendList"; callers get the cached
     * List instance itself.
     */
    private static ConcurrentHashMap flowListCacheMap = new ConcurrentHashMap();

    /**
     * Maps a sender id to its ReceiveFlow, and also holds the fallback flow under the key '默认'.
     */
    private static ConcurrentHashMap receiveInfoCacheMap = new ConcurrentHashMap();

    /**
     * Returns the first SystemConfig row, or a new empty SystemConfig when the table has none.
     * Both outcomes are cached, so callers never see null, and an empty result stays cached until
     * clearCacheMap runs. Any query failure is wrapped in AppException.
     */
    public static SystemConfig getSystemConfig() throws AppException {
        SystemConfig config = null;
        if (systemConfigCacheMap.containsKey("getSystemConfig"))
            config = (SystemConfig) systemConfigCacheMap.get("getSystemConfig");
        else {
            String hql = "from SystemConfig";
            try {
                List ls = DBUtil.find(hql);
                if (ls.size() == 0) {
                    config = new SystemConfig();
                } else
                    config = (SystemConfig) ls.get(0);
                systemConfigCacheMap.put("getSystemConfig", config);
            } catch (Exception e) {
                throw new AppException("读取系统配置错误.", e);
            }
        }
        return config;
    }

    /**
     * Unlike getSystemConfig, returns null when no row exists and caches nothing in that case, so
     * every call queries again until a row appears.
     */
    public static SystemConfig getSystemConfig2() throws AppException {
        SystemConfig config = null;
        if (systemConfigCacheMap.containsKey("getSystemConfig2"))
            config = (SystemConfig) systemConfigCacheMap.get("getSystemConfig2");
        else {
            try {
                String hql = "from SystemConfig";
                List ls = DBUtil.find(hql);
                if (ls.size() != 0) config = (SystemConfig) ls.get(0);
                // ConcurrentHashMap does not accept null values
                if (config != null)
                    systemConfigCacheMap.put("getSystemConfig2", config);
            } catch (Exception e) {
                throw new AppException("读取系统配置错误.", e);
            }
        }
        return config;
    }

    /**
     * Any exception, from the config read or from reading the flag, is printed and treated as
     * false.
     */
    public static boolean isSignDocument() {
        try {
            SystemConfig config = getSystemConfig();
            return config.getIsSignDoc();
        } catch (Exception e) {
            Helper.printException(e);
            return false;
        }

    }

    /**
     * Returns null when the config cannot be read, which callers cannot tell apart from an unset
     * password.
     */
    public static String getCardPwd() {
        try {
            SystemConfig config = getSystemConfig();
            return config.getCardPassword();
        } catch (Exception e) {
            Helper.printException(e);
            return null;
        }
    }

    /**
     * A blank or null id returns null without touching the database. A found flow stays cached
     * until clearCacheMap, so later database edits to it are not seen before then.
     */
    public static SendFlow getSendFlowById(String id) throws Exception {
        SendFlow po = null;

        if (StringUtils.isNotBlank(id))
            if (sendFlowCacheMap.containsKey(id)) {
                po = (SendFlow) sendFlowCacheMap.get(id);
            } else {
                po = (SendFlow) DBUtil.get(SendFlow.class, id);
                if (po != null)
                    sendFlowCacheMap.put(id, po);
            }
        return po;
    }

    /**
     * Same caching rules as getSendFlowById, with a separate map for receive flows.
     */
    public static ReceiveFlow getReceiveFlowById(String id) throws Exception {
        ReceiveFlow po = null;
        if (StringUtils.isNotBlank(id))
            if (receiveFlowCacheMap.containsKey(id)) {
                po = (ReceiveFlow) receiveFlowCacheMap.get(id);
            } else {
                po = (ReceiveFlow) DBUtil.get(ReceiveFlow.class, id);
                if (po != null)
                    receiveFlowCacheMap.put(id, po);
            }
        return po;
    }

    /**
     * Returns a two-element array of {folder, encoding}. A flow bound to sendId gives its own
     * folder unchanged. The '默认' flow gives its folder plus a sendId subfolder; for example,
     * folder /in and sendId S1 give /in/S1 on a system whose separator is '/'. Otherwise the
     * result is Const.defaultReceiveFolder with a null encoding.
     */
    public static String[] getReceiveInfo(String sendId) throws Exception {
        if (StringUtils.isNotBlank(sendId)) {
            ReceiveFlow po = null;
            // ConcurrentHashMap holds no null values, so a null get here means the sender id is
            // not cached.
            if ((po = (ReceiveFlow) receiveInfoCacheMap.get(sendId)) != null) {
                return new String[]{po.getReceiveFolder(), po.getDocEncoding()};
            } else {
                //优先使用sendid
                String hql = "from ReceiveFlow where sendId=?";
                List ls = DBUtil.find(hql, new Object[]{sendId});
                if (ls.size() > 0) {
                    po = (ReceiveFlow) ls.get(0);
                    receiveInfoCacheMap.put(sendId, po);
                    return new String[]{po.getReceiveFolder(), po.getDocEncoding()};
                }
                //sendid没有，使用默认下载编码
                if (receiveInfoCacheMap.containsKey("默认")) {
                    po = (ReceiveFlow) receiveInfoCacheMap.get("默认");
                    // pathSegment throws IllegalArgumentException for an unusable sendId, and that
                    // exception leaves this method unchecked.
                    return new String[]{po.getReceiveFolder() + File.separatorChar + pathSegment(sendId), po.getDocEncoding()};
                }
                // Looked up only after the cache misses. A missing default row is not cached, so
                // each unknown sender queries both tables.
                hql = "from ReceiveFlow where code='默认'";
                ls = DBUtil.find(hql);
                if (ls.size() > 0) {
                    po = (ReceiveFlow) ls.get(0);
                    receiveInfoCacheMap.put("默认", po);
                    return new String[]{po.getReceiveFolder() + File.separatorChar + pathSegment(sendId), po.getDocEncoding()};
                }

            }
        }
        return new String[]{Const.defaultReceiveFolder, null};
    }

    /**
     * 读取接收目录和编码，使用默认下载编码时写入sendid子目录
     */
    public static void getReceiveInfo(ReceiveForm form) throws Exception {
        // When Const.isReceiveByMsgType is set and the form has a msgType, a msgType subfolder is
        // appended. With the default flow, folder /in, sendId S1 and msgType T1 give /in/S1/T1; a
        // sender-bound flow gives /in/T1.
        if (StringUtils.isNotBlank(form.getSendId())) {
            ReceiveFlow po = null;
            if (receiveInfoCacheMap.containsKey(form.getSendId())) {
                po = (ReceiveFlow) receiveInfoCacheMap.get(form.getSendId());
                form.setDocEncoding(po.getDocEncoding());
                if (Const.isReceiveByMsgType && StringUtils.isNotBlank(form.getMsgType()))
                    form.setReceiveFolder(po.getReceiveFolder() + File.separatorChar + pathSegment(form.getMsgType()));
                else
                    form.setReceiveFolder(po.getReceiveFolder());
                return;
            } else {
                //优先使用sendid
                String hql = "from ReceiveFlow where sendId=?";
                List ls = DBUtil.find(hql, new Object[]{form.getSendId()});
                if (ls.size() > 0) {
                    po = (ReceiveFlow) ls.get(0);
                    receiveInfoCacheMap.put(form.getSendId(), po);
                    form.setDocEncoding(po.getDocEncoding());
                    if (Const.isReceiveByMsgType && StringUtils.isNotBlank(form.getMsgType()))
                        form.setReceiveFolder(po.getReceiveFolder() + File.separatorChar + pathSegment(form.getMsgType()));
                    else
                        form.setReceiveFolder(po.getReceiveFolder());
                    return;
                }
                //sendid没有，使用默认下载编码
                if (receiveInfoCacheMap.containsKey("默认")) {
                    po = (ReceiveFlow) receiveInfoCacheMap.get("默认");
                    form.setDocEncoding(po.getDocEncoding());
                    if (Const.isReceiveByMsgType && StringUtils.isNotBlank(form.getMsgType()))
                        form.setReceiveFolder(po.getReceiveFolder() + File.separatorChar + pathSegment(form.getSendId()) + File.separatorChar + pathSegment(form.getMsgType()));
                    else
                        form.setReceiveFolder(po.getReceiveFolder() + File.separatorChar + pathSegment(form.getSendId()));
                    return;
                }
                hql = "from ReceiveFlow where code='默认'";
                ls = DBUtil.find(hql);
                if (ls.size() > 0) {
                    po = (ReceiveFlow) ls.get(0);
                    receiveInfoCacheMap.put("默认", po);
                    form.setDocEncoding(po.getDocEncoding());
                    if (Const.isReceiveByMsgType && StringUtils.isNotBlank(form.getMsgType()))
                        form.setReceiveFolder(po.getReceiveFolder() + File.separatorChar + pathSegment(form.getSendId()) + File.separatorChar + pathSegment(form.getMsgType()));
                    else
                        form.setReceiveFolder(po.getReceiveFolder() + File.separatorChar + pathSegment(form.getSendId()));
                    return;
                }

            }
        }
        // Reached for a blank sendId, or when neither a sender-bound flow nor a '默认' flow exists;
        // the encoding is cleared so the caller's default applies.
        form.setDocEncoding(null);
        form.setReceiveFolder(Const.defaultReceiveFolder);
        if (Const.isReceiveByMsgType && StringUtils.isNotBlank(form.getMsgType()))
            form.setReceiveFolder(Const.defaultReceiveFolder + File.separatorChar + pathSegment(form.getMsgType()));
        else
            form.setReceiveFolder(Const.defaultReceiveFolder);
    }

    /**
     * 校验作为单级子目录名使用的值
     */
    private static String pathSegment(String name) {
        // Rejects any value that could leave or escape a single directory level: separators of
        // either platform, NUL, ".", and "..". A null name fails with NullPointerException; an
        // empty string passes unchanged.
        if (name.indexOf('/') >= 0 || name.indexOf('\\') >= 0 || name.indexOf('\0') >= 0
                || ".".equals(name) || "..".equals(name))
            throw new IllegalArgumentException("非法目录名: " + name);
        return name;
    }

    public static List getReceiveList() throws Exception {
        List ls = null;
        if (flowListCacheMap.containsKey("getReceiveList"))
            ls = (List) flowListCacheMap.get("getReceiveList");
        else {
            String hql = "from ReceiveFlow";
            ls = DBUtil.find(hql);
            // The list is stored even when empty, so an empty table stays empty here until
            // clearCacheMap.
            flowListCacheMap.put("getReceiveList", ls);
        }
        return ls;
    }

    public static List getSendList() throws Exception {
        List ls = null;
        if (flowListCacheMap.containsKey("getSendList"))
            ls = (List) flowListCacheMap.get("getSendList");
        else {
            String hql = "from SendFlow";
            ls = DBUtil.find(hql);
            flowListCacheMap.put("getSendList", ls);
        }
        return ls;
    }

    /**
     * 清空缓存
     */
    public static void clearCacheMap() {
        // The only eviction path: all five maps are emptied together, so the next call to each
        // getter reads the database again.
        systemConfigCacheMap.clear();
        sendFlowCacheMap.clear();
        receiveFlowCacheMap.clear();
        flowListCacheMap.clear();
        receiveInfoCacheMap.clear();
    }
}
