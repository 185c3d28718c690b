/*
 * Gathers static helpers for a JavaFX client: loading classpath images, caching 32x32 file-type
 * icons, and placing sprite backgrounds on nodes through CSS style classes and background-position
 * offsets. It also reads entries from Const.resMap and chooses flow document names by
 * Const.appDocumentVersion. Its larger part moves settings between the database and files:
 * doExportSetting writes JSON with the keys SystemConfig, SendFlow and ReceiveFlow, and
 * doImportSetting reads those same keys back. Both import paths call clearSetting before saving,
 * so an import replaces the stored configuration and flows rather than merging with them. Shared
 * state, including the icon cache, lives in static fields.
 */
package com.ecom.extra.util;

import com.ecom.core.util.DBUtil;
import com.ecom.eport.model.SystemConfigModel.SystemConfigModel;
import com.ecom.eport.pojo.Keyword;
import com.ecom.eport.pojo.ReceiveFlow;
import com.ecom.eport.pojo.Receiver;
import com.ecom.eport.pojo.SendFlow;
import com.ecom.eport.pojo.SystemConfig;
import com.ecom.eport.service.EportService;
import com.ecom.extra.Const;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.stage.Stage;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 资源IO处理
 */
public class ResHelper {
	private static Log log = LogFactory.getLog(ResHelper.class);
	public static double SCREEN_WIDTH = 1000;
	public static double SCREEN_HEIGHT = 600;
	public static Stage stage;
	
	public static BufferedImage trayImage = null;
	
	/**
	 * 文件图标缓存
	 */
	public static Map fileIconMap = new HashMap();

	public static ImageView getImage(String name) {
		return new ImageView(new Image(getResource(name)));
	}

	public static String getResource(String name) {
		// Class.getResource resolves a name without a leading slash relative to this class's
		// package and returns null when nothing is found, so a missing resource ends in a
		// NullPointerException here, and getImage inherits that.
		return ResHelper.class.getResource(name).toExternalForm();
	}
	
	/**
	 * 获取图标
	 * @param iconName
	 * @return
	 */
	public static Image getIcon(String iconName) {
		Image img = null;
		
		// Lowercasing makes both the cache key and the file name case-insensitive, so "PDF" and
		// "pdf" share one entry and both load /icon/pdf.png; a null name throws here.
		iconName = iconName.toLowerCase();
		
		if (fileIconMap.containsKey(iconName)) {
			return (Image) fileIconMap.get(iconName);
		}
		
		InputStream is = ResHelper.class.getResourceAsStream("/icon/" + iconName + ".png");
		
		// A missing icon returns null and is not cached, so every later call for that name probes
		// the classpath again.
		if (is != null) {
			// Scales to fit 32x32 keeping the aspect ratio, with smooth filtering; this
			// constructor reads the stream fully, which is why the stream can be closed on the
			// next line.
			img =  new Image(is, 32, 32, true, true);
			IOUtils.closeQuietly(is);
			fileIconMap.put(iconName, img);
		}
		return img;
	}
	
	/**
	 * 文件spirite
	 * 该单位是像素
	 */
	public static void setFileTypePostion(Node node, String iconName) {
		// Names match case-insensitively and the first matching group wins; any name not listed,
		// such as "mp4", falls through to the unknown-type offset at the end.
		iconName = iconName.toLowerCase();
		// setStyle replaces the node's whole inline style each call, so only the latest position
		// applies.
		node.getStyleClass().add("fileTypePostion");
		
		if ("doc".equals(iconName) || "docx".equals(iconName)) {
			node.setStyle("-fx-background-position: -56px 0px");
			return;
		}
		
		if ("xls".equals(iconName) || "xlsx".equals(iconName)) {
			node.setStyle("-fx-background-position: -84px 0px");
			return;
		}
		
		if ("png".equals(iconName) || "gif".equals(iconName)
				|| "jpg".equals(iconName) || "jpeg".equals(iconName) || "bmp".equals(iconName)) {
			node.setStyle("-fx-background-position: -28px -28px");
			return;
		}
		
		if ("exe".equals(iconName) || "mis".equals(iconName)) {
			node.setStyle("-fx-background-position: -224px -28px");
			return;
		}
		
		if ("rar".equals(iconName) || "zip".equals(iconName)) {
			node.setStyle("-fx-background-position: -56px -28px");
			return;
		}
		
		if ("ppt".equals(iconName)) {
			node.setStyle("-fx-background-position: 0px 0px");
			return;
		}
		
		if ("mp3".equals(iconName)) {
			node.setStyle("-fx-background-position: -140px 0px");
			return;
		}
		
		if ("wmv".equals(iconName) || "avi".equals(iconName)) {
			node.setStyle("-fx-background-position: -112px 0px");
			return;
		}
		
		//文件夹
		if ("file".equals(iconName) || "folder".equals(iconName)) {
			node.setStyle("-fx-background-position: -196px -28px");
			return;
		}
		
		//TXT
		if ("txt".equals(iconName)) {
			node.setStyle("-fx-background-position: 0px -28px");
			return;
		}
		
		if ("pdf".equals(iconName)) {
			node.setStyle("-fx-background-position: -168px 0px");
			return;
		}
		
		if ("flv".equals(iconName)) {
			node.setStyle("-fx-background-position: -252px 0px");
			return;
		}
		
		//未知类型
		node.setStyle("-fx-background-position: -168px -28px");
	}
	
