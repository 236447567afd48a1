/*
 * Shows and removes a full-screen subscription offer drawn over a host AndEngine scene, where the
 * user picks a weekly or monthly plan and starts the purchase. The constructor sets up the host
 * scene's touch handling. showSubscription builds the panel, attaches it to the host and registers
 * its touchable children; hideSubscription detaches it, unregisters those same areas and returns
 * control to the menu or category scene. The weeklyActive flag is shared by the two plan buttons
 * and the green button, so the last plan tapped decides which purchase begins. Prices and purchase
 * calls go through the activity held by the resource manager.
 */
package com.us.wouldyourather.trivia.quiz.subscription;

import android.graphics.Color;
import android.util.Log;

import com.us.wouldyourather.trivia.quiz.BaseScene;
import com.us.wouldyourather.trivia.quiz.R;
import com.us.wouldyourather.trivia.quiz.manager.resourceManager;
import com.us.wouldyourather.trivia.quiz.scenes.menuScene;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;

public class SubscriptionScene implements ScrollDetector.IScrollDetectorListener, IOnSceneTouchListener {
    private Sprite logo, diamond, calendar, noads, blueButtonMonth, blueButtonWeek, greenButton;
    private Rectangle rctClose, rctSubscription, rctTermsAndConditionsButton, rctTermsAndConditions;
    private Text diamondText, calendarText, noAdsText, TermsAndConditionsText, TermsAndConditionsContent, weeklyText, weeklyDetailText, 
    				monthlyText, monthlyDetailText, tryNowText;
    /**
     * All layout below is placed on a fixed 480 by 800 canvas; for example, the panel is centred
     * at (240, 400) and the close box at (450, 770).
     */
    private int w = 480, h = 800;
    resourceManager res = resourceManager.getInstance();
    private boolean isActive = false;
    private BaseScene scene;
    private String diamondString = "Access all game modes";
    private String calendarString = "New weekly content";
    private String noAdsString = "Block ads";
    private String weeklyString = "FREE TRIAL";
    private String weeklyDetailString = "Free for 3 days, then $4.49 per week";
    private String monthlyString = "MONTHLY";
    private String monthlyDetailString = "$14.99 per month";
    private String tryNowString = "TRY NOW";
    private SurfaceScrollDetector mScrollDetector;
    private CategoryScene categoryScene;
	private ContinueWithOutAdsScene continueWithOutAdsScene;
	/**
	 * Starts true so the weekly plan is preselected; this matches the month button being dimmed to
	 * 0.3 alpha when it is built.
	 */
	private boolean weeklyActive = true;
	float distanceX;
	/**
	 * Current scale of the pulsing green button; increasing gives the direction, and the pulse
	 * starts by shrinking from 1.
	 */
	private float value = 1f;
	private boolean increasing = false;
	menuScene menuScene;
	/**
	 * Decide where hideSubscription hands control back: the menu flag wins if both are set, the
	 * game flag does nothing, and with neither flag the category scene is called back.
	 */
	private boolean isMenuScene = false, isGameScene = false;
	
    public SubscriptionScene(BaseScene scene, boolean isMenuScene, boolean isGameScene){
    	this.scene = scene;
    	this.isMenuScene = isMenuScene;
    	this.isGameScene = isGameScene;
    	// With front-to-back traversal the host tests the most recently registered touch area
    	// first, so the order of registerTouchArea calls decides which overlapping area gets a
    	// tap.
    	this.scene.setOnAreaTouchTraversalFrontToBack();
		scene.setOnSceneTouchListener(this);
		// The area that got the press keeps receiving the move and release events, so the release
		// handlers below fire on the element where the finger went down.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		// Scroll callbacks from this detector only accumulate horizontal distance into distanceX.
		mScrollDetector = new SurfaceScrollDetector(this);
    }
    
    /**
     * Needed before hiding when neither scene flag is set, because hideSubscription then calls
     * back into this category scene.
     */
    public void initCategoryScene(CategoryScene categoryScene){
		this.categoryScene = categoryScene;	    
	}
    
