/*
 * Builds an AWT tray popup menu whose items start or stop the send and receive flows, open the
 * console and license pages, show the version or exit. Each item hands its work to ActionService
 * or a Swing dialog. The single instance is created through a private accessor, and its
 * constructor does all the wiring in initTrayController. A TrayIcon can be stored and read back
 * through the setter and getter.
 */
package com.ecom.frame.component;

import com.ecom.eport.exception.AppException;
import com.ecom.extra.Const;
import com.ecom.extra.service.ActionService;

import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class TrayController {

	private static TrayController instance;

	/**
	 * Creates the instance on the first call; both this accessor and the constructor are private.
	 */
	private static TrayController getIntance() {
		if (null == instance) {
			instance = new TrayController();
		}
		return instance;
	}

	/**
	 * Null until setTrayIcon is called, because the constructor does not assign it.
	 */
	private TrayIcon trayIcon;

	private final MenuItem startItem = new MenuItem("启动发送/接收流程");
	private final MenuItem stopItem = new MenuItem("停止发送/接收流程");

	final MenuItem openItem = new MenuItem("访问控制台");
	final MenuItem quitItem = new MenuItem("Exit");
	final MenuItem licenseRequestItem = new MenuItem("申请许可证");
	final MenuItem licenseImportItem = new MenuItem("导入许可证");
	final MenuItem licenseViewItem = new MenuItem("查看许可证信息");
	final MenuItem versionViewItem = new MenuItem("关于");
	final MenuItem offlineUpdateViewItem = new MenuItem("导入离线升级包");

	private TrayController() {
		initTrayController();
	}

	/**
	 * 初始化托盘菜单
	 */
	private void initTrayController() {
		final PopupMenu popupMenu = new PopupMenu();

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

		startItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				System.out.println("go 启动发送/接收流程...");
				// Both AppException and any other Exception are caught and printed, so a failed
				// start does not propagate out of the listener.
				try {
					ActionService.doStartAllFlow();
				} catch (final AppException e1) {
					e1.printStackTrace();
				} catch (final Exception e1) {
					e1.printStackTrace();
				}

			}
		});

		stopItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				System.out.println("go 停止发送/接收流程...");
				try {
					// Failures while stopping are printed rather than thrown out of the listener.
					ActionService.doStopAllFlow();
				} catch (final Exception e1) {
					e1.printStackTrace();
				}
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

		licenseViewItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				// Besides requesting and importing a license, this menu also opens the license
				// view page.
				ActionService.openPage(Const.PAGE_LICENSE_VIEW);
			}
		});

		new MouseListener() {
			@Override
			public void mouseReleased(final MouseEvent e) {
			}

			@Override
			public void mousePressed(final MouseEvent e) {
			}

			@Override
			public void mouseExited(final MouseEvent e) {
			}

			@Override
			public void mouseEntered(final MouseEvent e) {
			}

			@Override
			public void mouseClicked(final MouseEvent e) {
			}
		};

		// Stop starts disabled, which leaves start as the first flow action available; offline
		// update import also starts disabled.
		stopItem.setEnabled(false);
		offlineUpdateViewItem.setEnabled(false);

		// Items are added in display order, with separators splitting version info, the flow and
		// console actions, the license pages, and exit.
		popupMenu.add(versionViewItem);
		popupMenu.addSeparator();
		popupMenu.add(startItem);
		popupMenu.add(stopItem);
		popupMenu.add(openItem);
		popupMenu.add(offlineUpdateViewItem);
		popupMenu.addSeparator();
		popupMenu.add(licenseRequestItem);
		popupMenu.add(licenseImportItem);
		popupMenu.add(licenseViewItem);
		popupMenu.addSeparator();
		popupMenu.add(quitItem);
	}

	public void initialize(final URL location, final ResourceBundle resources) {
	}

	public TrayIcon getTrayIcon() {
		return trayIcon;
	}

	/**
	 * Replaces any earlier icon, and getTrayIcon returns whatever was set last, including null.
	 */
	public void setTrayIcon(final TrayIcon trayIcon) {
		this.trayIcon = trayIcon;
	}
}
