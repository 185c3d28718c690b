/*
 * Serves the log screens. A POST names a handler in its "method" parameter, and that handler
 * queries, archives and deletes, resends or downloads records of transferred files, then writes
 * JSON or file content back. queryPoList builds an HQL filter from request parameters named after
 * the Logs fields, pages the result through LogUtil and passes non-empty pages through
 * FillService. clearLog streams the selected rows into gzip CSV archives before the delete runs.
 * doResendDocument copies backup files of outgoing logs into a target folder and marks them
 * resent. openDir finds a sent or received file and streams it, keeping received paths inside
 * their save folder.
 */
package com.ecom.eport.action;

import au.com.bytecode.opencsv.CSVWriter;

import com.ecom.core.annotation.ActionConfig;
import com.ecom.core.model.Page;
import com.ecom.core.model.RequestResultModel;
import com.ecom.eport.pojo.Logs;
import com.ecom.eport.pojo.SendFlow;
import com.ecom.eport.pojo.UploadLogsItem;
import com.ecom.eport.service.EportService;
import com.ecom.eport.service.FillService;
import com.ecom.extra.Const;
import com.ecom.extra.action.BaseAction;
import com.ecom.extra.util.CacheHelper;
import com.ecom.extra.util.Helper;
import com.ecom.extra.util.LogUtil;
import com.ecom.plugin.pojo.AS2AS3PluginConfigEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.compress.compressors.CompressorOutputStream;
import org.apache.commons.compress.compressors.CompressorStreamFactory;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.hibernate.CacheMode;
import org.hibernate.FlushMode;
import org.hibernate.ScrollMode;
import org.hibernate.ScrollableResults;
import org.hibernate.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ActionConfig(uri = "/logAction/*")
public class  LogAction extends BaseAction {

	private static final Logger	logger					= LoggerFactory.getLogger(LogAction.class);
		
	private static final long	serialVersionUID	= 1L; 
	
