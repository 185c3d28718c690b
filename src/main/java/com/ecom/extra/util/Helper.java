/*
 * Helper collects static helpers used across the exchange client: session user lookup, time
 * conversion, file naming and folder layout for sent, received, backup and error files, message-id
 * generation, DNS/IP fallback and license checks. Most methods read shared settings from Const or
 * the SystemConfig returned by EportService, and Mule-related helpers read or write outbound
 * message properties such as "SendForm", "originalFilename" and "copMsgId". The dated folders all
 * come from getFolderPath, so send, receive and backup paths share one year/month/day layout.
 */
package com.ecom.extra.util;

import com.ecom.core.util.CoreHelper;
import com.ecom.eport.exception.AppException;
import com.ecom.eport.pojo.Logs;
import com.ecom.eport.pojo.SysUser;
import com.ecom.eport.pojo.SystemConfig;
import com.ecom.eport.service.EportService;
import com.ecom.extra.Const;
import com.ecom.mule.model.ReceiveForm;
import com.ecom.mule.model.SendForm;
import com.ecom.mule.service.SignService;

import java.awt.Desktop;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URI;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.mule.api.MuleMessage;
import org.mule.api.transport.PropertyScope;
import org.mule.util.Base64;

public class Helper extends CoreHelper {
	private static Log log = LogFactory.getLog("Helper");
	public final static String DEFAULT_DATETIME_PATTERN = "yyyyMMddHHmmss";

	public static String getAppHome() {
		return getEXEHome()+File.separatorChar+"";
	}
	
//////////////////////
	public static SysUser getCurrentUser(HttpServletRequest request) {
		if (request == null) {
			return null;
		}
		return getCurrentUser(request.getSession());
	}
	/**
	 * Reads the user stored under "_SESSION_USER"; a session without that attribute yields null,
	 * and a null session is not handled here.
	 */
	public static SysUser getCurrentUser(HttpSession session) {
		return (SysUser) session.getAttribute("_SESSION_USER");
	}
	/** 为空时返回"-" */
	public static String fixNull(Object obj) {
		if (obj == null) {
			return "-";
		}
		return obj.toString();
	}
	/**得到指定时区的时间 */
    public static Date getGTMDate(Date date, String zone) {
        // Uses raw offsets only, so daylight saving is ignored; with a default zone of +8h and
        // zone "UTC" the difference is 28,800,000 ms and the returned Date is 8 hours earlier.
        int diffTime = TimeZone.getDefault().getRawOffset()
                - TimeZone.getTimeZone(zone).getRawOffset();
        long nowTime = date.getTime();
        long newNowTime = nowTime - diffTime;
        date = new Date(newNowTime);
        return date;
    }

    public static String buildClientUrl(String ip, SystemConfig config) {
    	if(config==null){
    		try {
				config = EportService.getSystemConfig2();
			} catch (Exception e) {
				e.printStackTrace();
			}
    	}
    	if(config==null){
    		return null;
    	}
        return "http://" + ip + ":" + config.getClientPort() + "/"
                + Const.DEFAULT_CLIENT_AS2_CONTEXTPATH;
    }
    
    
    public static File getAppFile(String name) throws FileNotFoundException{
    	File f = new File(Const.appHome + File.separatorChar + name);
    	return f;
    }

    public static void printException(Throwable e){
    	log.error("<>error",e);
    }
    public static void alertError() {
    	String cmd = "explorer "+Const.localServerUrl+"/error.jsp";
	}
    public static void alertKeyError() {
		try {
			Desktop.getDesktop().browse(new URI(Const.PAGE_KEY_ERROR));
		} catch (Exception e) {
		}
	}
    
