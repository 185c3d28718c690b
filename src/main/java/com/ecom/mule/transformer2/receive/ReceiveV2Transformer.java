/*
 * A Mule transformer that turns a received document, named by the file id in the payload, into a
 * saved business file. It reads <fileId>.dat from the inbound temp folder and checks its signature
 * when the config requires it. It then parses the document into a ReceiveForm and asks
 * EportService for the target folder. The body is written to a .tmps temp file by one of three
 * routes, and that file is moved into place under a unique name. Response plugins run next and the
 * temp files are removed. The success log is written last, so any failure before it leaves no
 * success entry and keeps the .dat file.
 */
package com.ecom.mule.transformer2.receive;

import com.ecom.eport.exception.AppException;
import com.ecom.eport.pojo.SystemConfig;
import com.ecom.eport.service.EportService;
import com.ecom.eport.service.LogService;
import com.ecom.extra.Const;
import com.ecom.extra.util.Helper;
import com.ecom.extra.util.base64.Base64;
import com.ecom.mule.model.ReceiveForm;
import com.ecom.mule.service.ConverReceiverService;
import com.ecom.mule.service.SignService;
import com.ecom.plugin.service.PluginService;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import org.apache.commons.io.FileExistsException;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mule.api.MuleMessage;
import org.mule.api.transformer.TransformerException;
import org.mule.transformer.AbstractMessageTransformer;
import org.mule.util.FileUtils;

public class ReceiveV2Transformer extends AbstractMessageTransformer {

    private static Log log = LogFactory.getLog(ReceiveV2Transformer.class);

    @Override
    public Object transformMessage(MuleMessage message, String outputEncoding) throws TransformerException {
        // The payload must be the file id String; anything else fails this cast.
        String fileId = (String) message.getPayload();
        log.info("-->start flow: " + fileId);
        try {
            transformMessage(fileId);
        } catch (Exception e) {
            // Every failure, including AppException, reaches Mule wrapped in a
            // TransformerException.
            throw new TransformerException(this, e);
        }
        // The message is returned unchanged; the results are files on disk and log entries.
        return message;
    }

    private void transformMessage(String fileId) throws Exception {
        File orginDocFile = new File(Const.tempInboundPath + fileId + ".dat");
        SystemConfig systemConfig = EportService.getSystemConfig2();
        // A bad signature stops the flow before parsing, with code 500001.
        if (true == systemConfig.getIsValidSign()) {
            boolean b = SignService.validitySign(orginDocFile);
            if (!b) {
                throw new AppException("Document error:500001");
            }
        }
        // The size decides whether the body is streamed through the .tmpb file or held in memory
        // as bytes.
        boolean isBig = Helper.isBigFlow(orginDocFile.length());
        log.info(fileId + " isBig:" + isBig);
        ReceiveForm form = new ReceiveForm();
        //解析xml,获得正文
        String tempDefaultEncoding = null;
        File saveFile = null;
        try {
            log.info("-->go parse document:" + fileId);
            File base64File = new File(Const.tempInboundPath + fileId + ".tmpb");
            form.setOrignXmlFile(orginDocFile);
            form.setBodyFile(base64File);
            form.setIsBig(isBig);
            new ConverReceiverService(form).doConverReceiveDocument();
            log.info("-->parse finish:" + fileId);
        } catch (Exception e) {
            if (e instanceof AppException) {
                throw e;
            } else {
                // Parser errors that are not already AppException are wrapped with code 500006 and
                // the file id.
                throw new AppException("Document error:500006:" + fileId, e);
            }
        }
        EportService.getReceiveInfo(form);
        String saveFolder = form.getReceiveFolder();

        File temp = new File(saveFolder);
        if (!temp.exists()) {
            FileUtils.forceMkdir(temp);
        }
        tempDefaultEncoding = form.getDocEncoding();
        saveFile = Helper.getReceiveFile(saveFolder, form);
        form.setFileName(saveFile.getName());
        log.info("-->go save:" + fileId + ":" + form.getFileName());
        File saveTempFile = new File(Const.tempInboundPath + fileId + ".tmps");
        // Deletion on JVM exit is a fallback in case the explicit delete below is skipped.
        saveTempFile.deleteOnExit();
        // Big flows stream-decode the .tmpb file. A set encode decodes the bytes with it and
        // writes them in the document encoding, or with no charset argument when that is blank.
        // Otherwise the raw bytes are written.
        if (isBig) {
            generateBigDocument(saveTempFile, form, tempDefaultEncoding, fileId);
        } else if (StringUtils.isNotBlank(form.getEncode())) {
            try {
                if (StringUtils.isNotBlank(tempDefaultEncoding)) {
                    FileUtils.writeStringToFile(saveTempFile, new String(form.getBodyData(), form.getEncode()), tempDefaultEncoding);
                } else {
                    FileUtils.writeStringToFile(saveTempFile, new String(form.getBodyData(), form.getEncode()));
                }
            } catch (Exception e) {
                throw new AppException("Document error:500007", e);
            }
        } else {
            FileUtils.writeByteArrayToFile(saveTempFile, form.getBodyData());
        }

        // The name may change when the target exists, so the form is updated before the plugins
        // and the success log use it.
        saveFile = saveFile(form, fileId, saveTempFile, saveFile, true);
        form.setFileName(saveFile.getName());

        //处理回执
        if (Const.isCheckBGDResponse) {//检查BGD是否需要回执
            // Both response plugins receive the final saved file, not the temp copy.
            PluginService.saveBGDResponse(saveFile, form);
        }
        if (Const.isCheckXCDResponse) {//检查XCD是否需要回执
            PluginService.saveXCDResponse(saveFile, form);
        }

        if (saveTempFile.exists()) {
            if (!Const.isDebug) {
                saveTempFile.delete();
            }
        }
        try {
            if (orginDocFile.exists()) {
                if (!Const.isDebug) {
                    orginDocFile.delete();
                }
            }
        } catch (Exception e) {
            if (!Const.isDebug) {
                // If deleting the original throws, outside debug mode it is removed when the JVM
                // exits.
                orginDocFile.deleteOnExit();
            }
        }
        LogService.addReceiveSuccessLog(form, fileId);
        log.info("-->flow finish:" + fileId);
    }