	/**
	 * setIconsPostion
	 * @param node
	 * @param iconName
	 */
	public static void setIconsPostion(Node node, String iconName)
	{
		// Only the exact lowercase name "forlder" gets its own offset; every other name shares the
		// unknown-type offset that setFileTypePostion also uses.
		iconName = iconName.toLowerCase();
		node.getStyleClass().add("iconsPostion");
		if( "forlder".equals(iconName) )
		{
			node.setStyle("-fx-background-position: -266px -39px");
			return;
		}
		//未知类型
		node.setStyle("-fx-background-position: -168px -28px");
	}

	/**
	 * 这里是设置Button的定位
	 * 
	 * @param node
	 * @param name
	 */
	public static void setButtonPostion(Node node, String name) {
		// Clearing first drops all previous style classes, the node's default ones included, so
		// calling again with a new name, for example switching "upload" to "upload-1", does not
		// stack classes.
		node.getStyleClass().clear(); //先清除原有样式
		
		node.getStyleClass().add("button-size");
		// Prefixes are tested in order and case-sensitively; StringUtils.startsWith and contains
		// are null-safe, so a null name skips every branch and gets the default class at 0px
		// -34px. A hyphen anywhere picks the alternate variant: "upload" gives -172px 0px,
		// "upload-1" gives -86px 0px.
		if (StringUtils.startsWith(name, "upload")) {
			node.getStyleClass().add("add-uploadButtonPostion");
			
			if (StringUtils.contains(name, "-")) {
				 node.setStyle("-fx-background-position: -86px 0px");
			} else {
				node.setStyle("-fx-background-position: -172px 0px");
			}
			return;
		}

		if (StringUtils.startsWith(name, "refresh")) {
			node.getStyleClass().add("refreshPostion");
			
			if (StringUtils.contains(name, "-")) {
				node.setStyle("-fx-background-position: -86px 0px");
			} else {
				node.setStyle("-fx-background-position: 0px 0px");
			}
			return;
		}

		if (StringUtils.startsWith(name, "new")) {
			node.getStyleClass().add("add-uploadButtonPostion");
			
			if (StringUtils.contains(name, "-")) {
				 node.setStyle("-fx-background-position: -86px -34px");
			} else {
				node.setStyle("-fx-background-position: 0px -34px");
			}
			return;
		}
		
		// From here on the look comes only from style classes, with an -over- class for hyphenated
		// names; no inline position is set, and an earlier inline style remains because clear()
		// touches classes, not the style property.
		if (StringUtils.startsWith(name, "download")) {
			if (StringUtils.contains(name, "-")) {
				node.getStyleClass().add("download-over-btn");
			} else {
				node.getStyleClass().add("download-btn");
			}
			return;
		}
		
		if (StringUtils.startsWith(name, "selectall")) {
			if (StringUtils.contains(name, "-")) {
				node.getStyleClass().add("selectall-over-btn");
			} else {
				node.getStyleClass().add("selectall-btn");
			}
			return;
		}
		
		if (StringUtils.startsWith(name, "auth")) {
			if (StringUtils.contains(name, "-")) {
				node.getStyleClass().add("auth-over-btn");
			} else {
				node.getStyleClass().add("auth-btn");
			}
			return;
		}
		
		if (StringUtils.startsWith(name, "extractable")) {
			if (StringUtils.contains(name, "-")) {
				node.getStyleClass().add("extractable-over-btn");
			} else {
				node.getStyleClass().add("extractable-btn");
			}
			return;
		}
		
		if (StringUtils.startsWith(name, "outlink")) {
			if (StringUtils.contains(name, "-")) {
				node.getStyleClass().add("outlink-over-btn");
			} else {
				node.getStyleClass().add("outlink-btn");
			}
			return;
		}
		
		if (StringUtils.startsWith(name, "reName")) {
			if (StringUtils.contains(name, "-")) {
				node.getStyleClass().add("reName-over-btn");
			} else {
				node.getStyleClass().add("reName-btn");
			}
			return;
		}

		node.getStyleClass().add("defaultButtonPostion");
		if (StringUtils.contains(name, "-")) {
			node.setStyle("-fx-background-position: -86px -34px");
		} else {
			node.setStyle("-fx-background-position: 0px -34px");
		}
	}

	
	/**
	 * 解析后的资源内容
	 * @param is
	 * @return
	 * @throws Exception
	 */
	public static String decodeSecurityResource(InputStream is) throws Exception {
		// Reads the stream to text through Helper.conver, then encodes and decodes it again with
		// the platform default charset before returning it.
		String text = Helper.conver.converInputStream2String(is);
		
		byte[] bytes = text.getBytes();
		return new String(bytes);
	}
	