    /**
     * Stores the current millisecond time in the shared Const.last_transform_time for other code
     * to read.
     */
    public static void setLastTransformerTime(){
    	Const.last_transform_time = System.currentTimeMillis();
    }
    
    
    /**
     * Only builds a path under tempPath/update named by the current millis; nothing is created on
     * disk.
     */
    public static File getUpdateFolder(){
    	File tmpFile = new File(Const.tempPath+"update"+File.separatorChar+System.currentTimeMillis());
    	return tmpFile;
    }
    /**
     * Never returns false: each failed check throws AppException instead. The certificate check
     * runs first, then a blank card password is rejected before SignService is asked to verify it,
     * where result[0] "false" means rejection and result[1] is used as the message.
     */
    public static boolean isAbleToStartFlow() throws Exception{
    	SystemConfig config = EportService.getSystemConfig();
    	if(config.getIsValidSign()&& Const.certFile==null){
    		throw new AppException("Config error:100001" );
    	}
    	//检查IC卡密码
    	if(config.getIsSignDoc() || config.getIsSendIcCard()){
    		if(StringUtils.isBlank(Const.cardPassword)){
    			throw new AppException("Config error:100002,不能启动流程,请检查IC卡密码是否已填写并保存.");
    		}
    		Object[] result = SignService.verifyPassword(Const.cardPassword);
    		if("false".equals(result[0]+""))
    			throw new AppException(result[1]+"");	
    	}
    	return true;
    }
    /**
     * Opens a new zip file in the logs folder, named by the current millis; the caller owns the
     * stream and must close it.
     */
    public static FileOutputStream getOsZip() throws FileNotFoundException{
    	return new FileOutputStream(new File(Const.appHome + File.separatorChar+"logs"+
    			File.separatorChar+System.currentTimeMillis()+".zip"));
    }
    
////////////////////////////////////////////////////////////////////////////
    public static String encodePassword(String password){
    	// Blank input gives null; the bytes use the platform default charset before Base64
    	// encoding.
    	if(StringUtils.isBlank(password)){
    		return null;
    	}
    	try{
    		return Base64.encodeBytes(password.getBytes());
    	}catch(IOException e){
    		e.printStackTrace();
    	}
    	return password;
    }
    /**
     * If Base64 decoding fails the input is returned unchanged, so a value that was never encoded
     * passes through as is.
     */
    public static String decodePassword(String password){
    	try{
    		return new String(Base64.decode(password));
    	}catch(Exception e){
    	}
    	return password;
    }
    
    public static String getTransformType() throws AppException{
    	// A null config gives null and a blank transfer type defaults to "AS".
    	SystemConfig config = EportService.getSystemConfig();
    	if(config == null){
    		return null;
    	}
    	if(StringUtils.isBlank(config.getTransferType())){
    		return "AS";
    	}
    	return config.getTransferType();
    }
    public static String getEportTime(){
    	// Produces UTC time in ISO form, e.g. "...T10:15:00Z", with the literal Z.
    	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    	formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    	return formatter.format(new Date());
    }
    public static Date formatEportTime(String date)throws ParseException{
    	// Parses the compact form yyyyMMdd'T'HHmmss in the JVM default time zone.
    	SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd'T'HHmmss");
    	return formatter.parse(date);
    }
    
    public static String getSendMsgId(MuleMessage message){
    	SendForm sendForm = (SendForm)message.getProperty("SendForm", PropertyScope.OUTBOUND);
		if(sendForm!=null){
			return sendForm.getMsgId();
		}
		return null;
    }
////////////////////发送相关///////////////////////////
    public static void generateBackupFileName(MuleMessage message){
    	//生成备份文件名称
		String fileName = (String)message.getProperty("originalFilename", PropertyScope.OUTBOUND);
		// The backup name is the message root id, a dash, then the original file name.
		message.setProperty("saveFileName", message.getMessageRootId()+"-"+fileName, PropertyScope.OUTBOUND);
    }
    /**
     * 为出错文件生成名称
     * @param message
     */
    public static void generateErrorFileName(MuleMessage message){
    	String fileName = (String)message.getProperty("originalFilename", PropertyScope.OUTBOUND);
		// Prefixing the current millis keeps repeated failures of the same file name from
		// colliding.
		message.setProperty("errorFileName", System.currentTimeMillis()+"-"+fileName, PropertyScope.OUTBOUND);
    }
    
