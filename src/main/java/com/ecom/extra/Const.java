/*
 * Holds the application's process-wide settings as public static, non-final fields: server
 * endpoints, timeouts and polling intervals, feature switches, license and key data, status codes
 * and relative directory and file names. Any code can read or overwrite them, and every reader
 * sees the same shared value. Several URL and path fields are built from other fields when the
 * class initialises, so they keep the values those fields had at that moment. Changing
 * console_port or libPath later does not rebuild the strings derived from them.
 */
package com.ecom.extra;

import com.ecom.core.CoreConst;
import com.ecom.eport.model.license.file.License;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Const extends CoreConst {
	public static String defaultTheme="blue";

	// 联系电话
	public static String first_telphone="";
	public static String second_telphone="";
	
	/**
	 * Starts as null, so readers must cope with a missing version string.
	 */
	public static String appVersionString = null;
	public static Integer appDocumentVersion = 2;
	public static Integer appVersion = 2;
	/**
	 * The server host, scheme, port and context path all start as null; unboxing ECOM_SERVER_PORT
	 * while it is still null throws NullPointerException.
	 */
	public static String ECOM_SERVER_HOSTNAME = null;
	public static String ECOM_SERVER_SCHEME= null;
	
	public static Integer ECOM_SERVER_PORT =null;
	public static String ECOM_SERVER_CONTEXTPATH = null;
	/**
	 * These fields have no initialiser, so the String and Integer fields start as null.
	 */
	public static String EPORTX_RPC_HOSTNAME;
	public static Integer EPORTX_RPC_PORT;
	public static String EPORTX_RPC_SCHEME;
	public static String EPORTX_RPC_URI;
	public static String EPORT_X_URL;
	
	public static Boolean isSendBGDReport=false;
	
	public static String BGD_REPORT_URI;
	
	public static Integer  BGD_REPORT_MAXDAY = 7;
	
	public static Integer  REPORT_MAXDAY = 15;
	
	public static String SWSDS_DEFAULT_SAVE_PATH;
	
	// mule keystore 密钥
	public static String key_password = "<KEYSTORE_PASSWORD>";
	public static String key_alias = "eport";

	/**
	 * 默认用户密码
	 */
	public static String default_password = "123456";

	/**
	 * A zero-length array is the cheapest object to use as a monitor; because it is public static,
	 * all code that synchronizes on it shares one lock.
	 */
	public static int copMsgIdSeq = 0;
	public static byte[] lock = new byte[0];
	public static boolean first = false;
	// 默认UK卡卡号
	public static String cardPassword = "";
	public static String cardNo = null;
	// 默认证书
	public static byte[] certFile = null;
	// resource map
	public static Map resMap = new HashMap();
	// 预约任务执行时间标记
	public static long last_transform_time = System.currentTimeMillis();

	public static boolean licenseError = false;
	
	// 异步接收，接收锁
	public static boolean receive_flag = false;
	// 文件接收线程不处于活动状态
	public static boolean receive_stop = true;
	// 发送线程不处于活动状态
	public static boolean send_stop = true;

	public static boolean isDeleteServerTmpFileWhenSendMDNError = true;
	// base64运算类型，0：使用ecom.jar内部运算，1：使用commons-lang运算
	public static int BASE64_FUNCTION_TYPE = 0;
	/**
	 * A new random UUID is generated at each class load, so the value differs on every JVM start.
	 */
	public static String SYSTEM_CONFIG_FLAG = UUID.randomUUID().toString();

	public static int PLUGIN_TYPE_DeclarationDocument = 1;
	public static int PLUGIN_TYPE_AS3AS2 = 2;
	public static int PLUGIN_LINK_FILE_TYPE = 0;
	
	
	// 文件备份保存期限（单位：月）
	public static int BACKUP_FILE_PERSIST_MONTH = 1;
	public static int ERROR_FILE_PERSIST_MONTH = 3;
	// 日志备份保存期限（单位：月）
	public static int LOG_PERSIST_MONTH = 3;
	// receive文件备份保存期限（单位：月）
	public static int RECEIVE_BACKUP_FILE_PERSIST_MONTH = 3;

	/**
	 * Both timeouts evaluate to 60000; 1000*60 is the same number written differently.
	 */
	public static Integer AS2_CONNECT_TIMEOUT=60000;
	public static Integer AS2_SOCKET_TIMEOUT=1000*60;
	
	public static Boolean TRANSFORM_PROGRESS_MONITOR=false;
	public static Long bigFileSize=Long.valueOf(3000000);
	
	// 转发文件最大大小
	public static int MAX_SEND_FILE_LENGTH = 501;// M
	// 启动延时 START_DELAY
	public static Integer START_DELAY = 1000 * 60;;
	/**
	 * Evaluates to 6000, receive_polling to 20000 and file_age to 60000.
	 */
	public static Integer SEND_POLLING=1000*6;
	public static Integer receive_polling=1000*20;
	
	public static Integer file_age=1000*60;
	public static Integer SYSTEM_CHECK_INTERVAL = 5; // 分钟
	/**
	 * 12 * 60 = 720 minutes, which is twelve hours between clear runs, against 5 minutes between
	 * checks.
	 */
	public static Integer SYSTEM_CLEAR_INTERVAL = 12 * 60; // 分钟
	// cpu
	public static long CPU_CONTROLL_PEROID = 10;// second
	// 最大上传量
	public static long UPLOAD_MONITOR_SIZE = 2000000;
	// 监控接收队列大小
	public static int RECEIVE_QUEUE_MAX_NUM = 2000;
	// 发送，接收队列同时处理文件数量
	public static int TRANSFER_THREAD_NUM = 1;
	// IBMMQ发送，接收队列回话缓存池大小
	public static int TRANSFER_IBMMQ_POOL_SIZE = 10;
	// AS3-接收超时时间
	public static Integer AS3_RECEIVE_TIMEOUT = 1000 * 60 * 60;
	public static Boolean isSkipUpgrade = false;
	
	
	public static Boolean isDebug=false;
	public static Boolean isSignDocument=true;
	public static Boolean isFtps=true;
	public static Boolean isFtpsImplicit=true;
	public static Boolean isFtpLogout=true;
	
	public static Boolean isFtpsDataConnectionSecurity=false;
	public static Boolean isBackgroundDeploy=false;
	public static Boolean isReceiveRename=false;
	public static Boolean isReceiveByMsgType=false;
	// 设置
	public static Boolean isAutoClearErrorDocument=true;
	public static Boolean isAutoClearBackupDocument=true;
	public static Boolean isAutoClearLogDocument=true;
	public static Boolean isAutoClearReceiveBackupDocument=true;
	public static Boolean isControllCPU=true;
	
	public static Boolean isCheckDuplicateReceiveMessage=true;
	
	public static Boolean isIOCFlow=false;
	
	public static Boolean isShowLoopLog=true;
	
	public static Boolean isShowAS3Date=false;
	public static Boolean isCacheICCardNo=false;
	public static Integer ICCARD_CACHE_SIZE=50;
	
	public static Boolean isReceiveBackUp=true;
	
	public static Boolean isCheckBGDResponse=false;
	public static Boolean isCheckXCDResponse=false;
	public static Boolean isSupportRabbitmq=true;
	
	public static Boolean isAutoStartFlow=false;
	public static Boolean isStartPingJobWhenFlowStart=true;
	
	public static Boolean isTryAllDNSIPWhenAS2AS3Flow=true;
	public static Boolean isAutoResetAS3Receive=true;
	
	public static Boolean isSendTransferReport2ExportX=true;
	
	// license状态
	public static int LICENSE_STATUS = 0;
	// nomal
	public static int LICENSE_STATUS_NONE = 0;
	// 请求
	public static int LICENSE_STATUS_REQUEST = 1;
	// 请求成功
	public static int LICENSE_STATUS_TEMP = 2;
	// 确认
	public static int LICENSE_STATUS_DONE = 3;
	// 服务状态
	public static int SERVER_ACTIVE = 2;// 2:stopped 1:started 0:running
	public static int NETWORK_ACTIVE = 0;// 0:dectect ping 1:ping address
											// undefine
	public static int NETWORK_PAUSE_CODE = 0;// -1 :发送文件过大 -2：文件超期 -3：license未定义或者过期

	// 任务状态
	public static int TASK_STATUS_WAITSEND = 10; // 等待发送
	/**
	 * The send codes (10, 12, 13, 14, 16, 18) and receive codes (21, 22, 24) are distinct ints, so
	 * one status field can hold either kind.
	 */
	public static int TASK_STATUS_RESEND = 13;// 发送失败，等待重发
	public static int TASK_STATUS_SENDING = 12;// 发送中
	public static int TASK_STATUS_SENDED = 14;// 发送后处理中
	public static int TASK_STATUS_SEND_SUCCESS = 16; // 发送成功
	public static int TASK_STATUS_SEND_FAILD = 18;// 发送失败，无法再重发

	public static int TASK_STATUS_RECEIVE_GET = 21; // 线程取到文件后处理中
	public static int TASK_STATUS_RECEIVE_SUCCESS = 22; // 接收成功
	public static int TASK_STATUS_RECEIVE_FAILD = 24;// 接收失败

	/**
	 * All key byte arrays start as null and stay null until some code assigns them.
	 */
	public static byte[] KEY_A2 = null;// 平台公钥
	public static byte[] KEY_B2 = null;// 平台私钥
	public static byte[] KEY_D1 = null;// 平台公钥证书
	public static byte[] KEY_D2 = null;// 单位私钥证书
	public static String KEY_B2_NAME = "eportv2.cer";// 平台私钥证书名称

	public static License licenseModel = null;
	public static Date licenseDate = null;
	public static String clientId = null;
	public static String licenseKey = null;

	public static Integer console_port = 8585;
	public static String AS3_INBOUND_DIR = "/serverout";
	public static String AS3_MDN_DIR = "/clientmdn";
	public static String AS3_TEMP_DIR = "/clienttmp";
	public static String localServerUrl = "http://localhost:" + console_port;
	public static String LICENSE_CONTEXTPATH = "/license";
	public static String CONSOLE_CONTEXTPATH = "/console";
	public static String PAGE_REGIST = localServerUrl + LICENSE_CONTEXTPATH;
	public static String PAGE_CONSOLE = localServerUrl + CONSOLE_CONTEXTPATH
			+ "/layout/view.jsp";
	public static String PAGE_LICENSE_REQUEST = localServerUrl
			+ LICENSE_CONTEXTPATH + "/regist-input.jsp";
	public static String PAGE_LICENSE_IMPORT = localServerUrl
			+ LICENSE_CONTEXTPATH + "/regist-import.jsp";
	public static String PAGE_LICENSE_VIEW = localServerUrl
			+ LICENSE_CONTEXTPATH + "/regist-view.jsp";
	public static String PAGE_LICENSE_ERROR = localServerUrl
			+ LICENSE_CONTEXTPATH + "/license-error.jsp";
	public static String PAGE_KEY_ERROR = localServerUrl + CONSOLE_CONTEXTPATH
			+ "/public/key-error.jsp";

	/**
	 * Each directory path starts and ends with the platform separator, for example "/data/" on
	 * Unix or "\data\" on Windows.
	 */
	public static String dbPath = File.separatorChar + "data"
			+ File.separatorChar;
	public static String pluginPath = File.separatorChar + "plugin"
			+ File.separatorChar;

	// 备份
	public static String backupPath = File.separatorChar + "backup"
			+ File.separatorChar;
	// 备份plugin目录
	public static String pluginBackupPath = File.separatorChar + "plugin"
			+ File.separatorChar;
	// receive备份
	public static String receiveBackupPath = File.separatorChar + "inbound"
			+ File.separatorChar;
	// 错误文档
	public static String errorPath = File.separatorChar + "error"
			+ File.separatorChar;
	public static String errorInboundPath = File.separatorChar + "inbound"
			+ File.separatorChar;
	public static String errorSendPath = File.separatorChar + "outgoing"
			+ File.separatorChar;
	// 临时文档
	public static String tempPath = File.separatorChar + "temp"
			+ File.separatorChar;
	public static String tempInboundPath = File.separatorChar + "inbound"
			+ File.separatorChar;
	public static String tempSendPath = File.separatorChar + "outgoing"
			+ File.separatorChar;

	public static String tempPluginPath = File.separatorChar + "plugin"
			+ File.separatorChar;

	public static String logPath = File.separatorChar + "logs"
			+ File.separatorChar;
	public static String upgradePath = File.separatorChar + "upgrade"
			+ File.separatorChar;// 放置更新文件目录

	/**
	 * Unlike the paths above, this one has no leading separator, giving "inbound/" on Unix.
	 */
	public static String defaultReceiveFolder = "inbound" + File.separatorChar;
	public static String libPath = File.separatorChar + "lib"
			+ File.separatorChar;
	/**
	 * Built from libPath at class init, giving "/lib/keystore/" on Unix; queuePersistPath likewise
	 * becomes "/lib/queue/".
	 */
	public static String keystorePath = libPath + "keystore"
			+ File.separatorChar;
	// queue持久化存储位置
	public static String queuePersistPath = libPath + "queue"
			+ File.separatorChar;
	public static String configPath = File.separatorChar + "conf"
			+ File.separatorChar;
	/**
	 * These are bare file names with no directory part.
	 */
	public static String configFilePath = "app.properties";
	public static String networkFilePath = "network.properties";
	public static String license_request_file = "license.request";
	public static String license_file = "client.license";
	public static String cert_file = "cert.file";
	public static String upgradeFile = "upgrade.exe";
	public static String DEFAULT_CLIENT_AS2_CONTEXTPATH = "AS2";
	public static String DEFAULT_CLIENT_AS2_PORT = "";

	public static Integer resendTime = 0; // 取得发送失败单据范围_时间
	public static Integer resendInterval = 0;// 取得发送失败单据范围_间隔

	public static boolean isSignDynamicIp = false;// 是否签发动态ip证书

	public static String server_address = "";// 签发的客户端地址信息
	public static String server_code = "";// 签发的客户端序列号
	// 定时任务参数
	public static Integer runDelay = 5000;
	/**
	 * 1000 * 60 * 30 = 1,800,000 and runPeriodMinute = 60,000, which are thirty minutes and one
	 * minute if read as milliseconds.
	 */
	public static Integer runPeriod = 1000 * 60 * 30;
	public static Integer runPeriodMinute = 1000 * 60 * 1;

	public static Integer log_clear_day = 1;
	public static Integer log_max_data = 5000;
	public static Integer log_clear_size = 3000;

	public static String transform_mode = "AS2";// 默认调用的协议

	public static Boolean doOnlineOrOffline = false;

	public static Boolean isSecurity = false;

	public static byte[] serverPublicKey = null;

	/**
	 * 1024 * 20 = 20480.
	 */
	public static int BASE64_BUFFER_SIZE = 1024 * 20;

	public static int RECEIVE_PARSE_BUFFER_SIZE = 1024;

	/**
	 * Unlike the other directory paths, this one has no trailing separator.
	 */
	public static String updateDataPath = File.separatorChar + "update-data";

}
