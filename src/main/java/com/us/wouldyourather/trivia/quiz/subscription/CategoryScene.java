/*
 * Puts a full-screen panel of four category cards over a host scene and sends each tap either into
 * a game scene or into a subscription overlay. The constructor links a SubscriptionScene back to
 * this object and makes this object the scene's touch listener. showCategories builds the cards
 * and registers them as touch areas. A gated tap while ads are on and subscriptions are enabled
 * removes those areas and sets menuScene.subscriptionOn until callback restores both. hideCategory
 * hands control back to the menu scene given to setMenuScene, so that setter must run before it.
 */
package com.us.wouldyourather.trivia.quiz.subscription;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.Log;

import com.us.wouldyourather.trivia.quiz.BaseScene;
import com.us.wouldyourather.trivia.quiz.R;
import com.us.wouldyourather.trivia.quiz.manager.resourceManager;
import com.us.wouldyourather.trivia.quiz.manager.sceneManager;
import com.us.wouldyourather.trivia.quiz.scenes.menuScene;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;

public class CategoryScene implements ScrollDetector.IScrollDetectorListener, IOnSceneTouchListener {
    private Rectangle rctClose;
    private Rectangle rctCategories;

    private Sprite basicCategory;
    private Sprite hardcoreCategory;
    private Sprite hotCategory;
    private Sprite adultsCategory;

    private Sprite basicLockedCategory;
    private Sprite hardcoreLockedCategory;
    private Sprite hotLockedCategory;
    private Sprite adultsLockedCategory;

    private Sprite diamond;
    private Sprite calendar;
    private Sprite noads;
    private Sprite logo;
    private Text hotTxt;
    private Text hotSubtitleTxt;
    private Text hardcoreTxt;
    private Text hardcoreSubtitleTxt;
    private Text basicTxt;
    private Text basicSubTitleTxt;
    private Text adultsTxt;
    private Text adultsSubtitleTxt;

    /**
     * Design resolution used for layout, with AndEngine's centre-anchored, y-up coordinates: the
     * panel sits at (240, 400) and the cards at y = 700, 500, 300 and 100.
     */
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

    /**
     * The subscription overlay is created first and given this object through initCategoryScene so
     * it can reach back here. Front-to-back traversal hands a touch to the topmost area first, and
     * action-down binding keeps later move and up events on the area that took the down.
     */
    public CategoryScene(BaseScene s) {
        scene = s;
        subscriptionScene = new SubscriptionScene(scene, false, false);
        subscriptionScene.initCategoryScene(this);

        sharedPrefs = res.activity.getSharedPreferences(res.activity.getPackageName(), Context.MODE_PRIVATE);
        scene.setOnAreaTouchTraversalFrontToBack();
        scene.setOnSceneTouchListener(this);
        scene.setTouchAreaBindingOnActionDownEnabled(true);
        mScrollDetector = new SurfaceScrollDetector(this);
    }

