/*
 * Supplies the application's single Swing tray icon and the popup menu that goes with it. The menu
 * items are static and shared: the static initializer leaves several of them disabled, and
 * enableTrayIcon or enableTrayIcon2 turns them on later. createJPopupMenu wires each item to
 * ActionService, Helper or a dialog, then assembles the menu in display order.
 * switchUpdatableStatus swaps in a yellow icon and greys the online update item to mark that an
 * update is available. The red image loaded at class initialization is what the private
 * constructor passes to the parent.
 */
package com.ecom.frame.component;

import com.ecom.core.component.JXTrayIconComponent;
import com.ecom.extra.Const;
import com.ecom.extra.service.ActionService;
import com.ecom.extra.util.Helper;
import com.ecom.extra.util.ResHelper;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

public class JXTrayIcon extends JXTrayIconComponent {

	/**
	 * Red icon read once in the static initializer; it stays null if that read throws IOException.
	 */
	static BufferedImage started_image;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static JXTrayIcon getInstance() {
		if( instance==null ) {
			instance = new JXTrayIcon();
		}
		return instance;
	}

	final static JMenuItem openItem = new JMenuItem("访问控制台");
	final static JMenuItem quitItem = new JMenuItem("退出客户端");
	final static JMenuItem licenseRequestItem = new JMenuItem("申请许可证");
	final static JMenuItem licenseImportItem = new JMenuItem("导入许可证");
	final static JMenuItem licenseViewItem = new JMenuItem("查看许可证信息");
	final static JMenuItem versionViewItem = new JMenuItem("关于");
	final static JMenuItem offlineUpdateViewItem = new JMenuItem("导入离线升级包");
	final static JMenuItem onlineUpdateItem = new JMenuItem("在线升级");

	final static JMenuItem openRootItem = new JMenuItem("打开客户端目录");
	final static JMenuItem openDefaultReceiveItem = new JMenuItem("打开默认接收目录");

	final static JMenu debugMenu = new JMenu("调试");
	final static JMenuItem debugOnItem = new JMenuItem("开启调试模式");
	final static JMenuItem debugOffItem = new JMenuItem("关闭调试模式");

	final static JMenuItem exportLogItem = new JMenuItem("导出日志");

	static {
		// These items stay disabled until enableTrayIcon runs, and debugOffItem starts disabled so
		// that only the turn-on choice is offered at first.
		openItem.setEnabled(false);
		licenseRequestItem.setEnabled(false);
		licenseImportItem.setEnabled(false);
		onlineUpdateItem.setEnabled(false);
		debugOffItem.setEnabled(false);

		try {
			started_image = ImageIO.read(ResHelper.class.getResource("/res/icon/icon_red.png"));
		} catch (final IOException e) {
			// The stack trace is printed and started_image is left null, and that null is then
			// what the private constructor hands to the parent.
			e.printStackTrace();

		}
	}

	private static JXTrayIcon instance;

	/**
	 * Private, so instances come only from getInstance; the static initializer has already run by
	 * now, so started_image holds the red image or null.
	 */
	private JXTrayIcon() {
		super(started_image);
	}

	/**
	 * Attaches listeners to the shared static items and builds a new popup from them; because the
	 * items are static, every popup this returns shares the same item objects and their listeners.
	 */
	public JPopupMenu createJPopupMenu() {

		versionViewItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				JOptionPane.showMessageDialog(null,"版本:"+Const.appVersionString);
			}
		});

		offlineUpdateViewItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				new JFileChooser().showOpenDialog(null);
			}
		});
		openItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				System.out.println("go 访问控制台...");
				ActionService.openConsolePage();

			}
		});

		quitItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				ActionService.exit();
			}
		});

		licenseRequestItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent e) {
				ActionService.openPage(Const.PAGE_LICENSE_REQUEST);
			}
		});

		licenseImportItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				ActionService.openPage(Const.PAGE_LICENSE_IMPORT);
			}
		});

		onlineUpdateItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				// The item is disabled while checkVersion runs and re-enabled afterwards; if
				// checkVersion throws, the item stays disabled.
				onlineUpdateItem.setEnabled(false);
				ActionService.checkVersion(false);
				onlineUpdateItem.setEnabled(true);
			}
		});

		openRootItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				Helper.openDir(Const.appHome);
			}
		});

		openDefaultReceiveItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				Helper.openDir(Const.defaultReceiveFolder);
			}
		});

		debugOnItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				// Turning debug on sets the shared flag and leaves only the off item enabled; the
				// off handler below does the reverse, so exactly one of the two is clickable after
				// either click.
				debugOffItem.setEnabled(false);
				Const.isDebug = true;
				debugOnItem.setEnabled(false);
				debugOffItem.setEnabled(true);
				System.out.println("isDebug："+Const.isDebug);
			}
		});

		debugOffItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				debugOnItem.setEnabled(false);
				Const.isDebug = false;
				debugOnItem.setEnabled(true);
				debugOffItem.setEnabled(false);
				System.out.println("isDebug："+Const.isDebug);
			}
		});

		exportLogItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {

			}
		});

		// Items appear in the order they are added, grouped by separators: version and online
		// update, local pages and folders, licenses, then the debug menu and quit.
		final JPopupMenu popupMenu = new JPopupMenu();
		popupMenu.add(versionViewItem);
		popupMenu.add(onlineUpdateItem);
		popupMenu.addSeparator();
		popupMenu.add(openItem);
		popupMenu.add(openRootItem);
		popupMenu.add(openDefaultReceiveItem);
		popupMenu.addSeparator();
		popupMenu.add(licenseRequestItem);
		popupMenu.add(licenseImportItem);
		popupMenu.addSeparator();

		debugMenu.add(debugOnItem);
		debugMenu.add(debugOffItem);
		popupMenu.add(debugMenu);
		popupMenu.add(quitItem);

		return popupMenu;
	}


	/**
	 * Turns on the four items the static initializer disabled; debugOffItem is left to the debug
	 * handlers.
	 */
	public void enableTrayIcon() {
		openItem.setEnabled(true);
		licenseRequestItem.setEnabled(true);
		licenseImportItem.setEnabled(true);
		onlineUpdateItem.setEnabled(true);
	}

	/**
	 * Enables license import alone, leaving the console, license request and online update items
	 * as they were.
	 */
	public void enableTrayIcon2() {
		licenseImportItem.setEnabled(true);
	}

	// 切换 软件可升级状态
	public void switchUpdatableStatus() {
		// The local started_image shadows the static field, so the static red image is unchanged;
		// any exception is ignored, leaving the icon and menu as far as they had been changed.
		try {
			final BufferedImage started_image = ImageIO.read(ResHelper.class.getResource("/res/icon/icon_yellow.png"));
			getInstance().setImage(started_image);
			onlineUpdateItem.setBackground(Color.LIGHT_GRAY);
		} catch (final Exception e1) {
		}
	}
}
