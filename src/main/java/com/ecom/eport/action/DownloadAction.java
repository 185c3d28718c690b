package com.ecom.eport.action;

import com.ecom.core.action.CoreAction;
import com.ecom.core.annotation.ActionConfig;
import com.ecom.core.model.RequestResultModel;
import com.ecom.eport.pojo.Logs;
import com.ecom.extra.util.Helper;
import com.ecom.extra.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ActionConfig(uri = "/download/*")
public class DownloadAction extends CoreAction {
    private static final Logger logger = LoggerFactory.getLogger(DownloadAction.class);

    private static final long serialVersionUID = 1L;

    /**
     * Other method values write nothing; exceptions become a failure JSON with the message and are
     * logged.
     */
    protected void doPost(HttpServletRequest req, HttpServletResponse rs) throws ServletException, IOException {
        try {
            String method = super.getP("method", req);
            if (StringUtils.equals("downloadLocal", method)) {
                downloadLocal(req, rs);
            }
        } catch (Exception e) {
            writeJSON(new RequestResultModel(false, e.getMessage()), rs);
            logger.error("DownloadAction doPost error", e);
        }
    }

    public void downloadLocal(HttpServletRequest req, HttpServletResponse rs) throws Exception {
        try {
            String id = super.getP("id", req);
            Logs log = (Logs) LogUtil.get(Logs.class, id);
            File backupFile = Helper.getSendBackupFile(log);
            if (!backupFile.exists()) {
                writeJSON(new RequestResultModel(false, "error"), rs);
                return;
            }
            InputStream inputStream = new FileInputStream(backupFile);
            String fileName = log.getFileName();
            // Re-reads the GBK bytes as ISO-8859-1 so each byte passes into the header unchanged.
            // A two-character Chinese name takes 4 GBK bytes and becomes 4 Latin-1 characters.
            fileName = new String(fileName.getBytes("GBK"), "ISO8859_1");
            // Clears any buffered output and headers before the file headers are set.
            rs.reset();
            rs.setContentType("multipart/form-data");
            rs.setHeader("Content-Disposition", "attachment; filename=\"" + fileName + "\"");

            // For a file stream, available() gives the bytes remaining, so a 200 KB file is copied
            // through a single 200 KB buffer.
            int chunk = inputStream.available();// 每次写入客户端数据量大小，根据服务器环境作调整
            // An empty file (0) or one of 60 MiB or more falls back to a 1 MiB buffer.
            if (chunk == 0 || chunk >= 60 * 1024 * 1024) {
                chunk = 1024 * 1024;
            }
            byte[] buffer = new byte[chunk];// 每次写入数组
            int length = -1;
            ServletOutputStream outputStream = rs.getOutputStream();// 从response对象中得到输出流，准备下载
            try {
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
            } finally {
                // The input is closed even if writing fails; an IOException anywhere in the method
                // is only printed.
                inputStream.close();
            }
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
