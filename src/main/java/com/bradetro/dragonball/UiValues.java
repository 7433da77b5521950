package com.bradetro.dragonball;

import app.dispatch.GameHelpers;
import app.game.GameScene;
import app.util.AppUtils;

/** Texts and positions of the dialogs. */
public class UiValues {

    public static String getCancelLabel() { return GameHelpers.getCancelText(); }

    public static int getCenterX() { return AppContext.getCenterX(); }

    public static String getDefaultMessage() { return GameScene.lastMessage; }

    public static String getSecondLabel() { return GameHelpers.getOkText(); }
}
