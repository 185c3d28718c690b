/*
 * Exchanges encrypted XML messages with a remote server for client registration, checks, resource
 * download and version updates. Each public method creates an RpcResultForm, sets any request
 * flags on it, and passes a template path, an endpoint path and an IXmlHandler callback to
 * executeRequest. executeRequest fills the template with hardware and client values, encrypts and
 * Base64-encodes it, posts it, then decodes, decrypts and parses the reply. The callback runs only
 * when the reply's data element has no error child. Any exception is caught in the public method,
 * and its message is stored on the form.
 */
package com.ecom.eport.service;

import com.ecom.eport.exception.AppException;
import com.ecom.eport.exception.RpcException;
import com.ecom.eport.model.ClientForm;
import com.ecom.eport.model.RpcResultForm;
import com.ecom.eport.pojo.SystemConfig;
import com.ecom.extra.Const;
import com.ecom.extra.util.ClientHelper;
import com.ecom.extra.util.Helper;
import com.ecom.extra.util.ZipUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.mule.util.Base64;

public class RpcService {

	public void userOnline(String clientUrl) {
		
	}
	
	public void userOffline() {
		
	}

	public RpcResultForm clientRegist(final String hubKey,final String companyName,String phone,String email){
		RpcResultForm form = new RpcResultForm();
		try {
			// The flag must be set before the call, because executeRequest reads it from this same
			// form object.
			form.setFirst(true);
			// The company name is Base64-encoded from its platform-default bytes, and a null phone
			// or email becomes an empty string. hubKey is passed explicitly because supplying any
			// placeholder pairs skips the default hub key substitution in executeRequest.
			form = executeRequest("/model/client-register.xml", "/rpc/client/register",form,new IXmlHandler() {
				@Override
				public RpcResultForm execute(Document doc,RpcResultForm form) throws AppException,
						RpcException {

					Element clientIdE = doc.getRootElement().element("data").element("clientId");
					Element privateKeyE = doc.getRootElement().element("data").element("privateKey");
					Element ipE = doc.getRootElement().element("data").element("ip");
					Element macE = doc.getRootElement().element("data").element("mac");
					Element hubE = doc.getRootElement().element("data").element("hub");
					// A missing hub element yields an empty string instead of null.
					String hub = hubE == null ? "" : hubE.getTextTrim();
					
					return form;
				}
			},new String[] { "${companyName}", Base64.encodeBytes(companyName.getBytes()) },new String[] { "${phone}", phone==null?"":phone },new String[] { "${email}", email==null?"":email },new String[] { "${hubKey}", hubKey });
		} catch (Exception e) {
			generateExceptionForm(form, e);
		}
		return form;
	}
	
	public RpcResultForm clientCheck(){
		RpcResultForm form = new RpcResultForm();
		try {
			form = executeRequest("/model/client-check.xml", "/rpc/client/check",form ,new IXmlHandler() {
				@Override
				public RpcResultForm execute(Document doc,RpcResultForm form) throws AppException,
						RpcException {
					Element resultE = doc.getRootElement().element("data").element("result");
					// A missing result element makes getXmlData return null, so success becomes
					// false; only the exact decoded text true counts as success.
					form.setSuccess("true".equals(getXmlData(resultE)));
					return form;
				}
			});
		} catch (Exception e) {
			generateExceptionForm(form, e);
		}
		return form;
	}
	
	public RpcResultForm getClientResouce(){
		RpcResultForm form = new RpcResultForm();
		try {
			form = executeRequest("/model/client-resource.xml", "/rpc/client/resource",form ,new IXmlHandler() {
				@SuppressWarnings("rawtypes")
				@Override
				public RpcResultForm execute(Document doc,RpcResultForm form) throws AppException,
						RpcException {
					Element resourceE = doc.getRootElement().element("data").element("resource");
					// The resource element holds Base64 text, which is decoded here into the
					// archive bytes handed to ZipUtils.
					byte[] resource = getXmlDataByte(resourceE);
					
					InputStream is = new ByteArrayInputStream(resource);
					try {
						Map resMap = ZipUtils.unzip(is);
						// The unzipped map is merged into the shared static Const.resMap, where
						// entries overwrite existing keys of the same name.
						Const.resMap.putAll(resMap);
					} catch (Exception e) {
						throw new AppException("资源文件解压错误.",e);
					}
					
					return form;
				}
			});
		} catch (Exception e) {
			generateExceptionForm(form, e);
		}
		return form;
	}
	
