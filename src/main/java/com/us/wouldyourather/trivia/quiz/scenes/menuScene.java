/*
 * Builds the menu: a logo and two labelled buttons, Play and the no-ads button, whose touch areas
 * are live only while no overlay is open. Play hands off to one reused CategoryScene and the other
 * button to a new SubscriptionScene. Each hand-off turns off the buttons' touch areas and sets the
 * matching public flag. Back reads those flags to close the category overlay, ignore the key while
 * the subscription overlay is up, or finish the activity. While the activity still has forceReview
 * set, construction also posts the forced review dialog to the UI thread.
 */
package com.us.wouldyourather.trivia.quiz.scenes;

import com.us.wouldyourather.trivia.quiz.BaseScene;
import com.us.wouldyourather.trivia.quiz.R;
import com.us.wouldyourather.trivia.quiz.fivestars.FiveStarsDialog;
import com.us.wouldyourather.trivia.quiz.manager.resourceManager;
import com.us.wouldyourather.trivia.quiz.manager.sceneManager;
import com.us.wouldyourather.trivia.quiz.subscription.CategoryScene;
import com.us.wouldyourather.trivia.quiz.subscription.SubscriptionScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * The menu: Play opens the categories, Block ads opens the subscription overlay.
 */
public class menuScene extends BaseScene {
    /**
     * Set in this class but never cleared here; onBackKeyPressed relies on them to tell which
     * overlay is open.
     */
    public boolean subscriptionOn = false;
    public boolean categoryOn = false;

    private Sprite playButton;
    private Sprite noAdsButton;
    private CategoryScene categoryScene;

    public menuScene() {
        rManager = resourceManager.getInstance();
        engine = rManager.engine;
        activity = rManager.activity;
        vbom = rManager.vbo;
        camera = rManager.camera;
        attachChild(new Sprite(240, 620, rManager.logoTxte, vbom));
        defineButtons();
        if (rManager.activity.forceReview) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new FiveStarsDialog(activity, activity.getString(R.string.support_email), false).showForceReview();
                }
            });
        }
    }

    public void defineButtons() {
        playButton = createButton(400, rManager.greenButtonTxte, R.string.play);
        noAdsButton = createButton(280, rManager.blueButtonTxte, R.string.subscription_noads);
        registerTouchAreas();
    }

    private Sprite createButton(float y, ITextureRegion region, int word) {
        Sprite button = new Sprite(240, y, region, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // The tap sound plays on press, while the action waits for release.
                if (touchEvent.isActionDown()) {
                    rManager.tapSound.play();
                }
                if (touchEvent.isActionUp()) {
                    // Here this is the anonymous sprite, so it is compared with the stored
                    // playButton field; any other button counts as the no-ads button.
                    if (this == playButton) {
                        showCategories();
                    } else {
                        showSubscription();
                    }
                }
                return true;
            }
        };
        button.attachChild(new Text(button.getWidth() / 2, button.getHeight() / 2, rManager.subscriptionFontBig, activity.getString(word), vbom));
        attachChild(button);
        return button;
    }

    private void showCategories() {
        unregisterTouchAreas();
        categoryOn = true;
        // Built once and kept, so later Play taps reuse the same overlay.
        if (categoryScene == null) {
            categoryScene = new CategoryScene(this);
            categoryScene.setMenuScene(this);
        }
        sceneManager.getSceneInstance().setNameScene("Categories");
        categoryScene.showCategories();
    }

    private void showSubscription() {
        unregisterTouchAreas();
        // Unlike the category path, the buttons are detached as well as disabled, so they are not
        // drawn under the subscription overlay.
        detachChild(playButton);
        detachChild(noAdsButton);
        subscriptionOn = true;
        SubscriptionScene subscriptionScene = new SubscriptionScene(this, true, false);
        subscriptionScene.setMenuScene(this);
        subscriptionScene.showSubscription();
    }

    public void registerTouchAreas() {
        registerTouchArea(playButton);
        registerTouchArea(noAdsButton);
    }

    private void unregisterTouchAreas() {
        unregisterTouchArea(playButton);
        unregisterTouchArea(noAdsButton);
    }

    @Override
    public void onBackKeyPressed() {
        if (subscriptionOn) {
            return;
        }
        // With both flags false the only remaining step is finish, which closes the app from the
        // menu.
        if (categoryOn) {
            categoryScene.hideCategory();
        } else {
            activity.finish();
        }
    }

    @Override
    public sceneManager.sceneType getSceneType() {
        return sceneManager.sceneType.SCENE_MENU;
    }

    @Override
    public void disposeScene() {
        clearTouchAreas();
        detachChildren();
    }
}
