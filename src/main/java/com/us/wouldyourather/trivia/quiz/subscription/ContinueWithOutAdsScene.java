/*
 * Shows a full-screen overlay during a game scene that offers a weekly purchase on a pulsing
 * button, or an alternative button that shows an ad and closes the overlay. showContinueWithoutAds
 * turns off the game scene's touch areas, builds the background and both buttons, and registers
 * the buttons. hideContinueWithoutAds undoes this and clears gScene.continueWithOutAdsOn. The
 * constructor links a SubscriptionScene back to this object and makes this object the scene's
 * touch listener, passing unclaimed touches to a scroll detector.
 */
package com.us.wouldyourather.trivia.quiz.subscription;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.us.wouldyourather.trivia.quiz.BaseScene;
import com.us.wouldyourather.trivia.quiz.R;
import com.us.wouldyourather.trivia.quiz.manager.resourceManager;
import com.us.wouldyourather.trivia.quiz.manager.sceneManager;
import com.us.wouldyourather.trivia.quiz.scenes.gameScene;
import com.us.wouldyourather.trivia.quiz.scenes.menuScene;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;

public class ContinueWithOutAdsScene implements ScrollDetector.IScrollDetectorListener, IOnSceneTouchListener {
    private Rectangle rctClose;

    private Sprite bkg;
    private Sprite showAdsButton;
    private Sprite continueWithoutAdsButton;
    private Text showAdsTxt;
    private Text continueWithoutAdsTxt;
    private Text continueWithoutAdsTitleTxt;


    private int w = 480;
    private int h = 800;
    resourceManager res = resourceManager.getInstance();
    sceneManager sce = sceneManager.getSceneInstance();
    private boolean isActive = false;
    private String diamondString = "Access all game modes";
    private String calendarString = "New weekly content";
    private String noAdsString = "Block ads";
    private String weeklyString = "FREE TRIAL";
    private String weeklyDetailString = "Free for 3 days, then $4.49 per week";
    private String monthlyString = "MONTHLY";
    private String monthlyDetailString = "$14.99 per month";
    private String tryNowString = "TRY NOW";
    private boolean weeklyActive = true;
    private float value = 1;
    private boolean increasing = false;
    private BaseScene scene;
    private SubscriptionScene subscriptionScene;
    private SharedPreferences sharedPrefs;
    private SurfaceScrollDetector mScrollDetector;
    menuScene menuScene;
    private gameScene gScene;

    /**
     * gScene is kept because opening and closing the overlay switch its touch areas off and on,
     * and the ad button calls its showAds.
     */
    public ContinueWithOutAdsScene(BaseScene s, gameScene gScene) {
        scene = s;
        this.gScene = gScene;
        subscriptionScene = new SubscriptionScene(scene, false, false);
        subscriptionScene.initContinueWithoutAdsScene(this);

        sharedPrefs = res.activity.getSharedPreferences(res.activity.getPackageName(), Context.MODE_PRIVATE);
        scene.setOnAreaTouchTraversalFrontToBack();
        scene.setOnSceneTouchListener(this);
        scene.setTouchAreaBindingOnActionDownEnabled(true);
        mScrollDetector = new SurfaceScrollDetector(this);
    }