	public RpcResultForm checkVersion(){
		RpcResultForm form = new RpcResultForm();
		try {
			form = executeRequest("/model/version-check.xml", "/rpc/version/check",form,new IXmlHandler() {
				@Override
				public RpcResultForm execute(Document doc,RpcResultForm form) throws AppException,
						RpcException {
					Element resultE = doc.getRootElement().element("data").element("result");
					
					// As in clientCheck, success is true only when the decoded result text equals
					// true.
					form.setSuccess("true".equals(getXmlData(resultE)));
					return form;
				}
			});
		} catch (Exception e) {
			generateExceptionForm(form, e);
		}
		return form;
	}
	
	public RpcResultForm getUpdateVersionList(){
		RpcResultForm form = new RpcResultForm();
		try {
			form = executeRequest("/model/version-list.xml", "/rpc/version/list",form ,new IXmlHandler() {
				@SuppressWarnings({ "rawtypes", "unchecked" })
				@Override
				public RpcResultForm execute(Document doc,RpcResultForm form) throws AppException,
						RpcException {
					
					Element dataE = doc.getRootElement().element("data");
					// Each item child becomes one map of strings, and a missing child element
					// stores null under its key. Two item elements give a list of two maps with
					// keys id, ver, verIndex, fileSize, createDate and desc, the same keys
					// VersionService.saveVersion reads.
					List item = dataE.elements("item");
					List ls = new ArrayList();
					for (int i = 0; i < item.size(); i++) {
						Element e = (Element)item.get(i);
						Element idE = e.element("id");
						Element verE = e.element("ver");
						Element verIndexE = e.element("verIndex");
						Element fileSizeE = e.element("fileSize");
						Element createDateE = e.element("createDate");
						Element descE = e.element("desc");
						
						Map m = new HashMap();
						m.put("id", getXmlData(idE));
						m.put("ver", getXmlData(verE));
						m.put("verIndex", getXmlData(verIndexE));
						m.put("fileSize", getXmlData(fileSizeE));
						m.put("createDate", getXmlData(createDateE));
						m.put("desc", getXmlData(descE));
						ls.add(m);
					}
					form.setData(ls);
					return form;
				}
			});
		} catch (Exception e) {
			generateExceptionForm(form, e);
		}
		return form;
	}
	
	public RpcResultForm getUpdateVersionData(){
		RpcResultForm form = new RpcResultForm();
		try {
			// Marks the reply as large so that executeRequest decrypts it with
			// decryptBigFileByPublicKey; it must be set before the call.
			form.setBigRequest(true);
			form = executeRequest("/model/version-get.xml", "/rpc/version/get",form ,new IXmlHandler() {
				@SuppressWarnings("rawtypes")
				@Override
				public RpcResultForm execute(Document doc,RpcResultForm form) throws AppException
				{
					Element fileE = doc.getRootElement().element("data").element("file");
					// The file content is kept as raw decoded bytes, without the charset
					// conversion that getXmlData applies.
					byte[] bs = getBigXmlDataByte(fileE);
					form.setFile(bs);
					
					Element idsE = doc.getRootElement().element("data").element("versionIds");
					// versionIds is read as decoded text and stored unchanged on the form.
					String ids = getXmlData(idsE);
					form.setIds(ids);
					
					return form;
				}
			});
		} catch (Exception e) {
			generateExceptionForm(form, e);
		}
		return form;
	}
	
