/*
 * Builds the shared title bar for an undecorated-style window as a 66px-high toolbar. It shows a
 * logo, two stretching spacers, a user icon with a name label, and window buttons. Pressing the
 * mouse records where the pointer is in the scene. Dragging then moves ResHelper.stage by that
 * offset unless the window buttons report the window as maximized. setUserName updates the name
 * shown beside the icon.
 */
package com.ecom.frame.view;

import com.ecom.extra.util.ResHelper;
import com.ecom.frame.component.WindowButtons;

import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.ToolBar;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;

/**
 * 顶部视图.
 */
public class TopView extends ToolBar{
    private static TopView instance;
    public static TopView getIntance(){
        if(instance == null){
            instance = new TopView();
        }
        return instance;
    }

    /**
     * Stores the pointer's scene position at the last press. Dragging subtracts it from the screen
     * position so the grabbed point stays under the cursor: for example, pressing at sceneX 40 and
     * dragging to screenX 500 puts the stage at x 460.
     */
    private double mouseDragOffsetX = 0;
    private double mouseDragOffsetY = 0;
    private HBox hb = new HBox();
    private Label nameLabel = new Label();
    private ImageView icon;
    private ImageView logo = new ImageView();
    private String logoPath = "/images/xy_03_.png";
    private TopView(){
        setId("mainToolBar");
        logo.setImage(new Image(ResHelper.getResource(logoPath)));
        HBox.setMargin(logo, new Insets(0, 0, 0, 5));
        HBox.setHgrow(logo, Priority.ALWAYS);
        getItems().add(logo);

        // Both spacers grow, so they split the spare width and push the user box and window
        // buttons to the right end.
        Region spacer = new Region();
        HBox.setHgrow(spacer, Priority.ALWAYS);
        getItems().add(spacer);
        Region spacer2 = new Region();
        HBox.setHgrow(spacer2, Priority.ALWAYS);
        getItems().add(spacer2);
        icon = new ImageView();
        icon.setImage(ResHelper.getIcon("user_man"));
        nameLabel.getStyleClass().add("font-color-white");
        nameLabel.setPrefWidth(100);
        HBox.setMargin(icon, new Insets(10, 20, 10, 0));
        HBox.setMargin(nameLabel, new Insets(12, 20, 10, 0));
        hb.getChildren().addAll(icon, nameLabel);
        hb.setAlignment(Pos.CENTER_RIGHT);
        getItems().add(hb);
        // Setting preferred, minimum and maximum to the same value fixes the bar at 66px whatever
        // its container offers.
        setPrefHeight(66);
        setMinHeight(66);
        setMaxHeight(66);
        // Places the bar in column 0, row 0 when its parent is a GridPane.
        GridPane.setConstraints(this, 0, 0);

        // Shares the same stage that the drag handler moves; its maximized state decides whether
        // dragging applies.
        final WindowButtons windowButtons = new WindowButtons(ResHelper.stage);
        getItems().add(windowButtons);
        //window dragging..
        setOnMouseClicked(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                if (event.getClickCount() == 2) {
                }
            }
        });

        // The offsets must be recorded here before any drag; a drag always uses the values from
        // the most recent press.
        setOnMousePressed(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                mouseDragOffsetX = event.getSceneX();
                mouseDragOffsetY = event.getSceneY();
            }
        });

        setOnMouseDragged(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                // Skips moving while maximized, so the window keeps filling the screen.
                if (!windowButtons.isMaximized()) {
                    ResHelper.stage.setX(event.getScreenX() - mouseDragOffsetX);
                    ResHelper.stage.setY(event.getScreenY() - mouseDragOffsetY);
                }
            }
        });
    }
    /**
     * Changes only the label text; the user icon stays the same.
     */
    public void setUserName(String name){
        nameLabel.setText(name);
    }
}
