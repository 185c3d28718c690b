package com.ecom.core.component;

import java.awt.AWTException;
import java.awt.Image;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * A tray icon that shows its subclass's Swing menu on a click. The menu is made once, on the first
 * click, and shown from a small undecorated window at the pointer so that it closes when it loses
 * the focus.
 */
public abstract class JXTrayIconComponent extends TrayIcon {

	private JPopupMenu menu;
	private JDialog invoker;

	public JXTrayIconComponent(Image image) {
		super(image);
		setImageAutoSize(true);
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(final MouseEvent e) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						showMenu(e.getXOnScreen(), e.getYOnScreen());
					}
				});
			}
		});
	}

	public abstract JPopupMenu createJPopupMenu();

	public void add2SystemTray() throws AWTException {
		SystemTray.getSystemTray().add(this);
	}

	private void showMenu(int x, int y) {
		if (menu == null) {
			menu = createJPopupMenu();
			invoker = new JDialog();
			invoker.setUndecorated(true);
			invoker.setAlwaysOnTop(true);
			invoker.setSize(1, 1);
			menu.addPopupMenuListener(new PopupMenuListener() {
				public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
				}

				public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
					invoker.setVisible(false);
				}

				public void popupMenuCanceled(PopupMenuEvent e) {
					invoker.setVisible(false);
				}
			});
		}
		invoker.setLocation(x, y);
		invoker.setVisible(true);
		menu.show(invoker.getContentPane(), 0, 0);
		invoker.toFront();
	}
}
