/*
 * Static operations behind desktop UI actions: starting and stopping the embedded web server,
 * opening console pages in the default browser, checking for updates, exiting, and switching the
 * tray icon. Starting and stopping all message flows goes through MuleService and records the
 * result in Const.SERVER_ACTIVE, 0 after a start and 2 after a stop. The flow methods change the
 * tray icon only when the app is not in background deployment and a desktop is available. The tray
 * and flow methods are synchronized on the class, so at most one of them runs at a time.
 */
package com.ecom.extra.service;

import com.ecom.core.model.RequestResultModel;
import com.ecom.eport.exception.AppException;
import com.ecom.extra.Const;
import com.ecom.extra.util.ClientHelper;
import com.ecom.extra.util.Helper;
import com.ecom.extra.util.ResHelper;
import com.ecom.extra.web.EportServer;
import com.ecom.frame.component.JXTrayIcon;
import com.ecom.mule.service.MuleService;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;

import javafx.application.Platform;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

public class ActionService {
	
	/**
	 * 启动服务
	 */
	public static void startServer(){
		try {
			EportServer.getInstance().startServer();
			// The browser opens on a separate thread after a 1.5 second pause, which gives the
			// newly started server time before the console page is requested and does not block
			// the caller. If the sleep is interrupted, the page still opens.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(1500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					openConsolePage();
				}
			}).start();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 停止服务
	 */
	public static void stopServer(){
		try {
			EportServer.getInstance().stopServer();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 打开控制台页面
	 */
	public static void openConsolePage() {
		String url = Const.PAGE_CONSOLE;
		openPage(url);
	}

	/**
	 * 通过系统默认浏览器，打开页面
	 * 
	 * @param url
	 */
	public static void openPage(String url) {
		// Without desktop support nothing happens and no error is reported; browse failures,
		// including a malformed URL, are only printed.
		if (Desktop.isDesktopSupported()) {
			try {
				Desktop desktop = Desktop.getDesktop();
				URI uri = new URI(url);
				desktop.browse(uri);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 检查在线更新
	 * @param isBackground 是否在后台运行
	 */
	public static void checkVersion(boolean isBackground){
		try {
			RequestResultModel result = ClientHelper.checkVersion();
			// A successful result with a non-null message means a newer version exists, and a null
			// message means the app is up to date. In background mode no dialog is shown; only the
			// tray icon changes.
			if(result != null && result.isSuccess()){
				//有可更新的版本
				if(result.getMsg() != null){
					if(!isBackground){
						int r = JOptionPane.showConfirmDialog(null, result.getMsg(),"确认", JOptionPane.OK_CANCEL_OPTION);
						if (r == JOptionPane.YES_OPTION) {
							ClientHelper.startUpdateProcess();
						}
					}else{
						//切换图标，提示可更新
						JXTrayIcon.getInstance().switchUpdatableStatus();
					}
				}else if(!isBackground){
					JOptionPane.showMessageDialog(null, "已经是最新版本");
				}
			}else{
				if(!isBackground)JOptionPane.showMessageDialog(null,result.getMsg());
			}
		} catch (Exception e) {
			e.printStackTrace();
			if(!isBackground)JOptionPane.showMessageDialog(null,"在线升级错误:"+e.getMessage());
		}
	}
	
	/**
	 * 退出程序
	 */
	public static void exit(){
		int r = JOptionPane.showConfirmDialog(null, "确定退出?","确认",  JOptionPane.OK_CANCEL_OPTION);
        if (r == JOptionPane.YES_OPTION) {
        	//停止服务
			ActionService.stopServer();
			Platform.exit();
			// The flows are stopped and the JavaFX platform is shut down before the JVM ends with
			// status -1.
			System.exit(-1);
        }
	}
	
	
	
	public static synchronized void doEnableTrayIcon() {
		JXTrayIcon.getInstance().enableTrayIcon();
	}

	public static synchronized void doEnableTrayIcon2() {
		JXTrayIcon.getInstance().enableTrayIcon2();
	}

	public static synchronized void doOKTrayIcon() {
		try {
			JXTrayIcon.getInstance().setImage(
					ImageIO.read(ResHelper.class
							.getResource("/res/icon/icon_green.png")));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static synchronized void doNoOKTrayIcon() {
		try {
			JXTrayIcon.getInstance().setImage(
					ImageIO.read(ResHelper.class
							.getResource("/res/icon/icon_red.png")));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static synchronized boolean doStartAllFlow() throws AppException, Exception{
		// When Helper.isAbleToStartFlow() is false, nothing changes and the method still returns
		// true.
		if(Helper.isAbleToStartFlow()){
			if (!Const.isBackgroundDeploy && Desktop.isDesktopSupported()) {
				JXTrayIcon.getInstance().setImage(ImageIO.read(ResHelper.class.getResource("/res/icon/starting.gif")));
			}
			new MuleService().restartAllMuleApp();
			
			// Set only after restartAllMuleApp returns; if that call throws, SERVER_ACTIVE keeps
			// its old value and the icon stays on the starting image.
			Const.SERVER_ACTIVE = 0;
			if (!Const.isBackgroundDeploy && Desktop.isDesktopSupported()) {
				doOKTrayIcon();
			}
		}
		return true;
	}
	
	public static synchronized boolean doStopAllFlow() throws AppException,IOException{
		if (!Const.isBackgroundDeploy && Desktop.isDesktopSupported()) {
			JXTrayIcon.getInstance().setImage(ImageIO.read(ResHelper.class.getResource("/res/icon/starting.gif")));
		}

		new MuleService().stopAllMuleApp();
		
		// Same order as in doStartAllFlow: the status changes only after stopAllMuleApp returns
		// normally.
		Const.SERVER_ACTIVE = 2;
		if (!Const.isBackgroundDeploy && Desktop.isDesktopSupported()) {
			doNoOKTrayIcon();
		}
		
		return true;
	}

}