	/**
	 * Sends one request and returns the form after the handler has run, or with success false and
	 * the error text when the reply carries an error element. Each modelValue entry is a
	 * two-element array of placeholder and replacement, applied in order after the standard client
	 * placeholders.
	 */
	@SuppressWarnings("rawtypes")
	private RpcResultForm executeRequest(String modelPath, String requestUrl,RpcResultForm form, IXmlHandler handle,
			String[]... modelValue) throws AppException, RpcException {
		ClientForm clientForm = new ClientForm();
		String model = null;
		try {
			// Hardware info supplies the cpu and mac values plus a JSON copy of the whole map. A
			// failure anywhere in this block, including reading the template file, becomes an
			// AppException.
			Map hinfo = ClientHelper.getHinfo();
			clientForm.setHid((String) hinfo.get("cpu"));
			clientForm.setMac((String) hinfo.get("mac"));
			clientForm.setHinfo(Helper.json.JSON_Object2String(hinfo));
			clientForm.setIp(ClientHelper.getCurrentClientIp());
			clientForm.setClientId(Const.clientId);
			clientForm.setHubKey(Const.licenseKey);
			clientForm.setVerIndex(String.valueOf(Const.appDocumentVersion));
			File f = Helper.getAppFile(modelPath);
			model = FileUtils.readFileToString(f);
			model = StringUtils.replace(model, "${hid}", clientForm.getHid());
			model = StringUtils.replace(model, "${hinfo}", clientForm.getHinfo());
			model = StringUtils.replace(model, "${mac}", clientForm.getMac());
			model = StringUtils.replace(model, "${ip}", clientForm.getIp());
			model = StringUtils.replace(model, "${clientId}",clientForm .getClientId());
			model = StringUtils.replace(model, "${verIndex}", clientForm.getVerIndex());
			model = StringUtils.replace(model, "${encode}", Const.SYSTEM_ENCODING);
		} catch (Exception e) {
			throw new AppException("请求报文模版组装错误.",e);
		}
		// With no pairs, the stored license key fills ${hubKey}. With pairs, ${hubKey} is replaced
		// only if one of the pairs names it, as clientRegist does.
		if (modelValue.length > 0) {
			for (int i = 0; i < modelValue.length; i++) {
				String[] v = modelValue[i];
				model = StringUtils.replace(model, v[0], v[1]);
			}
		} else {
			model = StringUtils.replace(model, "${hubKey}",clientForm.getHubKey());
		}
		HttpClient httpclient = null;
		String data = null;
		Document doc = null;
		model = StringUtils.replace(model, "${timestamp}", System.currentTimeMillis() + "");
		if (!form.isFirst()) {
			
		}
		
		// The filled template is a fragment, so it is wrapped in a root element with an XML
		// declaration before encryption.
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
		xml += "<root>";
		xml += model;
		xml += "</root>";
		if (Const.isDebug) {
			System.out.println(xml);
		}
		// The whole message is encrypted with the server public key, and the result is
		// Base64-encoded to form the request body.
		byte[] bs = SecurityService.encryptFileByPublicKey(xml.getBytes(),Const.serverPublicKey);
		try {
			xml = Base64.encodeBytes(bs);
		} catch (Exception e) {
			throw new AppException("报文编码错误", e);
		}
		
		SystemConfig config = EportService.getSystemConfig2();
		// Without a configured server URL, no request is made and null is returned. The public
		// methods assign that null to their form and return it.
		if(config==null || StringUtils.isBlank(config.getEcomServerUrl()))
			return null;
		try {
			// A new client is created for each call, and its connection manager is shut down in
			// finally even when the post fails.
			httpclient = getHttpClient();
			HttpPost post = new HttpPost(config.getEcomServerUrl() + requestUrl);
			post.setEntity(new StringEntity(xml, "UTF-8"));
			HttpResponse response = httpclient.execute(post);
			InputStream is = response.getEntity().getContent();
			byte[] bs2 = Helper.conver.converInputStream2Bytes(is);
			data = new String(bs2);
		} catch (Exception e) {
			throw new RpcException("远程请求错误",e);
		} finally {
			if (httpclient != null)
				httpclient.getConnectionManager().shutdown();
		}

		if (Const.isDebug) {
			System.out.println("-->response:" + data);
		}
		
		bs = Base64.decode(data);
		
		// Large replies go through decryptBigFileByPublicKey, which decrypts only the first 12800
		// bytes and appends the rest unchanged.
		if (form.isBigRequest()) {
			bs = SecurityService.decryptBigFileByPublicKey(bs, Const.serverPublicKey);
		} else {
			bs = SecurityService.decryptFileByPublicKey(bs, Const.serverPublicKey);
		}
		
		// Debug output covers only replies under one million bytes and is abbreviated to 200
		// characters.
		if (Const.isDebug && bs.length<1000000) {
			System.out.println(StringUtils.abbreviate(new String(bs), 200));
		}
		
		try {
			SAXReader reader = new SAXReader();
			// DOCTYPE declarations are rejected, so a reply that contains one fails to parse and
			// raises AppException.
			reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			doc = reader.read(new ByteArrayInputStream(bs));
		} catch (Exception e) {
			throw new AppException("报文解析错误.", e);
		}
		
		if (doc == null)
			throw new AppException("报文解析为空.");
		
		// Every reply needs a data element. Without one this line throws NullPointerException,
		// which the public caller catches and records as the form message.
		Element errorE = doc.getRootElement().element("data").element("error");
		
		if (errorE != null) {
			form.setSuccess(false);
			// The error text is decoded the same way as other values, and the handler is skipped.
			form.setMsg(getXmlData(errorE, true));
			return form;
		}
		form.setSuccess(true);
		// Success is set before the handler runs, so a handler may override it, as clientCheck
		// does.
		form = handle.execute(doc,form);
		return form;
	}
	