    /**
     * Every call builds new entities and overwrites the fields, so hideCategory and the register
     * helpers only act on the latest set.
     */
    public void showCategories() {
        Log.e("Subscription", "Showing Categories");
        rctCategories = new Rectangle(w / 2, h / 2, w, h, res.vbo);
        rctCategories.setColor(Color.rgb(246, 246, 246));
        rctCategories.setAlpha(1.0f);
        basicCategory = new Sprite(w / 2, h - 100, res.basicCategoryTxte, res.vbo) {
            // Shared by every card handler: the down event enlarges the card and plays the tap
            // sound, with any sound error swallowed so the tap still works. The up event restores
            // the scale, and returning true consumes the touch.
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    setScale(1.1f);
                    try {
                        res.tapSound.play();
                    } catch (Exception e) {
                    }
                }
                if (pSceneTouchEvent.isActionUp()) {
                    setScale(1.0f);
                    // The basic card is never gated; it always opens the game scene, with the same
                    // argument 2 that the other cards use.
                    sce.loadAndCreateGameScene(2);
                }
                return true;
            }
        };
        basicTxt = new Text(basicCategory.getWidth() - 150, basicCategory.getHeight() - 60, res.subscriptionFontBig, res.activity.getResources().getString(R.string.category_title_basic), res.vbo);
        basicSubTitleTxt = new Text(basicCategory.getWidth() - 120, basicCategory.getHeight() - 110, res.subscriptionFontWhite, res.activity.getResources().getString(R.string.category_subtitle_basic), res.vbo);
        basicTxt.setScale(.8f);
        basicCategory.attachChild(basicTxt);
        basicCategory.attachChild(basicSubTitleTxt);

        // The locked overlay shares the hot card's position but is never a touch area, so taps on
        // it reach the card underneath; the card's handler scales the overlay with itself so both
        // grow together.
        hotLockedCategory = new Sprite(w / 2, h - 300, res.lockedCategoryTxte, res.vbo);
        hotCategory = new Sprite(w / 2, h - 300, res.hotCategoryTxte, res.vbo) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    setScale(1.1f);
                    hotLockedCategory.setScale(1.1f);
                    try {
                        res.tapSound.play();
                    } catch (Exception e) {
                    }
                }
                if (pSceneTouchEvent.isActionUp()) {
                    setScale(1.0f);
                    hotLockedCategory.setScale(1.0f);
                    // Checked at tap time, so a "noAds" change takes effect on the next tap even
                    // though the overlays were chosen when the panel was built.
                    if (getAds() && res.activity.subscriptionEnabled) {
                        // The cards stop taking touches first, so taps made while the subscription
                        // overlay is open cannot start a game; callback registers them again.
                        unregisterTouchAreas();
                        menuScene.subscriptionOn = true;
                        subscriptionScene.showSubscription();
                    } else {
                        sce.loadAndCreateGameScene(2);
                    }
                }
                return true;
            }
        };
        hotTxt = new Text(hotCategory.getWidth() - 150, hotCategory.getHeight() - 60, res.subscriptionFontBig, res.activity.getResources().getString(R.string.category_title_hot), res.vbo);
        hotSubtitleTxt = new Text(basicCategory.getWidth() - 120, basicCategory.getHeight() - 110, res.subscriptionFontWhite, res.activity.getResources().getString(R.string.category_subtitle_hot), res.vbo);
        hotTxt.setScale(.8f);
        hotCategory.attachChild(hotTxt);
        hotCategory.attachChild(hotSubtitleTxt);

        hardcoreLockedCategory = new Sprite(w / 2, h - 500, res.lockedCategoryTxte, res.vbo);
        hardcoreCategory = new Sprite(w / 2, h - 500, res.hardcoreCategoryTxte, res.vbo) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    setScale(1.1f);
                    hardcoreLockedCategory.setScale(1.1f);
                    try {
                        res.tapSound.play();
                    } catch (Exception e) {
                    }
                }
                if (pSceneTouchEvent.isActionUp()) {
                    setScale(1.0f);
                    hardcoreLockedCategory.setScale(1.0f);
                    if (getAds() && res.activity.subscriptionEnabled) {
                        unregisterTouchAreas();
                        menuScene.subscriptionOn = true;
                        subscriptionScene.showSubscription();
                    } else {
                        sce.loadAndCreateGameScene(2);
                    }
                }
                return true;
            }
        };
        hardcoreTxt = new Text(hardcoreCategory.getWidth() - 130, hardcoreCategory.getHeight() - 60, res.subscriptionFontBig, res.activity.getResources().getString(R.string.category_title_hardcore), res.vbo);
        hardcoreSubtitleTxt = new Text(basicCategory.getWidth() - 120, basicCategory.getHeight() - 110, res.subscriptionFontWhite, res.activity.getResources().getString(R.string.category_subtitle_hardcore), res.vbo);
        hardcoreSubtitleTxt.setColor(Color.WHITE);
        hardcoreTxt.setScale(.8f);
        hardcoreCategory.attachChild(hardcoreTxt);
        hardcoreCategory.attachChild(hardcoreSubtitleTxt);

        adultsLockedCategory = new Sprite(w / 2, h - 700, res.lockedCategoryTxte, res.vbo);
        adultsCategory = new Sprite(w / 2, h - 700, res.adultsCategoryTxte, res.vbo) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    setScale(1.1f);
                    adultsLockedCategory.setScale(1.1f);
                    try {
                        res.tapSound.play();
                    } catch (Exception e) {
                    }
                }
                if (pSceneTouchEvent.isActionUp()) {
                    adultsLockedCategory.setScale(1.0f);
                    setScale(1.0f);
                    if (getAds() && res.activity.subscriptionEnabled) {
                        unregisterTouchAreas();
                        menuScene.subscriptionOn = true;
                        subscriptionScene.showSubscription();
                    } else {
                        sce.loadAndCreateGameScene(2);
                    }
                }
                return true;
            }
        };
        adultsTxt = new Text(adultsCategory.getWidth() - 150, adultsCategory.getHeight() - 60, res.subscriptionFontBig, res.activity.getResources().getString(R.string.category_title_adults), res.vbo);
        adultsSubtitleTxt = new Text(basicCategory.getWidth() - 120, basicCategory.getHeight() - 110, res.subscriptionFontWhite, res.activity.getResources().getString(R.string.category_subtitle_adults), res.vbo);
        adultsTxt.setScale(.8f);
        adultsCategory.attachChild(adultsTxt);
        adultsCategory.attachChild(adultsSubtitleTxt);

        // Children draw in the order they are attached, so the locked overlays added below sit on
        // top of the cards.
        rctCategories.attachChild(hotCategory);
        rctCategories.attachChild(hardcoreCategory);
        rctCategories.attachChild(basicCategory);
        rctCategories.attachChild(adultsCategory);
        // The overlays are chosen once per showCategories call; if "noAds" changes later they stay
        // until the panel is rebuilt.
        if (getAds() && res.activity.subscriptionEnabled) {
            rctCategories.attachChild(hardcoreLockedCategory);
            rctCategories.attachChild(hotLockedCategory);
            rctCategories.attachChild(adultsLockedCategory);
        }

        scene.registerTouchArea(hardcoreCategory);
        scene.registerTouchArea(hotCategory);
        scene.registerTouchArea(basicCategory);
        scene.registerTouchArea(adultsCategory);

        scene.attachChild(rctCategories);
    }

    /**
     * Returns true when ads should still show, which includes a missing "noAds" key because it
     * defaults to false. This reads the default preferences file, not the package-named file
     * stored in sharedPrefs.
     */
    public boolean getAds() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(res.activity);
        return !sharedPrefs.getBoolean("noAds", false);
    }

    /**
     * Reverses what a gated tap did: the four cards take touches again and the menu's
     * subscriptionOn flag is cleared.
     */
    public void callback() {
        registerTouchAreas();
        menuScene.subscriptionOn = false;
    }

    private void registerTouchAreas() {
        scene.registerTouchArea(hardcoreCategory);
        scene.registerTouchArea(hotCategory);
        scene.registerTouchArea(basicCategory);
        scene.registerTouchArea(adultsCategory);
    }

    private void unregisterTouchAreas() {
        scene.unregisterTouchArea(hardcoreCategory);
        scene.unregisterTouchArea(hotCategory);
        scene.unregisterTouchArea(basicCategory);
        scene.unregisterTouchArea(adultsCategory);
    }

    /**
     * The menu scene gets its touch areas back and its categoryOn flag cleared before the panel is
     * detached and the card areas are removed. The scene touch listener set in the constructor
     * stays in place.
     */
    public void hideCategory() {
        sce.setNameScene("Menu");
        menuScene.registerTouchAreas();
        menuScene.categoryOn = false;
        scene.detachChild(rctCategories);
        scene.unregisterTouchArea(hardcoreCategory);
        scene.unregisterTouchArea(hotCategory);
        scene.unregisterTouchArea(basicCategory);
        scene.unregisterTouchArea(adultsCategory);
    }

    boolean getIsActive() {
        return isActive;
    }

    public void setMenuScene(menuScene pMenuScene) {
        this.menuScene = pMenuScene;
    }

    /**
     * AndEngine calls this only for touches that no registered area consumed; each one goes to the
     * scroll detector, and returning true marks it handled.
     */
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
