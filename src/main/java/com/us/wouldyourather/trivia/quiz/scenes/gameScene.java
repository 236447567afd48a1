/*
 * Shows a title and two option sprites that each carry a text label, filled from the choices
 * string array two entries at a time. Releasing a touch on either option plays the tap sound and
 * moves to the next pair, wrapping back to the start of the array. On construction it asks the
 * continue-without-ads overlay whether ads apply; if so, it sets continueWithOutAdsOn and shows
 * that overlay. Back opens the rating dialog, or returns to the menu when that dialog is disabled.
 */
package com.us.wouldyourather.trivia.quiz.scenes;

import com.google.android.gms.ads.AdRequest;
import com.us.wouldyourather.trivia.quiz.BaseScene;
import com.us.wouldyourather.trivia.quiz.R;
import com.us.wouldyourather.trivia.quiz.fivestars.FiveStarsDialog;
import com.us.wouldyourather.trivia.quiz.manager.resourceManager;
import com.us.wouldyourather.trivia.quiz.manager.sceneManager;
import com.us.wouldyourather.trivia.quiz.subscription.ContinueWithOutAdsScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * The board: two options of a "would you rather" pair; tapping either shows the next pair.
 */
public class gameScene extends BaseScene {
    /**
     * Set here only when the overlay is shown; the tests expect it to turn false once the ad has
     * been shown, which this class never does itself.
     */
    public boolean continueWithOutAdsOn = false;

    private final int mode;
    private final String[] choices;
    private int pair = 0;
    private Sprite optionOne;
    private Sprite optionTwo;
    private Text optionOneTxt;
    private Text optionTwoTxt;

    public gameScene(int mode) {
        this.mode = mode;
        rManager = resourceManager.getInstance();
        engine = rManager.engine;
        activity = rManager.activity;
        vbom = rManager.vbo;
        camera = rManager.camera;
        choices = activity.getResources().getStringArray(R.array.choices);

        attachChild(new Text(240, 740, rManager.subscriptionFont, activity.getString(R.string.game_title), vbom));
        optionOne = createOption(520, rManager.basicCategoryTxte);
        // Works because createOption attaches the label as the sprite's first and only child.
        optionOneTxt = (Text) optionOne.getChildByIndex(0);
        optionTwo = createOption(260, rManager.hotCategoryTxte);
        optionTwoTxt = (Text) optionTwo.getChildByIndex(0);
        // Runs only after both labels are fetched, since it writes both.
        showPair(0);
        registerTouchAreas();

        ContinueWithOutAdsScene continueWithOutAdsScene = new ContinueWithOutAdsScene(this, this);
        if (continueWithOutAdsScene.getAds()) {
            continueWithOutAdsOn = true;
            continueWithOutAdsScene.showContinueWithoutAds();
        }
    }

    private Sprite createOption(float y, ITextureRegion region) {
        Sprite option = new Sprite(240, y, region, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Acts on release only, so one tap advances one pair even though both press and
                // release reach this handler.
                if (touchEvent.isActionUp()) {
                    rManager.tapSound.play();
                    showPair(pair + 2);
                }
                return true;
            }
        };
        option.attachChild(new Text(option.getWidth() / 2, option.getHeight() / 2, rManager.subscriptionFontWhite, "", vbom));
        attachChild(option);
        return option;
    }

    private void showPair(int index) {
        // Wraps with the array length: with eight entries, pair 6 plus 2 gives 8 % 8 = 0, back to
        // the first pair; the shown entries are pair and pair + 1.
        pair = index % choices.length;
        optionOneTxt.setText(choices[pair]);
        optionTwoTxt.setText(choices[pair + 1]);
    }

    public void registerTouchAreas() {
        registerTouchArea(optionOne);
        registerTouchArea(optionTwo);
    }

    public void unregisterTouchAreas() {
        unregisterTouchArea(optionOne);
        unregisterTouchArea(optionTwo);
    }

    public void showAds() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows only an ad that has finished loading, then requests the next one so a
                // later call can show again.
                if (rManager.activity.interstitialAd.isLoaded()) {
                    rManager.activity.interstitialAd.show();
                    rManager.activity.interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            }
        });
    }

    @Override
    public void onBackKeyPressed() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FiveStarsDialog dialog = new FiveStarsDialog(activity, activity.getString(R.string.support_email), true);
                // The tests disable it by writing "disabled" to the package-named preferences;
                // back then skips the dialog and goes straight to the menu.
                if (dialog.isDisabled()) {
                    sceneManager.getSceneInstance().loadMenuScene();
                } else {
                    dialog.show();
                }
            }
        });
    }

    @Override
    public sceneManager.sceneType getSceneType() {
        return sceneManager.sceneType.SCENE_GAME;
    }

    @Override
    public void disposeScene() {
        clearTouchAreas();
        detachChildren();
    }
}
