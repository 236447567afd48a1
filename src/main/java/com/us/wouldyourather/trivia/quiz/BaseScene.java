/*
 * Base class for AndEngine scenes. Subclasses share protected references to the engine, activity,
 * resource manager, vertex buffer manager and bound camera. Each subclass must handle the back
 * key, report its scene type and release its own resources.
 */
package com.us.wouldyourather.trivia.quiz;

import android.app.Activity;

import com.us.wouldyourather.trivia.quiz.manager.resourceManager;
import com.us.wouldyourather.trivia.quiz.manager.sceneManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene {
	//---------------------------------------------
    // VARIABLES
    //---------------------------------------------
    protected Engine engine;
    protected Activity activity;
    protected resourceManager rManager;
    protected VertexBufferObjectManager vbom;
    protected BoundCamera camera;

    //---------------------------------------------
    // ABSTRACTION
    //---------------------------------------------
    public abstract void onBackKeyPressed();
    public abstract sceneManager.sceneType getSceneType();
    /**
     * Subclasses free the entities and resources they created here; nothing in this base class
     * calls it.
     */
    public abstract void disposeScene();

}
