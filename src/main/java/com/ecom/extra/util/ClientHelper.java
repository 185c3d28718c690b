package com.ecom.extra.util;

import com.ecom.core.model.RequestResultModel;
import com.ecom.eport.exception.AppException;
import com.ecom.eport.model.RpcResultForm;
import com.ecom.eport.model.license.file.License;
import com.ecom.eport.service.RpcService;
import com.ecom.extra.Const;
import com.ecom.extra.coder.CertificateCoder;
import com.ecom.extra.service.ActionService;
import com.ecom.key.util.KeyUtil;
import com.ecom.mule.service.MuleService;
import com.ecom.rpc.util.RpcHelper;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 客户端环境: 密钥与许可证, 本机信息, 在线申请与升级, 定时校验与清理, 欢迎页面.
 */
public class ClientHelper {

	private static Log log = LogFactory.getLog(ClientHelper.class);

	/**
	 * Loads the maker's key material found in keystorePath (a key whose file is absent keeps its
	 * value) and the licence lib/client.license, if present. Without a licence the client runs
	 * unlicensed; a licence that fails its check throws. Once licensed, the client resources are
	 * fetched into Const.resMap.
	 */
	public static void prepareClientEnv() throws Exception {
		Const.KEY_A2 = readKey("a2.key", Const.KEY_A2);
		Const.KEY_B2 = readKey(Const.KEY_B2_NAME, Const.KEY_B2);
		Const.KEY_D1 = readKey("d1.keystore", Const.KEY_D1);
		Const.KEY_D2 = readKey("d2.cer", Const.KEY_D2);
		Const.KEY_E2 = readKey("e2.key", Const.KEY_E2);
		Const.serverPublicKey = readKey("server.cer", Const.serverPublicKey);

		File licenseFile = new File(Const.libPath + Const.license_file);
		if (licenseFile.exists()) {
			parseLicenseFile(FileUtils.readFileToByteArray(licenseFile));
		} else {
			log.info("许可证不存在.");
		}
		if (Const.LICENSE_STATUS == Const.LICENSE_STATUS_DONE) {
			RpcResultForm form = new RpcService().getClientResouce();
			if (form == null || !form.isSuccess()) {
				log.warn("客户端资源获取失败:" + (form == null ? "" : form.getMsg()));
			}
		}
	}

	private static byte[] readKey(String name, byte[] old) throws IOException {
		File f = new File(Const.keystorePath + name);
		return f.exists() ? FileUtils.readFileToByteArray(f) : old;
	}

	/**
	 * Checks a licence file (License XML) against the maker's certificate Const.KEY_B2: sign is the
	 * Base64 signature of licensetype, licensedate, licensefile, timestamp, mac and key joined. Sets
	 * licenseModel, licenseDate and LICENSE_STATUS, or throws.
	 */
	public static void parseLicenseFile(byte[] data) throws Exception {
		License l = null;
		boolean valid = false;
		try {
			l = Helper.xml.unmarshal(License.class, data);
			String content = StringUtils.defaultString(l.getLicensetype()) + StringUtils.defaultString(l.getLicensedate())
					+ StringUtils.defaultString(l.getLicensefile()) + StringUtils.defaultString(l.getTimestamp())
					+ StringUtils.defaultString(l.getMac()) + StringUtils.defaultString(l.getKey());
			valid = l.getSign() != null
					&& CertificateCoder.verify(content.getBytes(Const.SYSTEM_ENCODING), l.getSign(), Const.KEY_B2);
		} catch (Exception e) {
			log.warn("license check: " + e);
		}
		if (!valid) {
			throw new AppException("许可证校验失败.");
		}
		String d = l.getLicensedate();
		Date date = StringUtils.isBlank(d) ? null
				: StringUtils.isNumeric(d) ? new Date(Long.parseLong(d)) : Helper.date.str2Time(d);
		if (date != null && date.before(new Date())) {
			throw new AppException("许可证已过期.");
		}
		Const.licenseModel = l;
		Const.licenseDate = date;
		Const.licenseKey = l.getKey();
		Const.LICENSE_STATUS = Const.LICENSE_STATUS_DONE;
	}