    public static File getSendBackupFile(MuleMessage message){
    	SendForm sendForm = (SendForm)message.getProperty("SendForm", PropertyScope.OUTBOUND);
		if(sendForm!=null){
			return new File(sendForm.getBackupFilePath());
		}
		return null;
    }
    public static File getSendBackupFile(Logs log){
    	// Backup files live at backupPath plus the dated folder of the log's creation date, named
    	// by the log id with ".dat".
    	String backupFileName = getFolderPath(log.getCreateDate())+ log.getId()+".dat";
    	File f = new File(Const.backupPath + File.separatorChar + backupFileName);
    	return f;
    }
    public static File getSendErrorFile(MuleMessage message){
    	SendForm sendForm = (SendForm)message.getProperty("SendForm", PropertyScope.OUTBOUND);
		if(sendForm!=null){
			// The error path combines errorSendPath, the dated folder of the send form's creation
			// date, then the message id and original file name joined by a dash.
			return new File(Const.errorSendPath+getFolderPath(sendForm.getCreateDate())+sendForm.getMsgId()+"-"+sendForm.getOrginFileName());
		}
		return null;
    }
    
////////////////接收相关//////////////////////////
    public static String getReceiveErrorFilePath(){
    	return Const.errorInboundPath+getReceiveErrorFileContextPath();
    }
    public static String getReceiveErrorFileContextPath(){
    	return getFolderPath( new Date());
    }
    public static File getReceiveErrorFile(Logs log){
    	// Mirrors the send backup layout but under errorInboundPath with the ".dat.orgin" suffix.
    	String errorFileName = getFolderPath(log.getCreateDate()) + log.getId()+".dat.orgin";
    	File f = new File(Const.errorInboundPath + File.separatorChar + errorFileName);
    	return f;
    }
	/**
	 * 返回路径 /年/月/日/
	 * 
	 * @param date
	 * @return
	 */
	public static String getFolderPath(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Month and day are not zero-padded, so March 5 becomes separator, year, "3", "5", each
		// followed by a separator; the result starts and ends with a separator.
		return ""+File.separatorChar+c.get(Calendar.YEAR)+File.separatorChar+(c.get(Calendar.MONTH)+1)+File.separatorChar+c.get(Calendar.DAY_OF_MONTH)+File.separatorChar;
	}
	/**
	 * 得到年，月，日
	 * @param date
	 * @return
	 */
	public static int[] getYearMonthDay(Date date){
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Returns year, 1-based month and day of month in that order.
		return new int[]{c.get(Calendar.YEAR),c.get(Calendar.MONTH)+1,c.get(Calendar.DAY_OF_MONTH)};
	}
/////////////////////////////////////////////
	public static File getSendTmpFile(String id){
		
		// Ensures the outgoing temp folder exists; a failed mkdir is only printed, and the
		// returned .tmp file itself is not created.
		String s = Const.tempPath+"outgoing"+File.separatorChar;
		File f = new File(s);
		if(!f.exists()){
			try {
				FileUtils.forceMkdir(f);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		File tmpFile = new File(s+id+".tmp");
		return tmpFile;
	}
	public static boolean isBigFlow(long fileSize){
		return fileSize>Const.bigFileSize;
	}
	public static boolean isBigFlow(MuleMessage message){
		// Expects the inbound "fileSize" property to be set; the size is compared strictly against
		// Const.bigFileSize.
		Long fileSize = (Long)message.getInboundProperty("fileSize");
		return isBigFlow(fileSize.longValue());
	}
		/////////////////////COPMSGID/////////////////////////////
		public static String getCopMsgId(MuleMessage message){
			return (String)message.getOutboundProperty("copMsgId");
		}
		public static String generateCopMsgId(String userId)throws AppException{
			try{
				// The id is the user id, a 14-digit timestamp and a 4-digit sequence, e.g.
				// sequence 7 becomes "0007".
				String id = userId//用户号
				+date.date2Str(date.nowT(), DEFAULT_DATETIME_PATTERN)//日期时间
				+StringUtils.leftPad(generateCopMsgIdSeq()+"", 4, "0");//流水号
				return id;
			}catch(Exception e){
				throw new AppException("获得CopMsgId错误1",e);
			}
		}
		/**
		 * Same id as the one-argument form, also stored as the outbound "copMsgId" property so
		 * getCopMsgId can read it later.
		 */
		public static String generateCopMsgId(String userId,MuleMessage message)throws AppException{
			try{
				String id = generateCopMsgId(userId);
				message.setOutboundProperty("copMsgId", id);
				return id;
			}catch(Exception e){
				throw new AppException("获得CopMsgId错误2",e);
			}
		}
		//////////////////////////////////////////////////////
	public static File getReceiveFile(String savePath,ReceiveForm form){
		// A blank or literal "null" name is replaced by msgType (if any), a dash and a millisecond
		// timestamp.
		String fileName = form.getFileName();
		if(StringUtils.isBlank(fileName) || "null".equals(fileName)){
			fileName = "-"+date.date2Str(new Date(), "yyyyMMddHHmmssSSS");
			if(StringUtils.isNotBlank(form.getMsgType())){
				fileName = form.getMsgType()+fileName;
			}
		}else{
			// If the name resolves outside savePath, e.g. "../x.txt", only its last segment
			// "x.txt" is kept.
			if(!isWithinFolder(new File(savePath), new File(savePath + File.separatorChar + fileName))){
				fileName = new File(fileName).getName();
			}
			if(Const.isReceiveRename){
				// With receive renaming on, a "(uuid)" prefix keeps same-named files apart.
				fileName = "("+uuid()+")"+fileName;
			}
		}
		File saveFile = new File(savePath + File.separatorChar
				+ fileName);
		return saveFile;
	}
	/**
	 * A separator is appended to the base so a folder "in" does not match a sibling "inbox"; any
	 * IOException counts as outside.
	 */
	private static boolean isWithinFolder(File folder, File file){
		try{
			String base = folder.getCanonicalPath();
			if(!base.endsWith(File.separator)){
				base = base + File.separator;
			}
			return file.getCanonicalPath().startsWith(base);
		}catch(IOException e){
			return false;
		}
	}
//保存，如果文件名中带编号重新编号
	public static File getNextFileName(File saveFile){
			log.info(".check file name:"+saveFile.getPath());
		String savePath = saveFile.getParent();
		String fileName = saveFile.getName();
		///保存文件, 名称依次累加
		int index = 1;
		if(StringUtils.contains(fileName, "(") && StringUtils.contains(fileName,")")
				&& NumberUtils.isDigits(StringUtils.substringBeforeLast(StringUtils.substringAfterLast(fileName, "("), ")"))){
			try{
				String s = StringUtils.substringAfterLast(fileName, "(");
				s = StringUtils.substringBeforeLast(s, ")");
				index = Integer.parseInt(s);
				index++;
				if(StringUtils.contains(fileName,".")){
					String fileNamePix = StringUtils.substringBeforeLast(fileName,".");
					String fileNameSuffix = StringUtils.substringAfterLast(fileName,".");
					fileNamePix = StringUtils.substringBeforeLast(fileNamePix,"(");
					fileName = fileNamePix + "("+index+")."+fileNameSuffix;
				}else{
					fileName = StringUtils.substringBeforeLast(fileName,"(");
					fileName = fileName + "("+index+")";
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}else{
			if(StringUtils.contains(fileName,".")){
				String fileNamePix = StringUtils.substringBeforeLast(fileName,".");
				String fileNameSuffix = StringUtils.substringAfterLast(fileName,".");
				fileName = fileNamePix + "("+index+")."+fileNameSuffix;
			}else{
				fileName = fileName + "("+index+")";
			}
		}
		saveFile = new File(savePath + File.separatorChar
				+ fileName
				);
		return saveFile;
	}
	
	/**
	 * Returns true also when the path is missing or is a plain file.
	 */
	public static boolean checkFolderIsEmpty(String folder){
		File f = new File(folder);
		if(f.exists() && f.isDirectory()&&f.listFiles().length>0){
			return false;
		}
		return true;
	}
	/**
	 * Returns the value before incrementing, and resets to 0 only after handing out a value above
	 * 999: 999 leaves the counter at 1000, the next call returns 1000 and resets it. Synchronized
	 * on the class so concurrent callers get distinct values.
	 */
	private synchronized static int generateCopMsgIdSeq(){
    	int n = Const.copMsgIdSeq++;
    	if(n > 999){
    		Const.copMsgIdSeq = 0;
    	}
    	return n;
    }
	public static void saveErrorSendFile(File orginFile,String msgId){
		try {
			if (orginFile.exists()) {
				// The file is moved into errorSendPath under today's dated folder, prefixed with
				// the message id and an underscore; a missing source is ignored and any failure is
				// only logged.
				File errorFile = new File(Const.errorSendPath + Helper.getFolderPath(date.nowDate())
						+ msgId+"_"+orginFile.getName());
				if (!errorFile.getParentFile().exists()) {
					errorFile.getParentFile().mkdirs();
				}
				FileUtils.moveFile(orginFile, errorFile);
			}
		} catch (Exception e) {
			log.error("<--handle error error",e);
		}
	}
	
	/**
	 * If lookup fails or gives fewer than two addresses, up to four configured client IPs are used
	 * instead, de-duplicated through a HashSet so their order is not kept. When none are
	 * configured the DNS result, possibly null, is returned; all exceptions are swallowed.
	 */
	public static String[] getAllDNSIp(String host,boolean isDefault){
		String[] ss = null;
		try{
			InetAddress[] ias = InetAddress.getAllByName(host);
			ss = new String[ias.length];
			for(int i=0;i<ias.length;i++){
				ss[i]=ias[i].getHostAddress();
				log.info("getAllDNSIp:"+ss[i]);
			}
		}catch(Exception e){
		}
		try{
			if(ss==null||ss.length<2){
				SystemConfig sc = EportService.getSystemConfig2();
				Set set = new HashSet();
				if(StringUtils.isNotBlank(sc.getClientIp1()))
					set.add(sc.getClientIp1());
				if(StringUtils.isNotBlank(sc.getClientIp2()))
					set.add(sc.getClientIp2());
				if(StringUtils.isNotBlank(sc.getClientIp3()))
					set.add(sc.getClientIp3());
				if(StringUtils.isNotBlank(sc.getClientIp4()))
					set.add(sc.getClientIp4());
				log.info("getAllDNSIp default:"+set);
				if(set.size()>0){
					ss = new String[set.size()];
					Object[] obs = set.toArray();
					for(int i=0;i<obs.length;i++){
						ss[i]=obs[i].toString();
					}
				}
			}
		}catch(Exception e){
		}
		return ss;
	}
	public static int randomRange(int min,int max){
        Random random = new Random();   
        int s = random.nextInt(max)%(max-min+1) + min;   
        return s;
	}
	
	public static boolean isTrailLicense(){
		// Three license types count as trial; with no license loaded the answer is false.
		if(Const.licenseModel!=null && ("T2".equals(Const.licenseModel.getLicensetype())
				|| "CLIENT_TRAIL".equals(Const.licenseModel.getLicensetype())
				|| "CLIENT_BATCH_TRAIL".equals(Const.licenseModel.getLicensetype()))){
			return true;
		}
		return false;
	}
	public static String getTrailLicenseUserId(){
		if(isTrailLicense()){
			return Const.licenseModel.getMac();
		}
		return null;
	}
	
	public static byte[] JSON_Object2bytes(Object ob) throws JsonGenerationException, JsonMappingException, IOException {
		// Uses a new Jackson ObjectMapper on every call.
		ObjectMapper objectMapper = new ObjectMapper();
		return objectMapper.writeValueAsBytes(ob);
	}
	/**
	 * Runs the DNS lookup with fallback against one fixed host name.
	 */
	public static void main(String[] args) {
		Helper.getAllDNSIp("dxpas3.chinaport.gov.cn",true);
	}
}
