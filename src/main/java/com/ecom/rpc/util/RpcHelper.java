/*
 * Builds and sends the client's outgoing calls to two remote endpoints. The StartUp, TaskStart,
 * TaskRunning and TaskReport methods each fill a map with an action name and optional data3, then
 * pass it to send2EportX, which adds license and receiver details, serializes to JSON, encrypts
 * with KEY_E2, compresses and posts to the EPORTX_RPC address; these four catch and log any
 * exception. The license, version-check and upgrade calls instead marshal a Request to XML,
 * encrypt it with KEY_A2 and post it to the ECOM_SERVER address, leaving exceptions to the caller.
 */
package com.ecom.rpc.util;

import com.ecom.core.util.HttpClientCallback;
import com.ecom.core.util.HttpClientComponent;
import com.ecom.core.util.NetUtil;
import com.ecom.eport.pojo.Receiver;
import com.ecom.eport.pojo.SendFlow;
import com.ecom.eport.pojo.SystemConfig;
import com.ecom.eport.service.EportService;
import com.ecom.extra.Const;
import com.ecom.extra.util.ClientHelper;
import com.ecom.extra.util.Helper;
import com.ecom.key.util.KeyUtil;
import com.ecom.rpc.model.server.request.Data;
import com.ecom.rpc.model.server.request.Request;
import com.ecom.rpc.model.server.response.Response;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Rpc请求帮助类<br>
 */
public class RpcHelper {
	
	private static Log log = LogFactory.getLog(RpcHelper.class);	
		
	/**
	 * 向EportX服务器发送请求<br>
	 * 程序启动时调用<br>
	 * 
	 * 发送以下类型<br>
	 * Map key=data、data2、action、hinfo <br>
	 * String data2=userId和接收方名称<br>
	 */
	public static void sendStartUpRequest(){
		log.info("_r1 send");
		try {
			Map m = new HashMap();
			
			m.put("action","StartUp");
			
			 //获取hinfo
            try {
                // A failure to read hinfo is swallowed so the StartUp message is still sent, just
                // without that key.
                m.put("hinfo",ClientHelper.getHinfo());
            } catch (Exception ehinfo) {}
			
			send2EportX(m);
		} catch (Exception e) {
			log.error("_r1 error:"+e.getMessage());
		}
	}
	
