/*
 * Runs the client's start-up sequence from execute. It resolves the application folders, loads
 * version and settings files into the static Const fields, opens the databases and seeds default
 * rows, then starts the embedded server. After that it prepares the client environment, schedules
 * background timers, optionally upgrades and starts the transform flows, and finally announces
 * start-up and shows the tray icon. The steps share state only through Const and must run in this
 * order, because later steps read paths and settings that earlier ones fill in. A failing step is
 * wrapped in an AppException that aborts the rest.
 */
package com.ecom.extra.web;

import com.ecom.core.util.DBUtil;
import com.ecom.core.util.FtpComponent;
import com.ecom.eport.exception.AppException;
import com.ecom.eport.pojo.ReceiveFlow;
import com.ecom.eport.pojo.SysUser;
import com.ecom.eport.pojo.SystemConfig;
import com.ecom.eport.pojo.Version;
import com.ecom.eport.service.EportService;
import com.ecom.extra.Const;
import com.ecom.extra.service.ActionService;
import com.ecom.extra.util.ClientHelper;
import com.ecom.extra.util.Helper;
import com.ecom.extra.util.LogUtil;
import com.ecom.extra.util.PingHelper;
import com.ecom.frame.component.JXTrayIcon;
import com.ecom.mule.service.MuleService;
import com.ecom.plugin.job.BGDReportJob;
import com.ecom.rpc.util.RpcHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StartUpService {

	private static Log log = LogFactory.getLog(StartUpService.class);

	public void execute() throws AppException {

		Const.notFilterUrl = new String[]{"/index", "/public", "/check" ,"/rpc"};

		// 初始化配置文件路径
		initAppFolder();
		
		// initAppFolder must come first, since it builds the configuration and network file paths
		// that initAppProperties reads.
		try {
			System.out.println(0);
			initAppProperties();
		} catch (Exception e) {
			throw new AppException("app配置文件读取错误", e);
		}

		log.info(Const.appVersionString);
		System.out.println(Const.appVersionString);

		// 初始化数据库
		try {
			DBUtil.init(Const.dbPath, Helper.getResouceInputStream("/hibernate.cfg"), Const.isDebug, Const.logPath);
			LogUtil.init(
					Const.dbPath,
					Helper.conver
					.converInputStream2String(Helper.getResouceInputStream("/hibernate_log.cfg")),
					Const.isDebug, Const.logPath);
			initSystemData();
		} catch (Exception e) {
			throw new AppException("数据文件启动失败:"+e.getMessage(), e);
		}

		// 启动服务器
		EportServer server = EportServer.getInstance();
		
		try {
			// The port is set on the class before initServer, using console_port as the settings
			// files may have overridden it.
			EportServer.setPort(Const.console_port);
			server.initServer();
			server.startServer();
		} catch (Exception e) {
			throw new AppException("服务器启动失败:"+e.getMessage(), e);
		}

		System.out.println(2);
		// 准备进程环境
		try {
			ClientHelper.prepareClientEnv();
		} catch (Exception e) {
			// 展示托盘
			if(!Const.isBackgroundDeploy){
				// If the environment cannot be prepared, the tray icon is still shown from a
				// daemon thread, which cannot keep the JVM alive, before the failure is thrown.
				Thread t = new Thread(new Runnable() {
					public void run() {
						try {
							JXTrayIcon.getInstance().add2SystemTray();
							ActionService.doEnableTrayIcon2();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				t.setDaemon(true);
				t.start();
			}
			throw new AppException("用户环境初始化失败:"+e.getMessage(), e);
		}

		System.out.println(3);
		// 启动定时器
		createTimer();
		System.out.println(4);
		

		// 背景监控 或 命令行 不进行升级
		if (!Const.isBackgroundDeploy && !Const.isSkipUpgrade) {
			ClientHelper.doUpgrade();

		}
		System.out.println(5);
		// 初始化流程
		try {
			if (Const.LICENSE_STATUS == Const.LICENSE_STATUS_DONE) {
				initTransformFlow();
			}
		} catch (Exception e) {
			throw new AppException("初始化流程错误:"+e.getMessage(), e);
		}

		// In debug mode, each key of the bundled app.properties that names a public Const field is
		// logged with that field's current value. Keys without such a field fail getField and are
		// skipped by the empty catch.
		if (Const.isDebug) {
			try {
				InputStream is = Helper
						.getResouceInputStream("/app.properties");
				Properties p = new Properties();
				p.load(is);
				Iterator it = p.keySet().iterator();

				Const c = new Const();
				while (it.hasNext()) {
					try {
						String key = (String) it.next();
						Field f = Const.class.getField(key);
						log.info(f.getName() + ":" + f.get(c));
					} catch (Exception e) {
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// 客户端启动
		
		new Thread(new Runnable() {
			// Runs on its own thread so execute returns without waiting for the start-up request;
			// the ping job is stopped before the request is sent.
			public void run() {
				PingHelper.stopPingJob();
				System.out.println(6);
				RpcHelper.sendStartUpRequest();
			}
		}).start();

		log.info("服务器启动完成,当前版本:" + Const.appVersionString);
		log.info("当前最大报文:" + Const.MAX_SEND_FILE_LENGTH + "M.");
		
		// The tray icon is added on a daemon thread, and a failure to open the welcome page is
		// ignored so it cannot fail start-up.
		if(!Const.isBackgroundDeploy){
			Thread t = new Thread(new Runnable() {
				public void run() {
					try {
						System.out.println("tray");
						JXTrayIcon.getInstance().add2SystemTray();
						ActionService.doEnableTrayIcon();
						System.out.println("done");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			t.setDaemon(true);
			t.start();
			
			try{
				ClientHelper.showWelcomePage();
			}catch(Exception e){
				
			}
			
		}
	}

	/**
	 * Loads version numbers and support text first, then layers the settings: bundled
	 * app.properties, then the config file, then the network file, the last two only if they
	 * exist. A missing or non-numeric version value throws here, and execute turns it into an
	 * AppException.
	 */
	private void initAppProperties() throws Exception {
		System.out.println(11);
		Properties vp = new Properties();
		InputStream vis = Helper.getResouceInputStream("/version.properties");
		vp.load(vis);
		vis.close();
		System.out.println(11);
		Const.appVersionString = vp.getProperty("appVersionString");
		Const.appDocumentVersion = new Integer(vp
				.getProperty("appDocumentVersion"));
		Const.appVersion = new Integer(vp.getProperty("appVersion"));
		System.out.println(11);
		
		InputStream supportFileIs = Helper.getResouceInputStream("/support.txt");
		Const.first_telphone=Helper.conver.converInputStream2String(supportFileIs);
		
		// 设置默认参数
		loadAppFile(Helper.getResouceInputStream("/app.properties"));
		File configFile = new File(Const.configFilePath);
		if (configFile.exists()) {
			loadAppFile(new FileInputStream(configFile));
		}
		File networkFile = new File(Const.networkFilePath);
		if (networkFile.exists()) {
			loadAppFile(new FileInputStream(networkFile));
		}

		log.info("home:" + Const.appHome);

		// The pages' addresses follow the console_port of the settings.
		for (Field f : Const.class.getFields()) {
			if (f.getName().startsWith("PAGE_")) {
				f.set(null, ((String) f.get(null)).replace(Const.localServerUrl, "http://localhost:" + Const.console_port));
			}
		}
	}

	/**
	 * Closes the stream once loaded and copies matching properties onto the static fields of Const
	 * and FtpComponent. It then maps the rpc.hostname, rpc.port, rpc.uri and rpc.scheme keys onto
	 * the ECOM_SERVER_ fields. A blank or absent rpc key keeps the value set by an earlier file.
	 * rpc.port=8443 sets ECOM_SERVER_PORT to 8443, while a non-numeric port throws
	 * NumberFormatException.
	 */
	private void loadAppFile(InputStream is) throws IOException {
		Properties p = new Properties();
		p.load(is);
		is.close();

		Helper.fillClassByProperties(Const.class, p, false);
		Helper.fillClassByProperties(FtpComponent.class, p, false);

		String ECOM_SERVER_HOSTNAME = p.getProperty("rpc.hostname");
		if (StringUtils.isNotBlank(ECOM_SERVER_HOSTNAME)) {
			Const.ECOM_SERVER_HOSTNAME = ECOM_SERVER_HOSTNAME;
		}

		String ECOM_SERVER_PORT = p.getProperty("rpc.port");
		if (StringUtils.isNotBlank(ECOM_SERVER_PORT)) {
			Const.ECOM_SERVER_PORT = new Integer(ECOM_SERVER_PORT);
		}

		String ECOM_SERVER_CONTEXTPATH = p.getProperty("rpc.uri");
		if (StringUtils.isNotBlank(ECOM_SERVER_CONTEXTPATH)) {
			Const.ECOM_SERVER_CONTEXTPATH = ECOM_SERVER_CONTEXTPATH;
		}
		
		String ECOM_SERVER_SCHEME = p.getProperty("rpc.scheme");
		if(StringUtils.isNotBlank(ECOM_SERVER_SCHEME)){
			Const.ECOM_SERVER_SCHEME = ECOM_SERVER_SCHEME;
		}

	}

	/**
	 * Seeds the database with a super admin using the default password, a default SystemConfig, an
	 * INSTALL version row and the default receive flow, each only when its query finds nothing, so
	 * repeated starts add no duplicates. Const.first is set when the admin or config row had to be
	 * created, or when the stored config is not enabled.
	 */
	private void initSystemData() throws Exception {
		String hql = "from SysUser where userId='super'";
		List ls = DBUtil.find(hql);
		if (ls.size() == 0) {
			Const.first = true;
			SysUser user = new SysUser();
			user.setUserId("super");
			user.setPassword(Const.default_password);
			user.setUserType("Admin");
			user.setIsInit(true);
			DBUtil.save(user);
		}

		hql = "from SystemConfig";
		ls = DBUtil.find(hql);
		if (ls.size() == 0) {
			SystemConfig config = new SystemConfig();
			Const.first = true;
			DBUtil.save(config);
		} else {
			// Only the first stored config is used, and its resend settings are copied to Const.
			// The certificate is read only on this branch, so a fresh database leaves
			// Const.certFile untouched.
			SystemConfig config = (SystemConfig) ls.get(0);

			if (!config.isEnable()) {
				Const.first = true;
			} 
			Const.resendInterval = config.getResendInterval();
			Const.resendTime = config.getResendTime();

			// 读取证书
			File certFile = new File(Const.libPath + Const.cert_file);
			if (certFile.exists()) {
				Const.certFile = FileUtils.readFileToByteArray(certFile);
			}
		}

		hql = "from Version order by id desc";
		ls = DBUtil.find(hql);
		if (ls.size() < 1) {
			Version ver = new Version();
			ver.setUpdateDate(new Date());
			ver.setVer(Const.appVersionString);
			ver.setVerIndex(Const.appDocumentVersion);
			ver.setMsg("INSTALL");

			DBUtil.saveOrUpdate(ver);
		}
		
		hql = "from ReceiveFlow where code='默认'";
		ls = DBUtil.find(hql);
		if (ls.size() < 1) {
			ReceiveFlow po=new ReceiveFlow();
			po.setCode("默认");
			po.setReceiveFolder(Const.defaultReceiveFolder);
			DBUtil.save(po);
		}

	}

	/**
	 * SERVER_ACTIVE is set to 2 first and becomes 0 only when auto-start is on and the flows can
	 * start, in which case all Mule apps are restarted. With auto-start on but flows unable to
	 * start, the card password page is shown instead.
	 */
	private void initTransformFlow() throws Exception {
		Const.SERVER_ACTIVE = 2;
		SystemConfig s = EportService.getSystemConfig();
		if (s.getIsAutoStart()) {
			if (Helper.isAbleToStartFlow()) {
				(new MuleService()).restartAllMuleApp();
				Const.SERVER_ACTIVE = 0;
			} else {
				ClientHelper.showCardPaswordMessagePage();
			}
		}

	}

	/**
	 * Turns each relative path in Const into one under appHome and creates the folders. Nested
	 * paths are prefixed with their parent after the parent is resolved. If appHome were /opt/app/
	 * with backupPath backup/ and pluginBackupPath plugin/, the result would be
	 * /opt/app/backup/plugin/. Because it prefixes the current values, it must run only once per
	 * process.
	 */
	private void initAppFolder() {

		Const.appHome = Helper.getAppHome();
		log.info(Const.appHome);

		Const.dbPath = Const.appHome + Const.dbPath;
		Const.backupPath = Const.appHome + Const.backupPath;
		Const.pluginBackupPath = Const.backupPath + Const.pluginBackupPath;
		Const.receiveBackupPath = Const.backupPath + Const.receiveBackupPath;
		Const.tempPath = Const.appHome + Const.tempPath;
		Const.tempInboundPath = Const.tempPath + Const.tempInboundPath;
		Const.tempSendPath = Const.tempPath + Const.tempSendPath;
		Const.tempPluginPath = Const.tempPath + Const.tempPluginPath;
		Const.keystorePath = Const.appHome + Const.keystorePath;
		Const.errorPath = Const.appHome + Const.errorPath;
		Const.errorInboundPath = Const.errorPath + Const.errorInboundPath;
		Const.errorSendPath = Const.errorPath + Const.errorSendPath;
		Const.libPath = Const.appHome + Const.libPath;
		Const.logPath = Const.appHome + Const.logPath;
		Const.configPath = Const.appHome + Const.configPath;
		Const.defaultReceiveFolder = Const.appHome + Const.defaultReceiveFolder;
		Const.queuePersistPath = Const.appHome + Const.queuePersistPath;
		Const.upgradePath= Const.appHome + Const.upgradePath;
		
		createFolder(Const.dbPath);
		createFolder(Const.backupPath);
		createFolder(Const.pluginBackupPath);
		createFolder(Const.receiveBackupPath);
		createFolder(Const.tempPath);
		createFolder(Const.tempSendPath);
		createFolder(Const.tempInboundPath);
		createFolder(Const.tempPluginPath);
		createFolder(Const.keystorePath);
		createFolder(Const.errorPath);
		createFolder(Const.errorInboundPath);
		createFolder(Const.errorSendPath);
		createFolder(Const.logPath);
		createFolder(Const.libPath);
		createFolder(Const.configPath);
		createFolder(Const.defaultReceiveFolder);
		createFolder(Const.queuePersistPath);
		createFolder(Const.upgradePath);

		// The request templates that RpcService reads from appHome/model/.
		for (String name : new String[] { "client-register.xml", "client-check.xml", "client-resource.xml",
				"version-check.xml", "version-list.xml", "version-get.xml" }) {
			// A template is copied from the classpath only when absent, so an existing copy is
			// kept; a copy failure is logged and start-up goes on.
			File f = new File(Const.appHome + "model" + File.separatorChar + name);
			if (!f.exists()) {
				try {
					FileUtils.copyInputStreamToFile(Helper.getResouceInputStream("/model/" + name), f);
				} catch (IOException e) {
					log.error("copy " + name + " error", e);
				}
			}
		}

		// These two paths are resolved here and must be ready before initAppProperties checks
		// whether the files exist.
		Const.configFilePath = Const.configPath + Const.configFilePath;
		Const.networkFilePath = Const.configPath + Const.networkFilePath;
		
		
	}

	/**
	 * Creates the folder and any missing parents; an existing path, even a plain file, is left as
	 * it is.
	 */
	private void createFolder(String path) {
		File f = new File(path);
		if (!f.exists()) {
			f.mkdirs();
		}
	}

	/**
	 * Starts three non-daemon timers, which keep the JVM alive. The validity check first runs
	 * after START_DELAY ms and then every SYSTEM_CHECK_INTERVAL minutes; 5 minutes, for example,
	 * gives 5*60*1000 = 300000 ms.
	 */
	private void createTimer() {

		Timer linkCheckTimer = new Timer();
		linkCheckTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				log.trace("--task0--");
				log.trace("--task1--");
				ClientHelper.doValidClient();
			}

		}, Const.START_DELAY, Const.SYSTEM_CHECK_INTERVAL * 60 * 1000);

		Timer checkTimer = new Timer();
		// Runs 10 s later than the validity check and repeats every SYSTEM_CLEAR_INTERVAL minutes.
		// The clear and the BGD report sit in separate try blocks, so a failed clear still lets
		// the report run.
		checkTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				try {
					log.trace("--task2--");
					ClientHelper.doClearClient();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				if (Const.isSendBGDReport) {
					try {
						log.trace("--task3--");
						BGDReportJob.execute();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		}, Const.START_DELAY + 10000,
				Const.SYSTEM_CLEAR_INTERVAL * 60 * 1000);
		 // Task reports are sent 2 s after start and then every 12 hours, which is 12*60*60*1000 =
		 // 43200000 ms; errors are printed and the timer continues.
		 Timer freshTimer = new Timer(); 
		 freshTimer.schedule(new TimerTask() { 
			 public void run() {
				 try{
					 log.trace("--task4--");
					 RpcHelper.sendTaskReportRequest();
				 }catch(Exception e){ 
					 e.printStackTrace();
				 } 
			 } 
		 }, 2000,12*60*60*1000 );
	}

}