    public void initContinueWithoutAdsScene(ContinueWithOutAdsScene continueWithOutAdsScene){
		this.continueWithOutAdsScene = continueWithOutAdsScene;	    
	}
    
    /**
     * Builds every sprite and text anew on each call, so each show should be matched by one
     * hideSubscription, which unregisters these objects.
     */
    public void showSubscription(){
    	Log.e("Subscription", "Showing Subscription");
    	
    	rctSubscription = new Rectangle (w/2, h/2, w, h, res.vbo);
		rctSubscription.setColor(Color.rgb(246, 246, 246));
		rctSubscription.setAlpha(1f);
		
		// An invisible 50 by 50 hit box in the top-right corner; only the faint X drawn inside it
		// shows where it is.
		rctClose = new Rectangle(rctSubscription.getWidth()-30, rctSubscription.getHeight()-30, 50, 50, res.vbo){
			//The invisible responsible for closing the form
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(touchEvent.isActionDown()){
					Log.e("touched", "touched");
				}
				// Closing happens on release rather than on press, so the down event only logs.
				if(touchEvent.isActionUp()){
					hideSubscription();
				}
				return true;
			}
		};
		rctClose.setAlpha(0f);
		rctSubscription.attachChild(rctClose);
		// Registered first, so with front-to-back traversal it is tested after every area
		// registered later.
		scene.registerTouchArea(rctClose);
		
		Text x = new Text(rctClose.getWidth()/2, rctClose.getHeight()/2, res.subscriptionFontDetail, "X", res.vbo);
		x.setColor(Color.BLACK);
		x.setAlpha(0.2f);
		rctClose.attachChild(x);
		
		logo = new Sprite(w/2, h-150, res.logoTxte, res.vbo);
		rctSubscription.attachChild(logo);
		
		diamond = new Sprite(130, h-280, res.diamondTxte, res.vbo);
		diamond.setScale(0.8f);
		
		diamondText = new Text(160, h-280, res.subscriptionFont, res.activity.getResources().getString(R.string.subscription_diamond), res.vbo);
		// Text is positioned by its centre, so adding half its width left-aligns it at x = 160,
		// just right of the icons at 130; a 200-wide text gets x = 260 and spans 160 to 360.
		diamondText.setX(160 + diamondText.getWidth()/2);
		rctSubscription.attachChild(diamondText);
		
		noads = new Sprite(130, h-310, res.noAdsTxte, res.vbo);
		noads.setScale(0.8f);
		noAdsText = new Text(160, h-310, res.subscriptionFont, res.activity.getResources().getString(R.string.subscription_noads), res.vbo);
		noAdsText.setX(160 + noAdsText.getWidth()/2);
		rctSubscription.attachChild(noAdsText);
		
		calendar = new Sprite(130, h-340, res.calendarTxte, res.vbo);
		calendar.setScale(0.8f);
		calendarText = new Text(160, h-340, res.subscriptionFont, res.activity.getResources().getString(R.string.subscription_calendar), res.vbo);
		calendarText.setX(160 + calendarText.getWidth()/2);
		rctSubscription.attachChild(calendarText);
		
