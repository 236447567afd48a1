/*
 * Drives the quiz's menu scene through taps at fixed screen points and back-key presses. Each test
 * checks which scene is current, which texts are shown, and the menuScene flags categoryOn and
 * subscriptionOn. Every test calls start() first. Taps then reach the Play button, the category
 * rows and the subscription overlay's X at the points listed in the class's comment.
 */
package com.us.wouldyourather.trivia.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.us.wouldyourather.trivia.quiz.manager.sceneManager;
import com.us.wouldyourather.trivia.quiz.scenes.menuScene;

import org.junit.Test;

import java.util.Arrays;

public class MenuTest extends AppCase {
    // Menu: Play (240, 400), Block ads (240, 280). Categories: basic (240, 700), hot (240, 500).
    // Subscription overlay: X (450, 770).

    private menuScene menu() {
        // The cast throws ClassCastException unless a menuScene is current, so the tests call
        // menu() only while the menu is showing.
        return (menuScene) sceneManager.getSceneInstance().getCurrentScene();
    }

    private void back() {
        // Only a key-down event is sent, straight to the activity's onKeyDown. No key-up follows.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** The children of the category panel, the last thing attached to the scene. */
    private int categoryPanelChildren() {
        return scene().getChildByIndex(scene().getChildCount() - 1).getChildCount();
    }

    @Test
    public void startShowsTheMenu() {
        start();
        assertEquals(sceneManager.sceneType.SCENE_MENU, current());
        assertEquals(scene(), sceneManager.getSceneInstance().getCurrentScene());
        assertTrue(texts().containsAll(Arrays.asList("PLAY", "Block ads")));
    }

    @Test
    public void playShowsRowsLockedOnlyWhileAdsAreOnAndSubscriptionsEnabled() {
        start();
        tap(240, 400);
        assertTrue(menu().categoryOn);
        // With ads on and subscriptions enabled, the panel holds 3 more children than the 4 it has
        // otherwise, as the two later checks show.
        assertEquals(4 + 3, categoryPanelChildren());

        back();
        // The count is read after a fresh Play tap. The panel's contents therefore follow the
        // flags at the time it opens, and either flag alone brings it back to 4.
        setNoAds(true);
        tap(240, 400);
        assertEquals(4, categoryPanelChildren());

        back();
        setNoAds(false);
        activity.subscriptionEnabled = false;
        tap(240, 400);
        assertEquals(4, categoryPanelChildren());
    }

    @Test
    public void basicRowStartsTheGame() {
        start();
        tap(240, 400);
        tap(240, 700);
        assertEquals(sceneManager.sceneType.SCENE_GAME, current());
        assertEquals(scene(), sceneManager.getSceneInstance().getCurrentScene());
    }

    @Test
    public void lockedRowOpensTheSubscriptionOverlayUntilItsXGivesTheRowsBack() {
        start();
        tap(240, 400);
        tap(240, 500);
        assertTrue(menu().subscriptionOn);
        assertTrue(texts().contains("TRY NOW"));
        // While the overlay is up, a tap on the basic row's spot leaves the menu current.
        tap(240, 700);
        assertEquals(sceneManager.sceneType.SCENE_MENU, current());

        // Closing the overlay with X makes the same basic-row tap start the game.
        tap(450, 770);
        assertFalse(menu().subscriptionOn);
        assertFalse(texts().contains("TRY NOW"));
        tap(240, 700);
        assertEquals(sceneManager.sceneType.SCENE_GAME, current());
    }

    @Test
    public void blockAdsOverlayIgnoresBackAndClosesToWorkingButtons() {
        start();
        tap(240, 280);
        assertTrue(menu().subscriptionOn);
        assertFalse(texts().contains("PLAY"));
        // Back leaves the overlay open and does not finish the activity.
        back();
        assertTrue(menu().subscriptionOn);
        assertFalse(activity.isFinishing());

        tap(450, 770);
        assertFalse(menu().subscriptionOn);
        tap(240, 400);
        assertTrue(menu().categoryOn);
    }

    @Test
    public void backHidesTheCategoriesThenFinishesOnTheBareMenu() {
        start();
        // The count is taken before the categories open. Matching it after back shows the panel is
        // detached, not just hidden.
        int bare = scene().getChildCount();
        tap(240, 400);
        back();
        assertFalse(menu().categoryOn);
        assertEquals(bare, scene().getChildCount());
        // Once the panel is gone, the basic row's spot does nothing.
        tap(240, 700);
        assertEquals(sceneManager.sceneType.SCENE_MENU, current());
        tap(240, 400);
        assertTrue(menu().categoryOn);

        // The first back closes the categories. The second, on the bare menu, finishes the
        // activity.
        back();
        back();
        assertTrue(activity.isFinishing());
    }
}