	/**
	 * 获取数据
	 * 
	 * @param name
	 * @return
	 * @throws IOException
	 */
	public static String getResString2(String name) throws IOException {
		// Const.resMap values are raw byte arrays keyed by resource name; they are decoded with
		// the platform default charset, and an absent name gives null rather than an exception.
		byte[] bytes = (byte[]) Const.resMap.get(name);
		if (bytes != null)  
			return new String(bytes);
		return null;
	}
	
	/**
	 * isResEmpty
	 * @return
	 */
	public static boolean isResEmpty() {
		return Const.resMap.isEmpty();
	}
	
	
	/**
	 * 获取发送文件资源名称
	 * @return
	 */
	public static String getSendFlowResName() {
		// Only versions 1 and 2 are mapped; any other Const.appDocumentVersion returns null, so
		// callers must handle a missing name.
		if (Const.appDocumentVersion == 1) {
			return "flow_send_v1.md";
		} else if (Const.appDocumentVersion == 2) {
			return "flow_send_v2.md";
		}
		return null;
	}
	
	/**
	 * 获取接收文件资源名称
	 * @return
	 */
	public static String getReveiveFlowResName() {
		// Same version rule as getSendFlowResName: anything but 1 or 2 yields null.
		if (Const.appDocumentVersion == 1) {
			return "flow_receive_v1.md";
		} else if (Const.appDocumentVersion == 2) {
			return "flow_receive_v2.md";
		}
		return null;
	}
	
	/**
	 * allFlow
	 * @return
	 */
	public static String getAllFlowResName() {
		return "flow_all.md";
	}
	