		// The weekly and monthly plan buttons sit 100 units apart, at y = 330 and y = 230.
		blueButtonWeek = new Sprite(w/2, h-470, res.blueButtonTxte, res.vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (touchEvent.isActionDown()) {
					// A failing tap sound is ignored so that it cannot stop the touch from being
					// handled.
					try{res.tapSound.play();}catch (Exception e){}
				}
				if (touchEvent.isActionMove()) {
				}
				// Selecting a plan only changes the flag and the button alphas; no purchase starts
				// until the green button is released.
				if (touchEvent.isActionUp()) {
					weeklyActive = true;
					blueButtonWeek.setAlpha(1f);
					blueButtonMonth.setAlpha(0.3f);
				}
				return true;
			}
		};
		
		weeklyText = new Text(blueButtonWeek.getWidth()/2, blueButtonWeek.getHeight()-45, res.subscriptionFontBig, res.activity.getResources().getString(R.string.subscription_weekly), res.vbo);
		// The detail line joins a localized prefix, the weekly price from the activity and a
		// localized suffix, with single spaces between them.
		weeklyDetailText = new Text(blueButtonWeek.getWidth()/2, blueButtonWeek.getHeight()-75, res.subscriptionFontDetail, res.activity.getResources().getString(R.string.subscription_weekly_detail) + 
				" " + res.activity.getWeeklyPrice() + " " + res.activity.getResources().getString(R.string.subscription_weekly_detail_per_week), res.vbo);
		weeklyDetailText.setAlpha(0.8f);
		weeklyDetailText.setScale(0.8f);
		blueButtonWeek.attachChild(weeklyDetailText);
		blueButtonWeek.attachChild(weeklyText);
		
		blueButtonMonth = new Sprite(w/2, h-570, res.blueButtonTxte, res.vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				Log.e("onArea", "onArea");
				if (touchEvent.isActionDown()) {
					try{res.tapSound.play();}catch (Exception e){}
				}
				if (touchEvent.isActionMove()) {
				}
				if (touchEvent.isActionUp()) {
					weeklyActive = false;
					blueButtonWeek.setAlpha(0.3f);
					blueButtonMonth.setAlpha(1f);
				}
				return true;
			}
		};
		blueButtonMonth.setAlpha(0.3f);
		monthlyText = new Text(blueButtonMonth.getWidth()/2, blueButtonMonth.getHeight()-45, res.subscriptionFontBig, res.activity.getResources().getString(R.string.subscription_monthly), res.vbo);
		monthlyDetailText = new Text(blueButtonMonth.getWidth()/2, blueButtonMonth.getHeight()-75, res.subscriptionFontDetail, res.activity.getMonthlyPrice() + 
				" " + res.activity.getResources().getString(R.string.subscription_monthly_detail), res.vbo);
		monthlyDetailText.setAlpha(0.8f);
		monthlyDetailText.setScale(0.8f);
		blueButtonMonth.attachChild(monthlyDetailText);
		blueButtonMonth.attachChild(monthlyText);
		
		// The pulse moves the scale by 0.005 on every update, ignoring the elapsed time: from 1 it
		// takes about 20 updates to reach 0.9, then about 30 to climb to 1.05, so its speed
		// follows the frame rate.
		greenButton = new Sprite(w/2, h-700, res.greenButtonTxte, res.vbo) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				if (increasing) {
					// The scale is applied before the step, so the value shown trails value by one
					// step.
					greenButton.setScale(value);
					value += 0.005f;
					if (value >= 1.05f) {
						increasing = false;
					}
				} else {
					greenButton.setScale(value);
					value -= 0.005f;
					if (value <= 0.9f) {
						increasing = true;
					}
				}
			}
			
			
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (touchEvent.isActionDown()) {
					try{res.tapSound.play();}catch (Exception e){}
				}
				if (touchEvent.isActionMove()) {
				}
				if (touchEvent.isActionUp()) {
					// weeklyActive is read at release time, so the last plan button released
					// decides between the weekly and monthly purchase.
					if (weeklyActive) {
						res.activity.startPurchaseWeekly();
					} else {
						res.activity.startPurchaseMonthly();
					}
				}
				return true;
			}
		};
		
		tryNowText = new Text(greenButton.getWidth()/2, greenButton.getHeight()-45, res.subscriptionFontBig, res.activity.getResources().getString(R.string.subscription_trynow), res.vbo);
		greenButton.attachChild(tryNowText);
		
		
		// The terms panel is built here but is attached only when the terms link is tapped.
		rctTermsAndConditions = new Rectangle (w/2, h/2, w, h, res.vbo);
		TermsAndConditionsContent = new Text(rctTermsAndConditions.getWidth()/2, rctTermsAndConditions.getHeight()/2, res.subscriptionFontWhite, res.activity.getResources().getString(R.string.terms_and_conditions_content), res.vbo){
			//Tapping the terms text closes the terms panel
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (touchEvent.isActionDown()) {
						// The content is unregistered together with the detach, so the hidden text
						// stops catching taps in the middle of the screen.
						if (rctTermsAndConditions.hasParent()){
							rctTermsAndConditions.detachSelf();
							scene.unregisterTouchArea(TermsAndConditionsContent);
						}
					}
				return true;
				
			}
		};
		TermsAndConditionsContent.setColor(0f, 0f, 0f);
		TermsAndConditionsContent.setScale(0.8f);
		// The terms link sits 20 units above the bottom edge and toggles the terms panel on each
		// press.
		TermsAndConditionsText = new Text(w/2, h-780, res.subscriptionFont, res.activity.getResources().getString(R.string.terms_and_conditions), res.vbo){
			
				@Override
				public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if(touchEvent.isActionDown()){
						try{res.tapSound.play();}catch (Exception e){}
						if (rctTermsAndConditions.hasParent()){
							rctTermsAndConditions.detachSelf();
							scene.unregisterTouchArea(TermsAndConditionsContent);
						} else {
							// Attaching here makes the terms panel the last child of the
							// subscription panel, so it draws over everything else. Registering
							// the content last means front-to-back traversal tests it before the
							// buttons it covers.
							rctSubscription.attachChild(rctTermsAndConditions);
							scene.registerTouchArea(TermsAndConditionsContent);
						}
					}
					if(touchEvent.isActionUp()){
					}
				return true;
			}
		};
		
		// Child order is draw order, so the icons and buttons are drawn after the feature texts.
		rctSubscription.attachChild(diamond);
		rctSubscription.attachChild(noads);
		rctSubscription.attachChild(calendar);
		rctSubscription.attachChild(blueButtonWeek);
		rctSubscription.attachChild(blueButtonMonth);
		rctSubscription.attachChild(greenButton);
		rctSubscription.attachChild(TermsAndConditionsText);
		
		rctTermsAndConditions.attachChild(TermsAndConditionsContent);
		scene.registerTouchArea(blueButtonMonth);
		scene.registerTouchArea(blueButtonWeek);
		scene.registerTouchArea(greenButton);
		scene.registerTouchArea(TermsAndConditionsText);
		
		// The panel is attached to the host only after all its children are in place.
		scene.attachChild(rctSubscription);
    	
    }
    
    public void hideSubscription(){
    	Log.e("hidding subscription", "hidding subscription");
    	// Detaches the panel without disposing it; the next show builds fresh objects.
    	scene.detachChild(rctSubscription);
    	scene.unregisterTouchArea(rctClose);
    	scene.unregisterTouchArea(blueButtonMonth);
		scene.unregisterTouchArea(blueButtonWeek);
		scene.unregisterTouchArea(greenButton);
		scene.unregisterTouchArea(TermsAndConditionsText);
		scene.unregisterTouchArea(TermsAndConditionsContent);
		
		if (isMenuScene) {
			// Requires setMenuScene to have been called, since menuScene is only assigned there.
			menuScene.defineButtons();
			menuScene.subscriptionOn = false;
		} else if (isGameScene) {
		} else {
			categoryScene.callback();
		}
		
    }
    
    boolean getIsActive(){
    	return isActive;
    }

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Reports every touch on the host scene as handled; the panel's own areas are tested
		// before this listener.
		return true;
	}

	public void setMenuScene(menuScene pMenuScene) {
		menuScene = pMenuScene;
	}

	@Override
	public void onScrollStarted(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
		Log.e("Scrolling", "Scrolling Start");
		// Resets the running total so that each scroll gesture is measured from zero.
		distanceX = 0f;
		
	}

	@Override
	public void onScroll(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
		// distanceX is the sum of the step distances since the scroll started; steps of 5, -2 and
		// 4 give 7.
		distanceX += pDistanceX;
		
	}

	@Override
	public void onScrollFinished(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
		// Only logs; distanceX still holds the total horizontal distance of the finished gesture.
		Log.e("Scrolling", "Scrolling Finished");
		
		
	}
}