    private void generateBigDocument(File saveTempFile, ReceiveForm form, String tempDefaultEncoding, String logId) throws AppException {
        try {
            // An empty body file means parsing produced no content, and this fails with code
            // 500008.
            if (form.getBodyFile().length() == 0) {
                throw new AppException("Document error:500008");
            }
            log.info("-->start to decode.");
            try {
                decodeBigBase64(form.getBodyFile(), saveTempFile, form.getEncode(), tempDefaultEncoding);
            } catch (Exception e) {
                throw new AppException("Document error:500009:" + e.getMessage(), e);
            }
            log.info("-->decode finish.");
        } finally {
            // Runs on success and on failure, so outside debug mode the Base64 temp body is always
            // removed.
            if (form.getBodyFile().exists()) {
                if (!Const.isDebug) {
                    form.getBodyFile().delete();
                }
            }
        }
    }

    /**
     * A backup failure is only logged and never stops the move. The backup path is
     * receiveBackupPath, then the date folder, then logId. Returns the file saved to: saveFile, or
     * the next free numbered name when saveFile exists.
     */
    private File saveFile(ReceiveForm form, String logId, File saveTempFile, File saveFile, boolean isBackUp) throws AppException {
        try {
            // Only the first call backs up; the rename retry passes false so that the backup is
            // not copied again.
            if (isBackUp) {
                if (Const.isReceiveBackUp) {
                    //备份文件，增加try以免失败
                    File receiveBackupFile = new File(Const.receiveBackupPath + Helper.getFolderPath(new Date()) + logId);
                    log.info("-->receive back:" + receiveBackupFile.getPath());
                    // The third argument keeps the temp file's modification date on the backup.
                    FileUtils.copyFile(saveTempFile, receiveBackupFile, true);
                }
            }
        } catch (Exception e1) {
            log.error("-->backup receive error", e1);
        }
        try {
            org.apache.commons.io.FileUtils.moveFile(saveTempFile, saveFile);
            return saveFile;
        } catch (FileExistsException fe){
            log.info("-->rename file saveFile:" + saveFile.getPath());
            saveFile = Helper.getNextFileName(saveFile);
            return saveFile(form, logId, saveTempFile, saveFile, false);
        }catch (Exception e) {
            // Other move errors stop the flow with code 500010, and the temp file stays in place.
            throw new AppException("Document error:500010:" + e.getMessage(), e);
        }
    }

    public static void main(String[] args) {
        File f1 = new File("/Users/demo/Public/eport/temp/aaa/z58098c1b_2e30665");
        File f2 = new File("/Users/demo/Public/eport/temp/aaa/2.txt");
        try {
            // Manual check of the move and rename path: the form is not used, backup is off, and
            // an existing second file sends the call through getNextFileName.
            new ReceiveV2Transformer().saveFile(null, "", f1, f2, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void decodeBigBase64(File bodyFile, File saveTempFile, String encode, String tempDefaultEncoding) throws IOException {
        BufferedInputStream input = null;
        FileOutputStream output = null;
        try {
            input = new BufferedInputStream(new FileInputStream(bodyFile));
            output = new FileOutputStream(saveTempFile);
            // Charset conversion is used only when both encodings are set; otherwise the decoded
            // bytes are written as they are.
            if (StringUtils.isNotBlank(encode) && StringUtils.isNotBlank(tempDefaultEncoding)) {
                Base64.decode(input, output, encode, tempDefaultEncoding);
            } else {
                Base64.decode(input, output);
            }
        } finally {
            // Both streams are closed quietly, output first, so an error while closing does not
            // hide a decode error.
            IOUtils.closeQuietly(output);
            IOUtils.closeQuietly(input);
        }
    }
}