	/**
	 * 导入配置文件
	 * @param settingFile
	 * @return
	 * @throws Exception
	 */
	public static boolean doImportSetting(File settingFile) throws Exception {
		// A missing file returns false without touching the database; an existing but blank file
		// skips all parsing and clearing, yet still returns true and is scheduled for deletion.
		if (!settingFile.exists()) return false;
		
		log.info("得到配置文件,开始还原...");
		String json = FileUtils.readFileToString(settingFile, "UTF-8");
		if (StringUtils.isNotBlank(json)) {
			// config is saved even when the file has no SystemConfig key, so such an import leaves
			// one freshly constructed SystemConfig in place of the old one.
			SystemConfig config = new SystemConfig();
			List receiveFlowList = new ArrayList();
			List sendFlowList = new ArrayList();
			
			// The top-level object is read into a plain map; the "version" entry that
			// doExportSetting writes is not consulted here.
			Map map = Helper.json.JSON_String2Object(json, HashMap.class);
			List list = null;
				
			//系统配置
			if (map.containsKey("SystemConfig"))
			{
				Object systemConfigObj = map.get("SystemConfig");
				// Serializing the nested map back to JSON and parsing it again turns it into a
				// typed SystemConfigModel that BeanUtils can copy from.
				String jsonStr = Helper.json.JSON_Object2String(systemConfigObj);
				SystemConfigModel systemConfig = Helper.json.JSON_String2Object(jsonStr, SystemConfigModel.class);
				// The id a fresh SystemConfig carries is saved before copying and restored after,
				// so the id from the file is discarded; the same keep-the-new-id pattern is used
				// below for every receiver, keyword, send flow and receive flow.
				String id = config.getId();
				BeanUtils.copyProperties(config, systemConfig);
				config.setId(id);
			}
			
			//发送信息
			if (map.containsKey("SendFlow"))
			{
				List sendFlowObj = (List) map.get("SendFlow");
				String jsonStr = Helper.json.JSON_Object2String(sendFlowObj);
				// Each element of receiverSet and keywordSet is then re-serialized and parsed as
				// Receiver or Keyword, which yields typed objects whatever form this list
				// conversion left them in.
				list = Helper.json.JSON_String2List(jsonStr, SendFlow.class);
				
				for (int i = 0; i < list.size(); i++)
				{
					SendFlow sourceFlow = (SendFlow) list.get(i);
					SendFlow sendFlow = new SendFlow();
					
					//处理Receiver-Set
					Iterator receiverIt = sourceFlow.getReceiverSet().iterator();
					Set receiverSet = new HashSet();
					while (receiverIt.hasNext()) {
						String receiverJson = Helper.json.JSON_Object2String(receiverIt.next());
						Receiver receiver = Helper.json.JSON_String2Object(receiverJson, Receiver.class);
						
						Receiver newReceiver = new Receiver();
						String receiverId = newReceiver.getId();
						BeanUtils.copyProperties(newReceiver, receiver);
						newReceiver.setId(receiverId);
						receiverSet.add(newReceiver);
					}
					// The rebuilt set replaces the contents of sourceFlow's set in place, and this
					// must happen before the copy at the end of the loop so sendFlow receives the
					// re-identified receivers; BeanUtils.copyProperties copies references, so both
					// flows then share the same set objects.
					sourceFlow.getReceiverSet().clear();
					sourceFlow.getReceiverSet().addAll(receiverSet);
					
					//处理Keyword-Set
					Iterator keywordIt = sourceFlow.getKeywordSet().iterator();
					Set keywordSet = new HashSet();
					while (keywordIt.hasNext()) {
						String keywordJson = Helper.json.JSON_Object2String(keywordIt.next());
						Keyword keyword = Helper.json.JSON_String2Object(keywordJson, Keyword.class);
						
						Keyword newKeyword = new Keyword();
						String keywordId = newKeyword.getId();
						BeanUtils.copyProperties(newKeyword, keyword);
						newKeyword.setId(keywordId);
						keywordSet.add(newKeyword);
					}
					sourceFlow.getKeywordSet().clear();
					sourceFlow.getKeywordSet().addAll(keywordSet);
					
					String sid = sendFlow.getId();
					BeanUtils.copyProperties(sendFlow, sourceFlow);
					sendFlow.setId(sid);
					sendFlowList.add(sendFlow);
				}
			}
			
			//处理接收
			if (map.containsKey("ReceiveFlow"))
			{
				List receiveFlowObj = (List) map.get("ReceiveFlow");
				String jsonStr = Helper.json.JSON_Object2String(receiveFlowObj);
				list = Helper.json.JSON_String2List(jsonStr, ReceiveFlow.class);
				
				for (int i = 0; i < list.size(); i++)
				{
					ReceiveFlow sourceReceiveFlow = (ReceiveFlow) list.get(i);
					ReceiveFlow receiveFlow = new ReceiveFlow();
					
					String rid = receiveFlow.getId();
					BeanUtils.copyProperties(receiveFlow, sourceReceiveFlow);
					receiveFlow.setId(rid);
					receiveFlowList.add(receiveFlow);
				}
			}

			
			// Parsing and copying all finish before this call, so a failure in them leaves the
			// stored settings untouched; from here old rows are deleted and new ones saved in the
			// order config, send flows, receive flows.
			clearSetting();
			
			DBUtil.saveOrUpdate(config); 
			for (int i = 0; i < sendFlowList.size(); i++) {
				DBUtil.saveOrUpdate(sendFlowList.get(i));
			}
			for (int j = 0; j < receiveFlowList.size(); j++) {
				DBUtil.saveOrUpdate(receiveFlowList.get(j));
			}
		}
		// deleteOnExit only schedules removal for when the JVM exits normally; the file stays on
		// disk until then.
		settingFile.deleteOnExit();
		
		return true;
	}
	
