/*
 * Builds the application's footer as a single shared pane, created on the first getIntance call
 * and returned unchanged afterwards. The constructor puts a "version: " hyperlink in a grey,
 * padded HBox that right-aligns its content. It wraps that row in a StackPane and makes it the
 * BorderPane's center, so the row spans the footer's width.
 */
package com.ecom.frame.view;

import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Hyperlink;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;

/**
 * 底部视图.
 *
 */
public class BottomView extends BorderPane{
    private static BottomView instance = null;

    private Hyperlink versionLabel;
    /**
     * Creates the view lazily on first request, so construction happens only when some caller
     * first asks for the footer.
     */
    public static BottomView getIntance(){
        if(instance == null){
            instance = new BottomView();
        }
        return instance;
    }
    private BottomView(){
        setId("bottomView");
        //底部版本号
        String version = "";
        versionLabel = new Hyperlink("version: " + version);
        versionLabel.getStyleClass().add("versionLabel");
        GridPane.setHalignment(versionLabel, HPos.RIGHT);
        GridPane.setMargin(versionLabel, new Insets(0, 0, 0, 5));
        HBox brow = new HBox();
        brow.setSpacing(15);
        // Gives 10px vertical and 30px horizontal padding; combined with CENTER_RIGHT, the link
        // sits 30px from the right edge.
        brow.setPadding(new Insets(10, 30, 10, 30));
        brow.setAlignment(Pos.CENTER_RIGHT);
        brow.getChildren().addAll(versionLabel);
        brow.setStyle("-fx-background-color: #d3d7d4");
        HBox.setHgrow(brow, Priority.ALWAYS);
        StackPane bottom = new StackPane();
        bottom.getChildren().add(brow);
        setCenter(bottom);
    }
}
