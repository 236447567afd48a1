/*
 * Base for Robolectric tests that launch the real activity and drive it as a user would: taps go
 * through the engine's current scene, and assertions read the scene's texts, the current scene
 * type and the stored noAds flag.
 */
package com.us.wouldyourather.trivia.quiz;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.parse.ParseTestReset;
import com.us.wouldyourather.trivia.quiz.manager.sceneManager;
import com.us.wouldyourather.trivia.quiz.scenes.menuScene2;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app under Robolectric and drives it as a user does: taps sent to the engine's scene.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    protected menuScene2 activity;

    @After
    public void resetStatics() {
        // Parse and BillingProcessor.PAID keep static state across tests in one JVM, so each test
        // clears both after it runs.
        ParseTestReset.reset();
        BillingProcessor.PAID.clear();
    }

    protected menuScene2 start() {
        activity = Robolectric.buildActivity(menuScene2.class).setup().get();
        return activity;
    }

    protected static void setNoAds(boolean noAds) {
        // commit writes synchronously, so the value is in place before start builds the activity.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("noAds", noAds).commit();
    }

    protected static boolean noAds() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("noAds", false);
    }

    protected Scene scene() {
        return activity.getEngine().getScene();
    }

    protected sceneManager.sceneType current() {
        return sceneManager.getSceneInstance().getCurrentScene().getSceneType();
    }

    protected void tap(float x, float y) {
        Scene scene = scene();
        // Sends a press and a release at the same point, since the scene handlers act on one or
        // the other.
        scene.onSceneTouchEvent(TouchEvent.obtain(x, y, TouchEvent.ACTION_DOWN));
        scene.onSceneTouchEvent(TouchEvent.obtain(x, y, TouchEvent.ACTION_UP));
        // Runs the work the handlers posted with runOnUiThread, such as dialogs and purchases,
        // before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text the current scene shows, depth first. */
    protected List<String> texts() {
        List<String> texts = new ArrayList<String>();
        collect(scene(), texts);
        return texts;
    }

    private static void collect(Entity entity, List<String> texts) {
        // Labels are children of sprites, so the walk must recurse into every child rather than
        // read only the scene's direct children.
        if (entity instanceof Text) {
            texts.add(((Text) entity).getText().toString());
        }
        for (int i = 0; i < entity.getChildCount(); i++) {
            collect(entity.getChildByIndex(i), texts);
        }
    }
}