	/**
	 * 导入excel配置
	 * @param settingFile
	 * @return
	 * @throws Exception
	 */
	public static boolean doImportExcelSetting(File settingFile) throws Exception
	{
		// Same contract as doImportSetting for a missing file: false and no database change.
		if (!settingFile.exists()) return false;
		
		log.info("得到配置文件,开始还原...");
		
		// ls is a list of rows, each row a list of cells; the casts below rely on this shape.
		List ls = ExcelHelper.readExcel2List(settingFile);
		log.info(ls.size());
		// Rows 1 through 9 are read by fixed position, each value taken from cell 1 with null
		// becoming "" and whitespace trimmed; row 0 and cell 0 are never read.
		if( ls.size() > 0 )
		{
			List item1 = (List)ls.get( 1 );	//用户编码
			List item2 = (List)ls.get( 2 ); //服务器编码
			List item3 = (List)ls.get( 3 ); //服务器地址
			List item4 = (List)ls.get( 4 ); //客户端IP
			List item5 = (List)ls.get( 5 ); //客户端端口
			List item6 = (List)ls.get( 6 ); //帐号
			List item7 = (List)ls.get( 7 ); //密码
			List item8 = (List)ls.get( 8 ); //接收客户名称
			List item9 = (List)ls.get( 9 ); //业务编码
			
			String userId = item1.get( 1 )==null?"":item1.get( 1 ).toString().trim();
			String serverId = item2.get( 1 )==null?"":item2.get( 1 ).toString().trim();
			String serverAddress = item3.get( 1 )==null?"":item3.get( 1 ).toString().trim();
			String clientIp = item4.get( 1 )==null?"":item4.get( 1 ).toString().trim();
			String clientPort = item5.get( 1 )==null?"":item5.get( 1 ).toString().trim();
			String userName = item6.get( 1 )==null?"":item6.get( 1 ).toString().trim();
			String password = item7.get( 1 )==null?"":item7.get( 1 ).toString().trim();
			String receiver = item8.get( 1 )==null?"":item8.get( 1 ).toString().trim();
			String businessType = item9.get( 1 )==null?"":item9.get( 1 ).toString().trim();
			
			// Seven of the nine values go into SystemConfig; the receiver name becomes a single
			// Receiver, and businessType a single SendFlow holding that receiver.
			SystemConfig config = new SystemConfig();
			config.setUserId( userId );
			config.setServerId( serverId );
			config.setServerAddress( serverAddress );
			config.setClientIp( clientIp );
			config.setClientPort( clientPort );
			config.setUserName( userName );
			config.setUserPassword( password );
			
			Receiver rc = new Receiver();
			rc.setName( receiver );
			Set set = new HashSet();
			set.add( rc );
			
			SendFlow sf = new SendFlow();
			sf.setBusinessType( businessType );
			sf.setReceiverSet( set );
			
			//清空原来的配置
			clearSetting();
			
			//保存新的配置
			DBUtil.saveOrUpdate(config);
			// No ReceiveFlow is written, so after clearSetting this import leaves none stored.
			DBUtil.saveOrUpdate(sf);
		}
		
		settingFile.deleteOnExit();
		
		log.info("还原结束");
		return true;
	}

	/**
	 * 导出配置文件
	 * @return
	 * @throws Exception
	 */
	public static File doExportSetting() throws Exception {
		// Writes to a fixed setting.json under Const.configPath, overwriting any earlier export;
		// the keys match those doImportSetting reads, plus "version".
		File settingFile = new File( Const.configPath + File.separatorChar + "setting.json");
		SystemConfig config = EportService.getSystemConfig();
		SystemConfigModel configModel = new SystemConfigModel();
		// The entity's properties are copied into a SystemConfigModel, the same type
		// doImportSetting parses this section as.
		BeanUtils.copyProperties(configModel, config);
		List ls = new ArrayList();
		
		Map content = new HashMap();
		content.put( "version", Const.appVersion);
		content.put( "SystemConfig", configModel);

		ls = EportService.getSendList();
		content.put( "SendFlow", ls);

		ls = EportService.getReceiveList();
		content.put( "ReceiveFlow", ls);
		
		// FileUtils.writeStringToFile creates missing parent directories and replaces any existing
		// content.
		FileUtils.writeStringToFile(settingFile, Helper.json.JSON_Object2String(content), "UTF-8");
		
		return settingFile;
	}

	/**
	 * 清除原有信息
	 * @throws Exception
	 */
	public static void clearSetting() throws Exception {
		// SystemConfig and ReceiveFlow are removed by a single bulk HQL delete each, while send
		// flows are loaded and deleted one entity at a time through DBUtil.delete.
		String hql = "delete from SystemConfig";
		DBUtil.runHql(hql);
		
		hql = "from SendFlow";
		List ls = DBUtil.find(hql);
		for (int i = 0; i < ls.size(); i++) {
			SendFlow flow = (SendFlow) ls.get(i);
			DBUtil.delete(flow);
		}
		
		hql = "delete from ReceiveFlow";
		DBUtil.runHql(hql);
	}
	
}
