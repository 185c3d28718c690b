/*
 * Imports an uploaded licence file: every file part of the multipart request is passed to
 * ClientHelper.parseLicenseFile, and only if that call does not throw are its bytes written to
 * Const.libPath plus Const.license_file. The reply then depends on the licence type read from
 * Const.licenseModel, and the tray icon is enabled. Any failure sets Const.licenseError and
 * reports "import error".
 */
package com.ecom.eport.action;

import com.ecom.core.annotation.ActionConfig;
import com.ecom.core.model.RequestResultModel;
import com.ecom.extra.Const;
import com.ecom.extra.action.BaseAction;
import com.ecom.extra.service.ActionService;
import com.ecom.extra.util.ClientHelper;
import com.ecom.extra.util.Helper;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ActionConfig(uri = "/license/import/*")
public class LicenseAction extends BaseAction {
	private static final Logger logger = LoggerFactory.getLogger(RegistAction.class);
	private static final long serialVersionUID = 1L;

	protected void doPost(HttpServletRequest request, HttpServletResponse response)throws ServletException, IOException {
		try {
			request.setCharacterEncoding("utf-8");
			// 创建工厂类
			DiskFileItemFactory factory = new DiskFileItemFactory();
			//封装上传的数据成为一个java对象
			ServletFileUpload upload = new ServletFileUpload(factory);
			// 解析request,返回表单中的所有数据
			List<FileItem> list = upload.parseRequest(request);
			
			for (int i = 0; i < list.size(); i++) {
				FileItem item = list.get(i);
				// Plain form fields are skipped. Every file part is written to the same path, so
				// when several are sent the last one that parses wins.
				if (!item.isFormField()) {					
					byte[] license=IOUtils.toByteArray(item.getInputStream());
					ClientHelper.parseLicenseFile(license);
					FileUtils.writeByteArrayToFile(new File(Const.libPath+Const.license_file), license);
				}
			}
			
			// Types "1" and "3" give a plain success message. "T2" and the two trial types turn
			// the licence date, as milliseconds, into a formatted date, while "0" shows the date
			// text as it is. Any other type writes no message but still enables the tray icon.
			if ("1".equals(Const.licenseModel.getLicensetype())) {
				writeJSON(new RequestResultModel(true, "许可证导入成功."), response);	
			} else if ("T2".equals(Const.licenseModel.getLicensetype()) 
					|| "CLIENT_TRAIL".equals(Const.licenseModel.getLicensetype())
					|| "CLIENT_BATCH_TRAIL".equals(Const.licenseModel.getLicensetype())
					) {
				writeJSON(new RequestResultModel(true, "试用版许可证导入成功,有效期为:"+Helper.date.date2Str(new Date(new Long(Const.licenseModel.getLicensedate()))) ), response);
			} else if ("0".equals(Const.licenseModel.getLicensetype())) {
				writeJSON(new RequestResultModel(true, "试用版许可证导入成功,有效期为:"+Const.licenseModel.getLicensedate() ), response);
			} else if ("3".equals(Const.licenseModel.getLicensetype())) {
				writeJSON(new RequestResultModel(true, "许可证导入成功." ), response);
			}
			ActionService.doEnableTrayIcon();
		} catch (Exception e) {
			// The flag is set on any exception, including a failed parse or an upload that cannot
			// be read.
			Const.licenseError = true;
			throwException2("import error", e, response);
		}
	}
}