	/**
	 * 解析xml节点数据
	 * 根据编码自动转换为字符串
	 */
	private String getXmlData(Element e,boolean... isPlainTxt) throws AppException {
		// Null input returns null. Otherwise the Base64 bytes become text using the charset named
		// in the element's encode attribute, or the platform default when there is none. An
		// unknown charset name becomes an AppException.
		try{
			if (e == null)
				return null;
			Attribute attr = e.attribute("encode");
			if (attr != null) {
				String encode = attr.getValue();
				return new String(getXmlDataByte(e, isPlainTxt), encode);
			}
			return new String(getXmlDataByte(e, isPlainTxt));
		}catch(UnsupportedEncodingException ex){
			throw new AppException("报文转码错误",ex);
		}
	}
	
	/**
	 * 解析大报文中的内容
	 * 直接使用BASE64解码
	 */
	private byte[] getBigXmlDataByte(Element e) throws AppException {
		// A missing element returns null, which getUpdateVersionData then stores as the form file.
		if (e == null)
			return null;
		String value = e.getTextTrim();
		byte[] bs = Base64.decode(value);
		return bs;
	}
	
	/**
	 * 解析xml节点数据
	 * 返回BASE64解码后的字节
	 */
	private byte[] getXmlDataByte(Element e,boolean... isPlainTxt) throws AppException {
		// A missing element returns null. Otherwise the text is taken through getTextTrim before
		// Base64 decoding.
		if (e == null)
			return null;
		String value = e.getTextTrim();
		byte[] bs = Base64.decode(value);
		if(isPlainTxt.length!=0 && isPlainTxt[0]==false){
		}
		return bs;
	}
	
	/**
	 * Connection attempts time out after 30000 ms and reads after 120000 ms, which allows time for
	 * large version downloads.
	 */
	private HttpClient getHttpClient() {
		HttpClient httpclient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 30000);
		HttpConnectionParams.setSoTimeout(httpclient.getParams(), 120000);
		return httpclient;
	}
	
	/**
	 * Stores the exception message on the form and prints the exception; success and the other
	 * fields keep whatever values they already had.
	 */
	private RpcResultForm generateExceptionForm(RpcResultForm form ,Throwable e) {
		form.setMsg(e.getMessage());
		Helper.printException(e);
		return form;
	}
	
	/**
	 * Callback that turns a parsed reply into form fields. executeRequest calls it only after
	 * finding no error element, with success already set to true.
	 */
	interface IXmlHandler {
		public RpcResultForm execute(Document doc,RpcResultForm form) throws AppException,RpcException;
	}

}