	/**
	 * Dispatches on the "method" parameter. An unknown or missing name matches no branch, so
	 * nothing is written. An exception that escapes a handler is answered with a failed
	 * RequestResultModel carrying its message.
	 */
	@Override
	protected void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		try {
			String method = this.getP("method", request);
			if (StringUtils.equals("queryPoList", method)) {
				queryPoList(request, response);
			} else if (StringUtils.equals("getLogsDetail", method)) {
				getLogsDetail(request, response);
			} else if (StringUtils.equals("clearLog", method)) {
				clearLog(request, response);
			} else if (StringUtils.equals("doResendDocument", method)) {
				doResendDocument(request, response);
			} else if (StringUtils.equals("openDir", method)) {
				openDir(request, response);
			} else if (StringUtils.equals("keepSession", method)) {
				keepSession(request, response);
			} 
		} catch (Exception e) {
			writeJSON(new RequestResultModel(false, e.getMessage()), response);
			logger.error("RegistAction doPost error", e);
		}
	}
	
	public void queryPoList(HttpServletRequest request,
			HttpServletResponse response) {
		try {
			// The "1=1" lets every later condition be appended the same way, as " and ...".
			String hql = " from Logs a where 1=1 ";
			List paraList = new ArrayList();
			// Each declared Logs field name is also read as a request parameter name, and a blank
			// parameter adds no condition.
			Field[] fs = Logs.class.getDeclaredFields();
			for (int i = 0; i < fs.length; i++) {								// 遍历field
				// Date fields are left out here because the createDate range is built from the
				// separate startDate and endDate parameters below.
				if ("Date".equals(fs[i].getType().getSimpleName()))				// skip date type
					continue;
				String fieldName = fs[i].getName();
				String value = getP(fieldName, request);
				if (StringUtils.isNotBlank(value)) {
					if ("direction".equals(fieldName)){
						// The comma-separated values are split and handed to
						// Helper.buildListParamter4Query, whose fragment is appended to the HQL
						// directly rather than through paraList.
						hql += Helper.buildListParamter4Query(fieldName, StringUtils.split(value, ","));
					} else if ("status".equals(fieldName)) {
						String s[] = StringUtils.split(value, ",");
						Integer sInt[] = new Integer[s.length];
						for (int j = 0; j < s.length; j ++){
							// A non-numeric entry, as in "1,x", makes parseInt throw, and the
							// request then ends in throwException.
							sInt[j] = Integer.parseInt(s[j]);
						}
						hql += Helper.buildListParamter4Query(fieldName, sInt);
					} else if ("pluginType".equals(fieldName)) {
						String s[] = StringUtils.split(value, ",");
						Integer sInt[] = new Integer[s.length];
						for (int j = 0; j < s.length; j ++){
							sInt[j] = Integer.parseInt(s[j]);
						}
						hql += Helper.buildListParamter4Query(fieldName, sInt);
					} else {
						// Any other field is matched as a substring, so the value abc is bound as
						// %abc% in the same order the placeholders are added.
						hql += " and " + fieldName + " like ?";
						paraList.add("%" + value + "%");
					}
				}
			}
			String startDate = getP("startDate", request);
			String startTime = getP("startTime", request);
			String endDate = getP("endDate", request);
			String endTime = getP("endTime", request);
			// Missing times default to the whole day, so a bare start date counts from 00:00:00
			// and a bare end date runs to 23:59:59.
			if (StringUtils.isBlank(startTime)){
				startTime = "00:00:00";
			}
			if (StringUtils.isBlank(endTime)){
				endTime = "23:59:59";
			}
			if (StringUtils.isNotBlank(startDate)) {
				hql += " and createDate >=?";
				startDate = startDate + " " + startTime;
				paraList.add(Helper.date.str2Time(startDate));
			}
			if (StringUtils.isNotBlank(endDate)) {
				hql += " and createDate <= ?";
				// An endDate that already has two colons, and so splits into three parts, is taken
				// as a full timestamp and endTime is not added; startDate gets no such check.
				if(endDate.split(":").length < 3){
					endDate = endDate + " " + endTime;
				}
				Date d = Helper.date.str2Time(endDate);
				paraList.add(d);
			}
			// The count query reuses the same filter text and the same paraList, so the total
			// matches the rows being paged.
			String countHql = "select count(*) " + hql;
			Page page = LogUtil.queryData4Page(hql, countHql, paraList, request);
			if (page.getRows().size() > 0){
				List ls = FillService.fillErrorLogs(page.getRows());
				page.setRows(ls);
			}
			writeJSON(page, response);
		} catch (Exception e) {
			throwException("queryPoList:logs", e, response);
		}
	}
	
	public void getLogsDetail(HttpServletRequest request,
			HttpServletResponse response) {
		try {
			String id = getP("id", request);
			// The record is loaded by the id from the request; its item rows are then fetched by
			// logs.getId().
			Logs logs = (Logs) LogUtil.get(Logs.class, id);
			String hql = "from LogsItem where logId=? order by createDate";
			List ls = LogUtil.find(hql, logs.getId());
			// Only the first UploadLogsItem, the one with the highest trans, is appended after the
			// LogsItem rows, which come in createDate order.
			hql = "from UploadLogsItem where logId=? order by trans desc";
			List ls2 = LogUtil.find(hql, logs.getId());
			if (ls2.size() > 0){
				UploadLogsItem po = (UploadLogsItem)ls2.get(0);
				ls.add(po);
			}
			Page page = new Page(ls);
			// The parent Logs record travels with the item rows in the page's userdata map under
			// the key "userdata".
			Map map = new HashMap();
			map.put("userdata", logs);
			page.setUserdata(map);
			writeJSON(page, response);
		} catch (Exception e) {
			throwException("getLogsDetail", e, response);
		}
	}

	public void clearLog(HttpServletRequest request,
			HttpServletResponse response) {
		try {
			// A blank ids parameter leaves the query without an id filter, so every Logs row is
			// archived and then deleted.
			String ids = getP("ids", request);
			// 所有记录
			String hql = "select sendId,receiveId,direction,fileName,fileSize,keyValues,businessType,createDate from Logs where 1=1 ";
			// idsA keeps the same ids as an Object array for the delete statement built after
			// archiving.
			Object[] idsA = null;
			// 选中记录
			if (StringUtils.isNotBlank(ids)) {
				String[] idsArr = ids.split(",");
				idsA = new Object[idsArr.length];
				for (int i = 0; i < idsArr.length; i++) {
					idsA[i] = idsArr[i];
				}
				hql += Helper.buildListParamter4Query("id", ids.split(","));
			}
			Session session = null;
			try {
				// 获得当前session
				session = LogUtil.currentSession();
				// 设置当前session的flush模式为手动
				session.setFlushMode(FlushMode.MANUAL);
				// 设置当前session的cache模式为忽略
				session.setCacheMode(CacheMode.IGNORE);
				// A forward-only scroll with fetch size Const.log_clear_size reads rows in chunks
				// instead of loading the whole table into memory.
				ScrollableResults results =session.createQuery(hql).setFetchSize(Const.log_clear_size).scroll(ScrollMode.FORWARD_ONLY);
				int index=0;
				List data = new ArrayList();
				while(results.next()){
					index++;
					// Each row becomes an eight-column CSV record, with column 7 turned from a
					// date into text by date2Str.
					String d[] = new String[8];
					d[0] = results.getString(0);
					d[1] = results.getString(1);
					d[2] = results.getString(2);
					d[3] = results.getString(3);
					d[4] = results.getString(4);
					d[5] = results.getString(5);
					d[6] = results.getString(6);
					
					d[7] = Helper.date.date2Str(results.getDate(7)); 
					
					data.add(d);
					
					// Clearing the session every 100 rows keeps Hibernate's first-level cache from
					// growing with the scroll.
					if(index%100==0)
						session.clear();//清除session缓存中的对象
					// Each full batch is written as GBK CSV through a new gzip stream from
					// Helper.getOsZip and the buffer is reset. If the batch size were 1000, 2500
					// rows would give two full batches here and a final 500 below.
					if(index%Const.log_clear_size==0){
						CompressorOutputStream out = new CompressorStreamFactory().createCompressorOutputStream(CompressorStreamFactory.GZIP, Helper.getOsZip());
						CSVWriter sw = new CSVWriter(new OutputStreamWriter(out, Charset.forName("GBK")));
						sw.writeAll(data);
						sw.close();
						data = new ArrayList();
					}
			    }
				session.clear();//清除session缓存中的对象
				if (!data.isEmpty()) {
					CompressorOutputStream out = new CompressorStreamFactory().createCompressorOutputStream(CompressorStreamFactory.GZIP, Helper.getOsZip());
					CSVWriter sw = new CSVWriter(new OutputStreamWriter(out, Charset.forName("GBK")));
					sw.writeAll(data);
					sw.close();
				}
				// The delete runs only after every archive write has finished. An exception while
				// archiving skips it and is rethrown to the outer handler.
				hql = "delete from Logs where 1=1 ";
				if (StringUtils.isNotBlank(ids)) {
					hql += Helper.buildListParamter4Query("id", idsA);
				}
				LogUtil.runHqlFast(hql);
			} catch (Exception e){
				e.printStackTrace();
				throw e;
			} finally {
				// The session is closed whether archiving and the delete succeed or fail.
				if (session != null){
					// 关闭session
					session.close();
				}
			}
			writeJSON(OK, response);
		} catch (Exception e) {
			throwException2("clearLog", e, response);
		}
	}

	/**
	 * 重发文件
	 * @param request
	 * @param response
	 */
	public void doResendDocument(HttpServletRequest request,
			HttpServletResponse response) {
		try {
			String ids = getP("ids", request);
			// num counts the records reported back as not sent again.
			int num = 0;
			if (StringUtils.isNotBlank(ids)) {
				List ls = new ArrayList();
				// 选中记录
				String[] idsArr = ids.split(",");
				Object[] idsA = new Object[idsArr.length];
				for (int i = 0; i < idsArr.length; i++) {
					idsA[i] = idsArr[i];
				}
				// Only outgoing records ('O') among the requested ids are loaded. Ids that match
				// nothing are neither resent nor counted.
				String hql = "from Logs where direction='O' "
						+ Helper.buildListParamter4Query("id", idsA);
				ls = LogUtil.find(hql);
				for (int i = 0; i < ls.size(); i++) {
					Logs log = (Logs) ls.get(i);
					// 发送备份文件
					File backupFile = Helper.getSendBackupFile(log);
					// A log whose backup file no longer exists is counted and skipped.
					if (backupFile.exists()) {
						File descFile = null;
						if ("PLUGIN_2".equals(log.getFlowId())) {		// AS2/AS3插件发送
							AS2AS3PluginConfigEntity config = CacheHelper.getAS2AS3PluginConfig();
							if (StringUtils.isNotBlank(config.getWorkDir())) {
								descFile = new File(config.getWorkDir() + File.separatorChar + log.getFileName()); 
								num++;
							} 
						} else {		// 发送流程发送
							SendFlow po = EportService.getSendFlowById(log.getFlowId());	
							// A normal send flow is used only when the SendFlow exists and the log
							// has not already been resent; otherwise the log is counted.
							if (po != null && !log.getIsReSend()) {
								descFile = new File(po.getSendFolder() + File.separatorChar + log.getFileName()); 
							} else {
								num++;
							}
						}
						// FileUtils.copyFile replaces any file of the same name in the target
						// folder. The log is then marked resent and saved, so a later request
						// counts it instead of copying it again.
						if (descFile != null) {
							FileUtils.copyFile(backupFile, descFile);
							log.setIsReSend(true);
							LogUtil.saveOrUpdate(log);
						}
					} else {
						num++;
					}
				}
			}
			// 提示信息
			if (num != 0) {
				writeJSON(new RequestResultModel(true, "操作成功，有"
						+ num+ "条已重发数据将不会再次发送"), response);
			} else {
				writeJSON(new RequestResultModel(true, "重发成功"), response);
			}
			
		} catch (Exception e) {
			throwException2("doStopAllFlow", e, response);
		}
		
	}
	
	public void openDir(HttpServletRequest request, HttpServletResponse response) {
		try {
			String logId = getP("logId", request);
			String sendId = getP("sendId", request);
			String fileName = getP("fileName", request);
			String direction = getP("direction", request);
			// A blank logId is answered with a plain-text "record not found" message instead of a
			// file.
			if (StringUtils.isNotBlank(logId)) {
				File file = null;
				Logs log = (Logs) LogUtil.get(Logs.class, logId);
				// The direction comes from the request, not from the stored log.
				if ("O".equals(direction)){			// 发送文件
					if (log != null){
						file = Helper.getSendBackupFile(log);
					}
				} else {									// 接收文件
					// getReceiveInfo gives the save folder for this sender in element 0, and the
					// requested fileName is resolved inside it.
					String [] receiveInfo = EportService.getReceiveInfo(sendId);
					String savePath = receiveInfo[0];
					file = new File(savePath + File.separatorChar + fileName);
					// A fileName that resolves outside savePath, such as one starting with "../",
					// leaves file null, and the plain-text "file not found" reply follows.
					if (!isInFolder(savePath, file)) {
						file = null;
					} else if (!file.exists()) {					// 接收文件不存在
						// A received file that is missing is looked for first as the error file of
						// a failed receive, then in the receive backup folder, which is keyed by
						// the log's createDate and logId.
						if (log != null && log.getStatus() != null && log.getStatus() == Const.TASK_STATUS_RECEIVE_FAILD) {
							file = Helper.getReceiveErrorFile(log);	// 接收失败
						} 
						if (!file.exists()) {				// 接收成功，但已删除的文件
							file = new File(Const.receiveBackupPath + Helper.getFolderPath(log.getCreateDate()) + logId);
						}
					}
				}
				if (file != null && file.exists()) {
					// The download is named with the fileName from the request, whichever location
					// the file was found in.
					downloadFile(response, new FileInputStream(file), fileName);
				} else {
					response.setContentType("text/html; charset=UTF-8");
					write("文件不存在.", response);
				}
			} else {
				response.setContentType("text/html; charset=UTF-8"); //设置响应类型及字符编码
				write("记录不存在.", response);
			}
		} catch (Exception e) {
			throwException2("下载失败", e, response);
		}
	}

	/**
	 * Writes OK and does nothing else.
	 */
	public void keepSession(HttpServletRequest request,
			HttpServletResponse response) {
		writeJSON(OK, response);
	}

	/**
	 * Both paths are made canonical, which resolves "..", before the prefix test. The trailing
	 * separator keeps folder /data/in from accepting /data/inbox/x.
	 */
	private static boolean isInFolder(String folder, File file) throws IOException {
		String base = new File(folder + File.separatorChar).getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base += File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}
	
}
