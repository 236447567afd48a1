/*
 * Keeps the single menu scene, the current game scene and which of them is showing, and switches
 * the engine between them.
 */
package com.us.wouldyourather.trivia.quiz.manager;

import com.us.wouldyourather.trivia.quiz.BaseScene;
import com.us.wouldyourather.trivia.quiz.scenes.gameScene;
import com.us.wouldyourather.trivia.quiz.scenes.menuScene;

/**
 * Creates the scenes and sets the one the engine shows.
 */
public class sceneManager {
    private static final sceneManager INSTANCE = new sceneManager();

    public enum sceneType {
        SCENE_MENU,
        SCENE_GAME
    }

    private BaseScene menuScene;
    private BaseScene gameScene;
    private BaseScene currentScene;
    private String nameScene;

    public static sceneManager getSceneInstance() {
        return INSTANCE;
    }

    private void setScene(BaseScene scene) {
        resourceManager.getInstance().engine.setScene(scene);
        currentScene = scene;
    }

    /**
     * Only records the menu as current and does not call engine.setScene, since menuScene2 returns
     * it from onCreateScene for the engine to show.
     */
    public BaseScene createMenuScene() {
        menuScene = new menuScene();
        currentScene = menuScene;
        return menuScene;
    }

    /**
     * Disposes any game scene before showing the same menu instance again, so returning from a
     * game does not rebuild the menu.
     */
    public void loadMenuScene() {
        if (gameScene != null) {
            gameScene.disposeScene();
            gameScene = null;
        }
        setScene(menuScene);
    }

    public void loadAndCreateGameScene(int mode) {
        gameScene = new gameScene(mode);
        setScene(gameScene);
    }

    public void setNameScene(String name) {
        nameScene = name;
    }

    public BaseScene getCurrentScene() {
        return currentScene;
    }
}