    public void showContinueWithoutAds() {
        // The game scene's areas go first so that, while the overlay is up, only the two buttons
        // take taps.
        gScene.unregisterTouchAreas();
        Log.e("Subscription", "Showing Categories");
        bkg = new Sprite(w / 2, h / 2, res.bkgTxte, res.vbo);
        continueWithoutAdsButton = new Sprite(w / 2, h - 400, res.greenButtonTxte, res.vbo) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    setScale(1.1f);
                }
                // A failed purchase start is swallowed and the overlay stays open; nothing here
                // closes it after a purchase.
                if (pSceneTouchEvent.isActionUp()) {
                    setScale(1.0f);
                    try {
                        res.activity.startPurchaseWeekly();
                    } catch (Exception e) {
                    }
                }
                return true;
            }

            // Runs every frame to pulse the button between 0.9 and 1.03 scale using the shared
            // value and increasing fields. Starting at 1.0 and falling by 0.003 per frame, it
            // reaches 0.9 after 34 frames, then rises for about 44 frames. The step ignores
            // pSecondsElapsed, so the pulse speed follows the frame rate. This also overrides the
            // 1.1 press scale on the next frame.
            protected void onManagedUpdate(float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);
                if (increasing) {
                    // The scale is set before the step, so the shown value trails the bound check
                    // by one step and can reach about 0.898 or 1.031.
                    continueWithoutAdsButton.setScale(value);
                    value += .003f;
                    if (value >= 1.03f) {
                        increasing = false;
                    }
                } else {
                    continueWithoutAdsButton.setScale(value);
                    value -= .003f;
                    if (value <= .9f) {
                        increasing = true;
                    }
                }
            }
        };
        continueWithoutAdsTxt = new Text(continueWithoutAdsButton.getWidth() / 2, continueWithoutAdsButton.getHeight() - 25, res.subscriptionFontBig, res.activity.getResources().getString(R.string.continue_without_ads), res.vbo);
        // Builds the price line from the detail string, the weekly price supplied by the activity
        // and the per-week string, with a space between each part.
        continueWithoutAdsTitleTxt = new Text(continueWithoutAdsButton.getWidth() / 2, continueWithoutAdsButton.getHeight() - 60, res.subscriptionFontWhite, res.activity.getResources().getString(R.string.subscription_weekly_detail) + " " + res.activity.getWeeklyPrice() + " " + res.activity.getResources().getString(R.string.subscription_weekly_detail_per_week), res.vbo);
        continueWithoutAdsTxt.setScale(.7f);
        continueWithoutAdsButton.attachChild(continueWithoutAdsTxt);
        continueWithoutAdsButton.attachChild(continueWithoutAdsTitleTxt);

        // Reuses the hot category texture but is made fully transparent below, so only its text is
        // seen. Alpha does not affect hit testing, so the whole sprite area still takes taps.
        showAdsButton = new Sprite(w / 2, h - 600, res.hotCategoryTxte, res.vbo) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    setScale(1.1f);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    setScale(1.0f);
                    // The ad is requested before the overlay is hidden, and hiding gives the game
                    // scene its touch areas back.
                    gScene.showAds();
                    hideContinueWithoutAds();
                }
                return true;
            }
        };
        showAdsButton.setAlpha(0);
        showAdsTxt = new Text(showAdsButton.getWidth() / 2, showAdsButton.getHeight() / 2, res.subscriptionFont, res.activity.getResources().getString(R.string.show_the_ad), res.vbo);
        showAdsButton.attachChild(showAdsTxt);
        showAdsTxt.setScale(1.3f);


        bkg.attachChild(continueWithoutAdsButton);
        bkg.attachChild(showAdsButton);

        scene.registerTouchArea(continueWithoutAdsButton);
        scene.registerTouchArea(showAdsButton);

        scene.attachChild(bkg);
    }

    /**
     * True unless the default preferences hold "noAds" set to true; a missing key counts as ads
     * on.
     */
    public boolean getAds() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(res.activity);
        return !sharedPrefs.getBoolean("noAds", false);
    }

    /**
     * Registers both buttons again; it does not touch the game scene's areas, which stay off while
     * the overlay is open.
     */
    public void callback() {
        registerTouchAreas();
    }

    private void registerTouchAreas() {
        scene.registerTouchArea(continueWithoutAdsButton);
        scene.registerTouchArea(showAdsButton);
    }

    private void unregisterTouchAreas() {
        scene.unregisterTouchArea(continueWithoutAdsButton);
        scene.unregisterTouchArea(showAdsButton);
    }

    /**
     * The flag is cleared and the game areas come back before the overlay is detached and its
     * buttons stop taking touches.
     */
    public void hideContinueWithoutAds() {
        gScene.continueWithOutAdsOn = false;
        gScene.registerTouchAreas();
        scene.detachChild(bkg);
        scene.unregisterTouchArea(continueWithoutAdsButton);
        scene.unregisterTouchArea(showAdsButton);
    }

    boolean getIsActive() {
        return isActive;
    }

    public void setMenuScene(menuScene pMenuScene) {
        this.menuScene = pMenuScene;
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        this.mScrollDetector.setEnabled(true);
        this.mScrollDetector.onManagedTouchEvent(pSceneTouchEvent);

        return true;
    }

    @Override
    public void onScroll(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {

    }

    @Override
    public void onScrollFinished(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {

    }

    @Override
    public void onScrollStarted(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {

    }
}
