/*
 * Builds a license registration request for this machine and offers it for online sending or
 * download. doSave fills a Request with hardware data from ClientHelper, a signature over the CPU
 * id plus a timestamp salt, and the form's registration fields. It then marshals the Request to
 * XML, encrypts it with KeyUtil and writes it to a fixed file under the keystore path. doDownload
 * streams back whatever doSave last wrote to that file.
 */
package com.ecom.eport.action;

import com.ecom.core.annotation.ActionConfig;
import com.ecom.core.model.RequestResultModel;
import com.ecom.eport.model.license.request.Hinfo;
import com.ecom.eport.model.license.request.RegistInfo;
import com.ecom.eport.model.license.request.Request;
import com.ecom.extra.Const;
import com.ecom.extra.action.BaseAction;
import com.ecom.extra.util.ClientHelper;
import com.ecom.extra.util.Helper;
import com.ecom.key.util.KeyUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ActionConfig(uri = "/regist/*")
public class RegistAction extends BaseAction {

	private static final Logger logger = LoggerFactory.getLogger(RegistAction.class);
	private static final long serialVersionUID = 1L;

	/**
	 * Dispatches on "method"; another value writes nothing, and an exception that escapes is
	 * answered with a failed result.
	 */
	@Override
	protected void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		try {
			String method = this.getP("method", request);
			if (StringUtils.equals("save", method)) {
				doSave(request, response);
			} else if (StringUtils.equals("download", method)) {
				doDownload(request, response);
			}
			
		} catch (Exception e) {
			writeJSON(new RequestResultModel(false, e.getMessage()), response);
			logger.error("RegistAction doPost error", e);
		}
	}

	/**
	 * 生成注册文件registF
	 * 
	 * @param request
	 * @param response
	 */
	private void doSave(HttpServletRequest request, HttpServletResponse response) {
		try {
			String serverId = getP("serverId",request);
			String clientId = getP("clientId",request);
			String companyName = getP("companyName",request);
			String contactUser = getP("contactUser",request);
			String contactPhone = getP("contactPhone",request);
			String contactEmail = getP("contactEmail",request);
			String licenseType = getP("licenseType",request);
			String remark = getP("remark",request);
			// The salt is the current time in milliseconds as text. The same value is stored below
			// as the timestamp, so the request carries what was signed together with the CPU id.
			String salt = System.currentTimeMillis()+"";
			
			Request r = new Request();
			r.setHinfo(new Hinfo());
			@SuppressWarnings("rawtypes")
			Map m = ClientHelper.getHinfo();
			r.getHinfo().setCpu((String) m.get("cpu"));
			r.getHinfo().setMac((String) m.get("mac"));
			// Besides cpu and mac, the full hardware map is kept as a JSON string in "all".
			r.getHinfo().setAll(Helper.json.JSON_Object2String(m));
			// The signature covers the CPU id followed by the salt, made with KEY_D1 under the
			// configured alias and password, and is stored Base64-encoded.
			r.setSignD(Base64.encodeBase64String(KeyUtil.sign((r.getHinfo().getCpu()+salt).getBytes(), Const.KEY_D1, Const.key_alias, Const.key_password)));
			r.setRegistInfo(new RegistInfo());
			r.getRegistInfo().setServerId(serverId);
			r.getRegistInfo().setClientId(clientId);
			r.getRegistInfo().setCompanyName(companyName);
			r.getRegistInfo().setContactUser(contactUser);
			r.getRegistInfo().setContactEmail(contactEmail);
			r.getRegistInfo().setContactPhone(contactPhone);
			r.getRegistInfo().setLicenseType(licenseType);
			r.getRegistInfo().setRemark(remark);
			r.setTimestamp(salt);
			// KEY_D2 is embedded Base64-encoded in the request itself.
			r.setKeyD2(Base64.encodeBase64String(Const.KEY_D2));
			byte[] data = Helper.xml.marshal2Byte(Request.class, r);
			// The whole XML document is encrypted with KEY_A2, and the encrypted bytes are what
			// both the file and the online request carry.
			byte[] d = KeyUtil.encryptByKey2(data, Const.KEY_A2);
			File requestFile = new File(Const.keystorePath+File.separatorChar+Const.license_request_file);
			// writeByteArrayToFile replaces any earlier request file and creates missing parent
			// folders.
			FileUtils.writeByteArrayToFile(requestFile, d);
			logger.info("-R regist file generate success.");

			// Only a successful online send reports success. A failed send and the offline case
			// both return false with the same offline-request message.
			if (ClientHelper.checkOnlineRegist()) {														// 联网申请
				logger.info("-R online.");
				boolean flag = ClientHelper.sendOnlineRequest(d);
				if (flag) {
					writeJSON(new RequestResultModel(true, "您的申请已经发送,请注意查收您的注册邮箱,我们会尽快将回复发送给您."), response);
				} else {
					writeJSON(new RequestResultModel(false, "离线申请"), response);
				}
			} else {																					//离线申请
				writeJSON(new RequestResultModel(false, "离线申请"), response);
			}
			
			
		} catch (Exception e) {
			// Any failure while building, writing or sending is reported as a failed application
			// with the exception message.
			writeJSON(new RequestResultModel(false, "申请失败，" + e.getMessage()), response);
			logger.error("RegistAction doSave error", e);
		}
	}

	/**
	 * 下载注册文件 registF
	 * 
	 * @param request
	 * @param response
	 */
	private void doDownload(HttpServletRequest request,
			HttpServletResponse response) {
		try {
			// The whole file is read into memory before streaming and sent under its fixed name. A
			// missing file is only logged, and nothing is written to the response.
			File file = new File(Const.keystorePath+File.separatorChar+Const.license_request_file);
			byte[] bs = FileUtils.readFileToByteArray(file);
			InputStream is = new ByteArrayInputStream(bs);
			downloadFile(response, is, Const.license_request_file);
		} catch (Exception e) {
			logger.error("RegistAction doDownload error", e);
		}
	}
	
}
