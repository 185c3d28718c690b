/*
 * Holds one shared main view built from a Stage, plus a helper that assembles a toolbar. The
 * toolbar has two text buttons, a stretching spacer and an icon-only logout button.
 */
package com.ecom.frame.view;

import com.ecom.extra.util.ResHelper;

import javafx.scene.control.Button;
import javafx.scene.control.ToolBar;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.stage.Stage;

/**
 * 主视图.
 */
public class MainView {
    private static MainView instance;
    /**
     * Returns null until getIntance(Stage) has run once, so callers must use the Stage overload
     * first.
     */
    public static MainView getIntance(){
        return instance;
    }
    /**
     * Uses the stage only on the first call; later calls return the existing view and ignore the
     * argument.
     */
    public static MainView getIntance(Stage stage){
        if(instance== null){
            instance = new MainView(stage);
        }
        return instance;
    }
    private MainView(Stage stage){

    }
    private ToolBar buildMenuBar(){
        ToolBar pageToolBar = new ToolBar();
        pageToolBar.setMinHeight(29);
        // Double.NEGATIVE_INFINITY is Region.USE_PREF_SIZE, so the width may grow without limit
        // while the height is capped at its preferred size.
        pageToolBar.setMaxSize(Double.MAX_VALUE, Double.NEGATIVE_INFINITY);
        Region space = new Region();
        // Lets the spacer absorb all spare width, which pushes the logout button to the far right
        // of the bar.
        HBox.setHgrow(space, Priority.ALWAYS);
        Button loginOutButton = new Button();
        loginOutButton.setGraphic(ResHelper.getImage("/icon/logout.png"));
        pageToolBar.getItems().addAll(new Button("a"), new Button("aa"),
                space, loginOutButton);
        return pageToolBar;
    }
}