	/**
	 * 向EportX服务器发送请求<br>
	 * 程序开始执行数据发送时调用，在新线程中发送<br>
	 * 
	 * 发送以下类型<br>
	 * Map key=data、data2、action <br>
	 * String data2=userId和接收方名称<br>
	 */
	public static void sendTaskStartRequest(){
		log.info("_r2 send");
		// The send runs on a new thread so the caller does not wait on the network; errors are
		// only logged inside that thread.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					Map m = new HashMap();
					
					m.put("action","TaskStart");
					
					send2EportX(m);
				} catch (Exception e) {
					log.error("_r2 error:"+e.getMessage());
				}
			}
		}).start();
		
	}
	
	/**
	 * 向EportX服务器发送请求<br>
	 * 程序运行时定时调用<br>
	 * 
	 * 发送以下类型<br>
	 * Map key=data、data2、data3、action <br>
	 * String data2=userId和接收方名称<br>
	 * Map data3=运行时间<br>
	 */
	public static void sendTaskRunningRequest(long time){
		try {
			log.info("_r3 send");
			Map m = new HashMap();
			
			m.put("action","TaskRunning");
			Map mm = new HashMap();
			// The running time travels as a long under data3.time.
			mm.put("time", time);
			
			m.put("data3",mm);
			
			send2EportX(m);
		} catch (Exception e) {
			log.error("_r3 error:"+e.getMessage());
		}
	}
	
	/**
	 * 向EportX服务器发送请求<br>
	 * 统计之前未统计日期的任务信息<br>
	 * 
	 * 发送以下类型<br>
	 * Map key=data、data2、data3、action <br>
	 * String data2=userId和接收方名称<br>
	 * Map data3是一个Map<br>
	 *  key=日期<br>
	 *  value=该日的统计列表<br>
	 */
	public static void sendTaskReportRequest(){
		try {
			log.info("_r4 send");
			Map m = new HashMap();
			
			m.put("action","TaskReport");
			
			Map result = ReportHelper.getTaskReport();
			
			m.put("data3",result);
			
			// Days are recorded as reported only after send2EportX returns without throwing; if
			// sending fails, the dates stay unrecorded and are collected again on the next call.
			send2EportX(m);
			//发送成功
			ReportHelper.saveReportStatus(result);		
		} catch (Exception e) {
			log.error("_r4 error:"+e.getMessage());
		}
	}
	
	/**
	 * Base64-encodes the raw license bytes into the XML request and returns true only when the
	 * decrypted response's success text is exactly "true".
	 */
	public static boolean sendLicenseRequest(byte[] licenseRequestData)  throws Exception{

		Request request = new Request();
		request.setAction("license-request");
		
		request.setData(new Data());
		request.getData().setProjectCode(Const.PROJECT_CODE);
		request.getData().setLicenseRequest(Base64.encodeBase64String(licenseRequestData));

		byte[] postData = Helper.xml.marshal2Byte(request);
		
		//发送post请求
		byte[] responstData = sendRequest(postData, true);
		//拿到responstData为license响应xml报文
		Response response =  (Response) Helper.xml.unmarshal(Response.class, responstData);
		return "true".equals(response.getSuccess());
		
	}
	
	/**
	 * 版本检查
	 * @return 升级包大小
	 * @throws Exception
	 */
	public static String upgradeCheck()  throws Exception{

		Request request = new Request();
		request.setAction("version-check");
		
		request.setData(new Data());
		request.getData().setProjectCode(Const.PROJECT_CODE);
		request.getData().setCurrentversion(Const.appVersionString);

		byte[] postData = Helper.xml.marshal2Byte(request);
		
		//发送post请求
		byte[] responstData = sendRequest(postData, true);
		
		Response response = Helper.xml.unmarshal(Response.class, responstData);
		// The upgrade size comes back as the server's string, not a parsed number.
		return response.getData().getUpgradeSize();
		
	}
	
	/**
	 * 获取升级包
	 * @param callback
	 * @return
	 * @throws Exception
	 */
	public static byte[] getUpgradeFile(HttpClientCallback callback) throws Exception{

		Request request = new Request();
		request.setAction("version-upgrade");
		
		request.setData(new Data());
		request.getData().setProjectCode(Const.PROJECT_CODE);
		request.getData().setCurrentversion(Const.appVersionString);

		byte[] postData = Helper.xml.marshal2Byte(request);
		
		//发送post请求
		HttpClientComponent h = new HttpClientComponent(Const.ECOM_SERVER_HOSTNAME, Const.ECOM_SERVER_PORT, Const.ECOM_SERVER_SCHEME, Const.ECOM_SERVER_CONTEXTPATH+"/public/eport/rpc/request");
		// Unlike sendRequest, this posts to the /public/eport/rpc/request path, passes a progress
		// callback, and returns the response bytes without decrypting them.
		byte[] responstData = h.sendRequest(KeyUtil.encryptByKey2(postData, Const.KEY_A2),callback);
		return responstData;
		
	}
	
	/**
	 * 检查服务器是否正常链接
	 * @return
	 */
	public static boolean check(){
		return new HttpClientComponent().check(Const.ECOM_SERVER_HOSTNAME, Const.ECOM_SERVER_PORT, Const.ECOM_SERVER_SCHEME, Const.ECOM_SERVER_CONTEXTPATH+"/public/check.jsp");
	}
	
	/**
	 * 向Server发送请求
	 * @param postData
	 * @param isDecryptResponse
	 * @return
	 * @throws Exception
	 */
	private static byte[] sendRequest(byte[] postData, boolean isDecryptResponse) throws Exception{

		HttpClientComponent h = new HttpClientComponent(Const.ECOM_SERVER_HOSTNAME, Const.ECOM_SERVER_PORT, Const.ECOM_SERVER_SCHEME, Const.ECOM_SERVER_CONTEXTPATH);
		// Outgoing data is always encrypted with KEY_A2; the reply is decrypted with the same key
		// only when asked, and every caller in this class asks.
		byte[] response = h.sendRequest(KeyUtil.encryptByKey2(postData, Const.KEY_A2));
		if(isDecryptResponse){
			response = KeyUtil.decryptByKey2(response, Const.KEY_A2);
			if(Const.isDebug){
				log.info(new String(response));
			}
			
		}
		return response;
		
	}
	
	/**
	 * 根据map采集数据，然后发送到远程服务器
	 * @param map
	 * @throws Exception
	 */
	private static void send2EportX(Map map) throws Exception{
		// Without a loaded license, the map carries no clientKey or data entry and only the
		// action, data2 and any data3 are sent.
		if(Const.licenseModel!=null){
			map.put("clientKey", Const.licenseModel.getKey());
			
			String licenseDate = Const.licenseModel.getLicensedate();
			// For license type T2 the stored date is a millisecond count, converted to a date
			// string; a non-numeric value throws NumberFormatException, which the public senders
			// log.
			if("T2".equals(Const.licenseModel.getLicensetype())){
				licenseDate = Helper.date.date2Str(new Date(new Long(licenseDate)));
			}
			
			// data joins mac, license type, license date, network info, app version and the
			// current time with semicolons.
			map.put("data", Const.licenseModel.getMac()+";"+Const.licenseModel.getLicensetype()+";"+licenseDate+";"+
					NetUtil.getNetworkInfo()+";"+Const.appVersionString+";"+
					Helper.date.time2Str(new Date()));
		}
		SystemConfig config = EportService.getSystemConfig2();
		
		StringBuilder sb = new StringBuilder();
		// data2 is the user id followed by ';' and then every receiver name across all send flows,
		// each followed by a space, for example "u1;alice bob ".
		if(config!=null){
			sb.append(config.getUserId()+";");
		}
		List<SendFlow> ls = EportService.getSendList();
		for(int i =0; i < ls.size(); i++){
			SendFlow po = ls.get(i);
			for(Iterator it = po.getReceiverSet().iterator(); it.hasNext();){
				Receiver r = (Receiver) it.next();
				sb.append(r.getName()+" ");
			}
		}
		
		map.put("data2", sb.toString());
		
		// The steps run JSON, then encryption with KEY_E2, then compression, so the receiver must
		// decompress before decrypting.
		byte[] bs = Helper.JSON_Object2bytes(map);
		
		bs = KeyUtil.encryptByKey2(bs, Const.KEY_E2);
		
		bs = Helper.compress.compress(bs);
		
		//request
		bs = new com.ecom.extra.util.HttpClientComponent().sendRequest(Const.EPORTX_RPC_HOSTNAME, Const.EPORTX_RPC_PORT, Const.EPORTX_RPC_SCHEME, Const.EPORTX_RPC_URI, bs, null);
		
		// The reply is logged as text and not otherwise checked.
		log.info("X="+new String(bs));
	}
	
	
}
