package com.ecom.plugin.action;

import com.ecom.eport.exception.AppException;
import com.ecom.core.annotation.ActionConfig;
import com.ecom.core.model.RequestResultModel;
import com.ecom.core.util.DBUtil;
import com.ecom.extra.action.BaseAction;
import com.ecom.extra.util.CacheHelper;
import com.ecom.extra.util.Helper;
import com.ecom.plugin.pojo.AS2AS3PluginConfigEntity;
import com.ecom.plugin.pojo.DeclarationDocumentPluginConfigEntity;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ActionConfig(uri = "/plugin/*")
public class PluginAction extends BaseAction {
	private static final Logger log = LoggerFactory.getLogger(PluginAction.class);
	private static final long serialVersionUID = 1L;

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		try {
			// An absent or unmatched method value falls through every branch, and nothing is
			// written to the response here.
			String method = super.getP("method", request);
			if (StringUtils.equals("getSFDZPluginConfig", method)) {
				getSFDZPluginConfig(request, response);
			} else if (StringUtils.equals("saveSFDZPluginConfig", method)) {
				saveSFDZPluginConfig(request, response);
			} else if (StringUtils.equals("doChangeSFDZPluginConfigStatus", method)) {
				doChangeSFDZPluginConfigStatus(request, response);
			} else if (StringUtils.equals("getAS2AS3PluginConfig", method)) {
				getAS2AS3PluginConfig(request, response);
			} else if (StringUtils.equals("saveAS2AS3PluginConfig", method)) {
				saveAS2AS3PluginConfig(request, response);
			} else if (StringUtils.equals("doChangeAS2AS3PluginConfigStatus", method)) {
				doChangeAS2AS3PluginConfigStatus(request, response);
			}
		} catch (Exception e) {
			// Any exception that escapes a handler becomes a failure result carrying only the
			// exception message, while the stack trace goes to the log.
			super.writeJSON(new RequestResultModel(false, e.getMessage()), response);
			log.error("PluginAction doPost error", e);
		}
	}

	public void getSFDZPluginConfig(HttpServletRequest request, HttpServletResponse response) {
		try {
			// The entity comes straight from CacheHelper, and this handler issues no DBUtil call
			// of its own.
			DeclarationDocumentPluginConfigEntity po = CacheHelper.getDeclarationDocumentPluginConfig();
			super.writeJSON(po, response);
		} catch (Exception e) {
			super.throwException("getSFDZPluginConfig error", e, response);
		}
	}

	public void saveSFDZPluginConfig(HttpServletRequest request, HttpServletResponse response) {
		try {
			log.info("!!save sfdz plugin config...");
			String workDir = super.getP("workDir", request);
			String sendFlowIds = super.getP("sendFlowIds", request);
			// A false result from Helper.checkFolderIsEmpty is reported first, with the path in
			// the message, and only after it passes are existence and readability tested on the
			// same path.
			if (!Helper.checkFolderIsEmpty(workDir)) {
				throw new AppException("处理目录文件夹不为空:" + workDir);
			}
			File f = new File(workDir);
			if (!f.exists()) {
				throw new AppException("文件夹不存在或格式错误");
			}
			if (!f.canRead()) {
				throw new AppException("文件夹权限错误");
			}
			// The cached instance itself is changed and saved, so the work directory and the send
			// flow ids are stored in one write before the cache map is cleared.
			DeclarationDocumentPluginConfigEntity po = CacheHelper.getDeclarationDocumentPluginConfig();
			po.setWorkDir(workDir);
			po.setSendFlowId(sendFlowIds);
			DBUtil.saveOrUpdate(po);
			CacheHelper.clearPluginCacheMap();
			super.writeJSON(new RequestResultModel(true, "操作成功"), response);
		} catch (Exception e) {
			super.throwException("saveSFDZPluginConfig", e, response);
		}
	}

	public void doChangeSFDZPluginConfigStatus(HttpServletRequest request, HttpServletResponse response) {
		try {
			log.info("!!change sfdz plugin config status...");
			String status = super.getP("status", request);
			DeclarationDocumentPluginConfigEntity po = CacheHelper.getDeclarationDocumentPluginConfig();
			// new Integer throws NumberFormatException for a null or non-numeric status such as
			// "on", which lands in the catch before anything is saved; status errors go through
			// throwException2 rather than throwException.
			po.setStatus(new Integer(status));
			DBUtil.saveOrUpdate(po);
			CacheHelper.clearPluginCacheMap();
			super.writeJSON(new RequestResultModel(true, "操作成功."), response);
		} catch (Exception e) {
			super.throwException2("doChangeSFDZPluginConfigStatus", e, response);
		}
	}

	public void getAS2AS3PluginConfig(HttpServletRequest request, HttpServletResponse response) {
		try {
			AS2AS3PluginConfigEntity po = CacheHelper.getAS2AS3PluginConfig();
			super.writeJSON(po, response);
		} catch (Exception e) {
			super.throwException("getAS2AS3PluginConfig error", e, response);
		}
	}

	/**
	 * Private, unlike the other handlers, so it is reachable only through doPost; it runs the same
	 * folder checks as the SFDZ save but stores only the work directory.
	 */
	private void saveAS2AS3PluginConfig(HttpServletRequest request, HttpServletResponse response) {
		try {
			log.info("!!save as2as3 plugin config...");
			String workDir = super.getP("workDir", request);
			if (!Helper.checkFolderIsEmpty(workDir)) {
				throw new AppException("处理目录文件夹不为空:" + workDir);
			}
			File f = new File(workDir);
			if (!f.exists()) {
				throw new AppException("文件夹不存在或格式错误");
			}
			if (!f.canRead()) {
				throw new AppException("文件夹权限错误");
			}
			AS2AS3PluginConfigEntity po = CacheHelper.getAS2AS3PluginConfig();
			po.setWorkDir(workDir);
			DBUtil.saveOrUpdate(po);
			CacheHelper.clearPluginCacheMap();
			super.writeJSON(new RequestResultModel(true, "操作成功"), response);
		} catch (Exception e) {
			super.throwException("saveAS2AS3PluginConfig", e, response);
		}
	}

	public void doChangeAS2AS3PluginConfigStatus(HttpServletRequest request, HttpServletResponse response) {
		try {
			log.info("!!change as2as3 plugin config status...");
			String status = super.getP("status", request);
			AS2AS3PluginConfigEntity po = CacheHelper.getAS2AS3PluginConfig();
			// As in the SFDZ switch, a non-numeric status fails before setStatus, so the entity is
			// neither changed nor saved and the cache is not cleared.
			po.setStatus(new Integer(status));
			DBUtil.saveOrUpdate(po);
			CacheHelper.clearPluginCacheMap();
			super.writeJSON(new RequestResultModel(true, "操作成功."), response);
		} catch (Exception e) {
			super.throwException2("doChangeAS2AS3PluginConfigStatus", e, response);
		}
	}

}
