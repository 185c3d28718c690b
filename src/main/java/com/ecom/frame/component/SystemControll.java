/*
 * Builds a vertical JavaFX panel with a logo title, a shared about label, and buttons that open
 * the console, open the license request or import pages, minimize, or exit. Each button handler
 * hands its work to ActionService, and the single addAll call fixes the top-to-bottom order.
 */
package com.ecom.frame.component;

import com.ecom.extra.Const;
import com.ecom.extra.service.ActionService;
import com.ecom.extra.util.ResHelper;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Separator;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;

public class SystemControll extends VBox {

	// 关于文字
	public static Label about = new Label();
	
	/**
	 * The about label is static, so its text can be set without a panel reference; since a JavaFX
	 * node has one parent, adding it to a second panel moves it out of the first.
	 */
	public SystemControll() {
		Label titleLabel = new Label();
		titleLabel.setAlignment(Pos.CENTER);
		titleLabel.setPrefSize(180, 50);
		
		// The image is scaled to fit within 250 by 50 while keeping its aspect ratio, with smooth
		// filtering, and is shown as the label's graphic.
		ImageView image = new ImageView(
				 new Image(ResHelper.getResource("/webapps0/res/images/head_left.png"),250,50,true,true));
		titleLabel.setGraphic(image);
		
		Button configBtn = new Button("访问控制台");
		configBtn.setPrefHeight(36);
		// An unbounded maximum width lets the VBox stretch the button across the panel's full
		// width; the other buttons and the about label use the same setting.
		configBtn.setMaxWidth(Double.MAX_VALUE);
		Button licenseRegistBtn = new Button("申请许可证");
		licenseRegistBtn.setPrefHeight(36);
		licenseRegistBtn.setMaxWidth(Double.MAX_VALUE);
		Button licenseImportBtn = new Button("导入许可证");
		licenseImportBtn.setPrefHeight(36);
		licenseImportBtn.setMaxWidth(Double.MAX_VALUE);
		about.setPrefHeight(36);
		about.setMaxWidth(Double.MAX_VALUE);
		about.setAlignment(Pos.TOP_RIGHT);
		
		Button minBtn = new Button("最小化");
		minBtn.setPrefHeight(36);
		minBtn.setMaxWidth(Double.MAX_VALUE);
		// 退出
		Button exitBtn = new Button("退出");
		exitBtn.setPrefHeight(36);
		exitBtn.setMaxWidth(Double.MAX_VALUE);
		
		// Children appear top to bottom in this order, with separators splitting the console,
		// license and window controls.
		getChildren().addAll(new Node[]{titleLabel,about,
				configBtn,new Separator(),
				licenseRegistBtn,licenseImportBtn,
				new Separator(),
				minBtn,exitBtn});
		// 访问控制台
		configBtn.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(final ActionEvent event) {
				ActionService.openConsolePage();
			}
		});
		// 申请许可证
		licenseRegistBtn.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(final ActionEvent event) {
				ActionService.openPage(Const.PAGE_LICENSE_REQUEST);
			}
		});
		// 导入许可证
		licenseImportBtn.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(final ActionEvent event) {
				ActionService.openPage(Const.PAGE_LICENSE_IMPORT);
			}
		});
		// 最小化
		minBtn.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(final ActionEvent event) {
			}
		});
		// 退出
		exitBtn.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(final ActionEvent event) {
				ActionService.exit();
			}
		});
		
	}

}
