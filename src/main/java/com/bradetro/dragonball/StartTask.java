package com.bradetro.dragonball;

import app.game.GameBoard;
import app.game.GameScene;
import app.game.GameScreen5;
import app.game.GameScreen6;
import app.game.GameView;
import app.game.MainMenu;
import app.game.MainMenuScreen;
import app.game.PanelSupport;
import app.game.ScreenLinks;
import app.game.SessionConstants;
import app.game.Shooter;
import app.game.Text;
import app.game.Texts;
import app.game.WorldScreen;
import app.util.AppUtils;
import app.util.ObjectAccessors;
import game.MainView;
import game.Task;

/** The start that onCreate posts: once the activity is up, the game's view is laid out and the game starts. */
public class StartTask extends Task {

    @Override
    public void run() {
        MainActivity activity = MainActivity.instance;
        MainView view = new MainView(activity);
        activity.setLayout(view);
        AppUtils.resizeMain(MainActivity.gameMain, ObjectAccessors.gameViewWidthOrZero(view), StaticHelpers.getViewHeight(view));
        Texts.load(activity, Texts.class, Text.class, GameScene.class, SessionConstants.class, GameScreen5.class, ScreenLinks.class, PanelSupport.class, MainMenuScreen.class, GameScreen6.class, GameBoard.class, MainMenu.class, GameView.class, WorldScreen.class);
        MainActivity.gameMain.setup();
        GameScreen6.mainShooter = new Shooter();
        MainActivity.gameMain.start();
        MainActivity.ready = true;
    }
}