	/** 本机信息: cpu, mac, host, os. */
	public static Map getHinfo() throws Exception {
		Map m = new HashMap();
		m.put("cpu", System.getProperty("os.arch") + "-" + Runtime.getRuntime().availableProcessors());
		String mac = "";
		for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			byte[] bs = ni.getHardwareAddress();
			if (!ni.isLoopback() && bs != null && bs.length > 0) {
				StringBuilder sb = new StringBuilder();
				for (byte b : bs) {
					sb.append(sb.length() > 0 ? "-" : "").append(String.format("%02X", b));
				}
				mac = sb.toString();
				break;
			}
		}
		m.put("mac", mac);
		m.put("host", InetAddress.getLocalHost().getHostName());
		m.put("os", System.getProperty("os.name") + " " + System.getProperty("os.version"));
		return m;
	}

	public static String getCurrentClientIp() {
		try {
			return InetAddress.getLocalHost().getHostAddress();
		} catch (Exception e) {
			return "127.0.0.1";
		}
	}

	/** 是否可以联网申请 */
	public static boolean checkOnlineRegist() {
		return RpcHelper.check();
	}

	/** 联网发送许可证申请 */
	public static boolean sendOnlineRequest(byte[] data) throws Exception {
		return RpcHelper.sendLicenseRequest(data);
	}

	/** 报告通道的加密 (KEY_E2) */
	public static byte[] encryptRequest(byte[] data) throws Exception {
		return KeyUtil.encryptByKey2(data, Const.KEY_E2);
	}

	/**
	 * 定时校验: an expired licence stops the flows and marks the licence error; a licensed client
	 * is checked with the server.
	 */
	public static void doValidClient() {
		try {
			if (Const.LICENSE_STATUS != Const.LICENSE_STATUS_DONE) {
				return;
			}
			if (Const.licenseDate != null && Const.licenseDate.before(new Date())) {
				log.warn("许可证已过期.");
				Const.licenseError = true;
				Const.NETWORK_PAUSE_CODE = -3;
				if (Const.SERVER_ACTIVE != 2) {
					new MuleService().stopAllMuleApp();
					Const.SERVER_ACTIVE = 2;
				}
				return;
			}
			RpcResultForm form = new RpcService().clientCheck();
			if (!form.isSuccess()) {
				log.warn("客户端校验未通过:" + form.getMsg());
			}
		} catch (Exception e) {
			log.error("doValidClient error", e);
		}
	}

	/** 定时清理超期的备份, 错误文件和日志 */
	public static void doClearClient() {
		if (Const.isAutoClearBackupDocument) {
			clearFolder(new File(Const.backupPath), before(Const.BACKUP_FILE_PERSIST_MONTH), new File(Const.receiveBackupPath));
		}
		if (Const.isAutoClearReceiveBackupDocument) {
			clearFolder(new File(Const.receiveBackupPath), before(Const.RECEIVE_BACKUP_FILE_PERSIST_MONTH), null);
		}
		if (Const.isAutoClearErrorDocument) {
			clearFolder(new File(Const.errorPath), before(Const.ERROR_FILE_PERSIST_MONTH), null);
		}
		if (Const.isAutoClearLogDocument) {
			Date date = before(Const.LOG_PERSIST_MONTH);
			LogUtil.runHql("delete from LogsItem where createDate < ?", date);
			LogUtil.runHql("delete from Logs where createDate < ?", date);
			clearFolder(new File(Const.logPath), date, null);
		}
	}

	private static Date before(int month) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, -month);
		return c.getTime();
	}

	/** Deletes the files under dir (skip and what it holds aside) last changed before date. */
	private static void clearFolder(File dir, Date date, File skip) {
		File[] fs = dir.listFiles();
		if (fs == null) {
			return;
		}
		for (File f : fs) {
			if (f.equals(skip)) {
				continue;
			}
			if (f.isDirectory()) {
				clearFolder(f, date, skip);
			} else if (f.lastModified() < date.getTime() && !f.delete()) {
				log.warn("can't delete " + f);
			}
		}
	}

	/** 启动时在后台检查新版本 */
	public static void doUpgrade() {
		new Thread(new Runnable() {
			public void run() {
				ActionService.checkVersion(true);
			}
		}).start();
	}

	/** 检查新版本: success with a message when an update is offered, with none when current. */
	public static RequestResultModel checkVersion() throws Exception {
		if (!RpcHelper.check()) {
			return new RequestResultModel(false, "无法连接升级服务器.");
		}
		String size = RpcHelper.upgradeCheck();
		if (StringUtils.isBlank(size) || "0".equals(size.trim())) {
			return new RequestResultModel(true, null);
		}
		return new RequestResultModel(true, "有新版本(升级包大小:" + size + "),是否现在升级?");
	}

	/** 下载升级包到 upgradePath, 启动它并退出客户端 */
	public static void startUpdateProcess() throws Exception {
		File f = new File(Const.upgradePath + Const.upgradeFile);
		FileUtils.writeByteArrayToFile(f, RpcHelper.getUpgradeFile(null));
		f.setExecutable(true);
		new ProcessBuilder(f.getAbsolutePath()).directory(f.getParentFile()).start();
		ActionService.stopServer();
		System.exit(0);
	}

	/** 欢迎页面: the console once licensed, else the licence pages */
	public static void showWelcomePage() {
		if (!Const.isBackgroundDeploy) {
			ActionService.openPage(Const.LICENSE_STATUS == Const.LICENSE_STATUS_DONE ? Const.PAGE_CONSOLE : Const.PAGE_REGIST);
		}
	}

	/** 提示IC卡密码 */
	public static void showCardPaswordMessagePage() {
		if (!Const.isBackgroundDeploy) {
			ActionService.openPage(Const.PAGE_KEY_ERROR);
		}
	}
}
