package com.ecom.eport.action;

import com.ecom.core.annotation.ActionConfig;
import com.ecom.core.model.Page;
import com.ecom.core.model.RequestResultModel;
import com.ecom.core.util.DBUtil;
import com.ecom.eport.model.RpcResultForm;
import com.ecom.eport.pojo.Version;
import com.ecom.eport.service.RpcService;
import com.ecom.eport.service.VersionService;
import com.ecom.extra.Const;
import com.ecom.extra.action.BaseAction;
import com.ecom.extra.util.Helper;
import com.ecom.extra.util.ZipHelper;
import com.ecom.mule.service.MuleService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 版本检测/数据检测
 */
@ActionConfig(uri = "/version/*")
public class VersionAction extends BaseAction {
	private static final Logger logger = LoggerFactory
			.getLogger(VersionAction.class);
	private static final long serialVersionUID = 1L;

	@Override
	protected void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		// An unknown or missing method writes no response at all.
		try {
			String method = getP("method", request);
			if (StringUtils.equals("getCurrentVersion", method)) {
				getCurrentVersion(request, response);
			} else if (StringUtils.equals("queryPoList", method)) {
				queryPoList(request, response);
			} else if (StringUtils.equals("checkVersion", method)) {
				checkVersion(request, response);
			} else if (StringUtils.equals("getUpdateVersionList", method)) {
				getUpdateVersionList(request, response);
			} else if (StringUtils.equals("printUpdateProgress", method)) {
				printUpdateProgress(request, response);
			} else if (StringUtils.equals("doStartUpdate", method)) {
				doStartUpdate(request, response);
			}
		} catch (Exception e) {
			// Any exception escaping a handler is returned as a failed result carrying its
			// message.
			writeJSON(new RequestResultModel(false, e.getMessage()), response);
			logger.error("RegistAction doPost error", e);
		}
	}

	/**
	 * 获取最新版本
	 * 
	 * @param request
	 * @param response
	 */
	public void getCurrentVersion(HttpServletRequest request,
			HttpServletResponse response) {
		try {
			// Sorting by updateDate descending makes the first row the newest version; an empty
			// table writes no response.
			String hql = "from Version order by updateDate desc";
			List ls = DBUtil.find(hql);
			if (ls.size() > 0) {
				Version ver = (Version) ls.get(0);
				writeJSON(new RequestResultModel(true, ver.getVer()), response);
			}
		} catch (Exception e) {
			throwException("getVersion", e, response);
		}
	}

	/**
	 * 获取所有版本
	 * 
	 * @param request
	 * @param response
	 */
	public void queryPoList(HttpServletRequest request,
			HttpServletResponse response) {
		try {
			String hql = " from Version a where 1=1 ";
			// The count query is built from the same HQL, so the page total matches the rows
			// listed.
			String countHql = "select count(*) " + hql;
			Page page = DBUtil.queryData4Page(hql, countHql, null, request);
			writeJSON(new RequestResultModel(true, Helper.json
					.JSON_Object2String(page)), response);
		} catch (Exception e) {
			throwException("queryPoList:version", e, response);
		}
	}

	/**
	 * 检查更新
	 * 
	 * @param request
	 * @param response
	 */
	public void checkVersion(HttpServletRequest request,
			HttpServletResponse response) {
		try {
			RpcResultForm form = new RpcService().checkVersion();
			
			// A successful check returns "true" and anything else returns the up-to-date message;
			// both cases, and a connection failure, use success true, so clients tell them apart
			// by the message text.
			writeJSON(
					new RequestResultModel(true, (form.isSuccess() ? "true" : "已经是最新版本.")),
					response);
		} catch (Exception e) {
			writeJSON(new RequestResultModel(true, "升级服务器连接失败."), response);
		}
	}
	/**
	 * 获取更新包列表
	 * 
	 * @param request
	 * @param response
	 */
	public void getUpdateVersionList(HttpServletRequest request,
			HttpServletResponse response) {
		try {
			RpcResultForm form = new RpcService().getUpdateVersionList();
			// Only a successful result is saved, but the page is built from form.getData() either
			// way.
			if(form.isSuccess()){
				new VersionService().saveVersion(form.getData());
			}
			Page page = new Page(form.getData());
			writeJSON(new RequestResultModel(true, Helper.json
					.JSON_Object2String(page)), response);
		} catch (Exception e) {
			throwException("getUpdateVersionList", e, response);
		}
	}

	/**
	 * 打印更新进度
	 * 
	 * @param request
	 * @param response
	 */
	public void printUpdateProgress(HttpServletRequest request,
			HttpServletResponse response) {
		try {
			writeJSON(new RequestResultModel(true, VersionService.print()),
					response);
		} catch (Exception e) {
			throwException("printUpdateProgress", e, response);
		}
	}

	/**
	 * 开始升级
	 * 
	 * @param request
	 * @param response
	 */
	public void doStartUpdate(HttpServletRequest request,
			HttpServletResponse response) {  
		// The flag is set and the worker thread started, after which the request returns at once
		// with no body; progress is read later through printUpdateProgress.
		Const.SERVER_ACTIVE = 2;
		new Thread(new Runnable() {
			public void run() {
				// Steps run in a fixed order: stop flows, download, unzip, copy the patch folder,
				// delete temp files, record status, then apply the optional data file. Any
				// exception ends the run at that step.
				try {
					VersionService.reset();
					VersionService.addLog("更新程序开始...");

					new MuleService().stopAllMuleApp();
					VersionService.addLog("停止所有业务流程...");

					VersionService.addLog("开始下载更新包");
					RpcResultForm form = new RpcService().getUpdateVersionData();
					// A failed download logs the server message in a red HTML span and ends the
					// thread before any file is written.
					if (!form.isSuccess()) {
						VersionService.addLog("更新错误:<span style='color:red'>" + form.getMsg()
								+ "</span>");
						return;
					}
					VersionService.addLog("更新包下载完成");
					
					VersionService.addLog("开始解压更新包");
					// The package is saved under tempPath with a random name, and deleteOnExit
					// removes it when the JVM stops.
					File tmpFile = new File(Const.tempPath
							+ File.separatorChar + UUID.randomUUID().toString()
							+ ".zip");
					FileUtils.writeByteArrayToFile(tmpFile, form.getFile());
					tmpFile.deleteOnExit();

					File tmpFolder = Helper.getUpdateFolder();
					FileUtils.forceMkdir(tmpFolder);
					ZipHelper.unzip(tmpFile, tmpFolder);
					VersionService.addLog("更新包解压完成");

					VersionService.addLog("开始更新程序");

					// Only a top-level directory named exactly "patch" in the unzipped folder
					// matches; its contents are copied over appHome, replacing files that share a
					// path.
					File patch[] = tmpFolder.listFiles(new FilenameFilter() {

						@Override
						public boolean accept(File f, String name) {
							if (new File(f, name).isDirectory() && "patch".equals(name)) {
								return true;
							}
							return false;
						}
					});
					FileUtils.copyDirectory(patch[0],
							new File(Const.appHome)); 
					VersionService.addLog("程序更新完毕");

					VersionService.addLog("清除临时文件");
					 
					FileUtils.deleteDirectory(tmpFolder);

					VersionService.addLog("记录日志");
					 
					// The ids returned with the download are passed to updateVersionStatus.
					new VersionService().updateVersionStatus(form.getIds());
					File dataFile = new File(Const.appHome + Const.updateDataPath
							+ File.separatorChar + "data.properties");
					// The optional data.properties under appHome plus updateDataPath is loaded and
					// then force-deleted.
					if (dataFile.exists()) {

						VersionService.addLog("开始更新数据:");
						Properties prop = new Properties();
						FileInputStream in = new FileInputStream(Const.appHome + Const.updateDataPath
								+ File.separatorChar + "data.properties");
						// The stream is closed in finally even when load fails.
						try {
							prop.load(in);
						} finally {
							in.close();
						}
						Set keys = prop.keySet();
						Iterator it = keys.iterator();
						VersionService.addLog("数据更新完毕...");
						FileUtils.forceDelete(dataFile);
					}

					VersionService.addLog("更新程序结束,请重启服务器.");

				} catch (Exception e) {
					// The exception message is appended to the progress log, and the thread then
					// ends.
					VersionService.addLog("更新程序出错.." + e.getMessage());
				}
			}
		}).start();
	}
}
