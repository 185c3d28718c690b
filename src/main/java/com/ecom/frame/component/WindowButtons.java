/*
 * Gives an undecorated stage minimize, maximize/restore and close buttons in a row 4 pixels apart.
 * The toggle saves the window's bounds in backup before filling the screen and puts them back on
 * the next press.
 */
package com.ecom.frame.component;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Rectangle2D;
import javafx.scene.control.Button;
import javafx.scene.layout.HBox;
import javafx.stage.Screen;
import javafx.stage.Stage;

/**
 * Minimize, maximize/restore and close buttons of an undecorated stage.
 */
public class WindowButtons extends HBox {

	/**
	 * Tracks only this toggle, not the stage's own maximized property.
	 */
	private boolean maximized = false;
	private Rectangle2D backup;

	public WindowButtons(final Stage stage) {
		super(4);
		Button min = new Button("_");
		Button max = new Button("□");
		Button close = new Button("×");
		min.setOnAction(new EventHandler<ActionEvent>() {
			public void handle(ActionEvent e) {
				stage.setIconified(true);
			}
		});
		max.setOnAction(new EventHandler<ActionEvent>() {
			public void handle(ActionEvent e) {
				// While maximized, r is the saved bounds; otherwise the bounds are saved first and
				// r becomes the primary screen's visual area. For example, a window at (100, 100,
				// 800×600) fills the screen and then returns to exactly those values.
				Rectangle2D r = backup;
				if (!maximized) {
					backup = new Rectangle2D(stage.getX(), stage.getY(), stage.getWidth(), stage.getHeight());
					r = Screen.getPrimary().getVisualBounds();
				}
				stage.setX(r.getMinX());
				stage.setY(r.getMinY());
				stage.setWidth(r.getWidth());
				stage.setHeight(r.getHeight());
				maximized = !maximized;
			}
		});
		close.setOnAction(new EventHandler<ActionEvent>() {
			public void handle(ActionEvent e) {
				stage.close();
			}
		});
		getChildren().addAll(min, max, close);
	}

	public boolean isMaximized() {
		return maximized;
	}
}
