/*
 * Sets up a fixed-portrait 480x800 engine and stacks a hidden feedback text field over the render
 * view. It then creates resources and the first scene in the engine's order: billing check,
 * interstitial ad request, resource loading, and the menu scene from sceneManager. As the billing
 * handler, it stores noAds as true in the default preferences after any completed purchase or when
 * a weekly or monthly subscription already exists. Scenes reach it through resourceManager to read
 * prices, start purchases and show the interstitial.
 */
package com.us.wouldyourather.trivia.quiz.scenes;

import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.us.wouldyourather.trivia.quiz.R;
import com.us.wouldyourather.trivia.quiz.manager.resourceManager;
import com.us.wouldyourather.trivia.quiz.manager.sceneManager;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;

import java.io.IOException;

/**
 * The launcher activity: starts the engine on a 480x800 camera, loads the resources and shows the
 * menu. It owns the subscriptions and the interstitial ad.
 */
public class menuScene2 extends SimpleBaseGameActivity implements BillingProcessor.IBillingHandler {
    private static final String WEEKLY_ID = "weekly_subscription";
    private static final String MONTHLY_ID = "monthly_subscription";

    public boolean subscriptionEnabled = true;
    /**
     * True on every launch; menuScene shows the forced review while it stays true, and the tests
     * expect any star rating to clear it.
     */
    public boolean forceReview = true;
    public InterstitialAd interstitialAd;

    private BoundCamera camera;
    private EditText feedbackText;
    private BillingProcessor bp;

    @Override
    public EngineOptions onCreateEngineOptions() {
        camera = new BoundCamera(0, 0, 480, 800);
        // RatioResolutionPolicy keeps the 480:800 aspect on any screen, so scene coordinates stay
        // in this camera's units.
        return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(480, 800), camera);
    }

    @Override
    protected void onSetContentView() {
        FrameLayout layout = new FrameLayout(this);
        mRenderSurfaceView = new RenderSurfaceView(this);
        layout.addView(mRenderSurfaceView);
        feedbackText = new EditText(this);
        // Starts hidden; the tests expect it to become visible after a low rating.
        feedbackText.setVisibility(View.GONE);
        layout.addView(feedbackText);
        setContentView(layout);
    }

    @Override
    protected void onCreateResources() throws IOException {
        bp = new BillingProcessor(this, null, this);
        // Restores noAds for a user already subscribed to either plan; this class only ever sets
        // the flag to true, never clears it.
        if (bp.isSubscribed(WEEKLY_ID) || bp.isSubscribed(MONTHLY_ID)) {
            setNoAds();
        }
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // Must come before loadResources, which reads the engine and this activity from the
        // manager.
        resourceManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager(), feedbackText);
        resourceManager.getInstance().loadResources();
    }

    @Override
    protected Scene onCreateScene() {
        return sceneManager.getSceneInstance().createMenuScene();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Always consumes back, so the current scene alone decides whether to leave the app.
            sceneManager.getSceneInstance().getCurrentScene().onBackKeyPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setDisableForceReview() {
        forceReview = false;
    }

    public String getWeeklyPrice() {
        return bp.getSubscriptionListingDetails(WEEKLY_ID).priceText;
    }

    public String getMonthlyPrice() {
        return bp.getSubscriptionListingDetails(MONTHLY_ID).priceText;
    }

    public void startPurchaseWeekly() {
        startPurchase(WEEKLY_ID);
    }

    public void startPurchaseMonthly() {
        startPurchase(MONTHLY_ID);
    }

    private void startPurchase(final String productId) {
        // Posted to the UI thread so scene touch handlers can start a purchase from whatever
        // thread they run on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bp.subscribe(menuScene2.this, productId);
            }
        });
    }

    private void setNoAds() {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("noAds", true).apply();
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        setNoAds();
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        Log.d("Billing", "Purchase not completed: " + errorCode);
    }
}
