/*
 * Drives the game scene, the continue-without-ads overlay and the rating dialog through taps and
 * the back key on the running activity. Most tests set noAds first so the board is reachable
 * without the overlay. The others check three things: the overlay blocks the board until the ad is
 * shown, its green button leads to a stored purchase, and FiveStarsDialog counts calls, disables
 * itself, opens the store or mails support.
 */
package com.us.wouldyourather.trivia.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RatingBar;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.android.gms.ads.AdActivity;
import com.us.wouldyourather.trivia.quiz.fivestars.DimissListener;
import com.us.wouldyourather.trivia.quiz.fivestars.FiveStarsDialog;
import com.us.wouldyourather.trivia.quiz.fivestars.NegativeReviewListener;
import com.us.wouldyourather.trivia.quiz.manager.resourceManager;
import com.us.wouldyourather.trivia.quiz.manager.sceneManager;
import com.us.wouldyourather.trivia.quiz.scenes.gameScene;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class GameTest extends AppCase {
    // Board: first option (240, 520), second option (240, 260). Continue-without-ads overlay:
    // green button (240, 400), "show the ad" (240, 200).

    private gameScene enterGame() {
        // Play is the green menu button at (240, 400); the second tap lands on the category
        // overlay that Play opens and must start a game, since the result is cast to gameScene.
        start();
        tap(240, 400);
        tap(240, 700);
        return (gameScene) sceneManager.getSceneInstance().getCurrentScene();
    }

    private void back() {
        // Calls onKeyDown directly, which forwards back to the current scene.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static void rate(Dialog dialog, float stars) {
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void press(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void disableRating() {
        // Sets the flag that makes a new FiveStarsDialog report isDisabled, which the back test
        // relies on.
        activity.getSharedPreferences(activity.getPackageName(), 0).edit().putBoolean("disabled", true).commit();
    }

    @Test
    public void withAdsTheOverlayBlocksTheBoardUntilTheAdIsShown() {
        gameScene game = enterGame();
        assertTrue(game.continueWithOutAdsOn);
        // While the overlay is up, this tap on the first option must leave the first pair in
        // place.
        tap(240, 560);
        assertTrue(texts().contains("Be able to fly"));

        // Shows the ad, which starts the ad activity and must clear both the overlay flag and its
        // text.
        tap(240, 200);
        Intent ad = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
        assertFalse(game.continueWithOutAdsOn);
        assertFalse(texts().contains("Show the ad"));
        tap(240, 560);
        assertTrue(texts().contains("Live by the sea"));
    }

    @Test
    public void overlayGreenButtonStartsTheWeeklyPurchase() {
        enterGame();
        // With the weekly id in PAID, the purchase the green button starts must end with noAds
        // stored, the flag menuScene2 writes after a purchase.
        BillingProcessor.PAID.add("weekly_subscription");
        tap(240, 400);
        assertTrue(noAds());
    }

    @Test
    public void withoutAdsEitherOptionShowsTheNextPairAndTheLastWrapsAround() {
        setNoAds(true);
        gameScene game = enterGame();
        assertFalse(game.continueWithOutAdsOn);
        assertTrue(texts().containsAll(java.util.Arrays.asList("Be able to fly", "Be invisible")));
        // Each tap moves two entries: from the first pair to (Live by the sea, Live in the
        // mountains), then two more taps reach the pair with Read minds, and one more wraps to the
        // start.
        tap(240, 560);
        assertTrue(texts().containsAll(java.util.Arrays.asList("Live by the sea", "Live in the mountains")));
        tap(240, 260);
        tap(240, 260);
        assertTrue(texts().contains("Read minds"));
        tap(240, 260);
        assertTrue(texts().contains("Be able to fly"));
    }

    @Test
    public void backAsksForARatingAndFiveStarsOpenTheStore() {
        setNoAds(true);
        enterGame();
        back();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        rate(dialog, 5);
        // Five stars open the store page for this package, disable further prompts and return to
        // the menu.
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(new FiveStarsDialog(activity, "", true).isDisabled());
        assertEquals(sceneManager.sceneType.SCENE_MENU, current());
    }

    @Test
    public void twoStarsShowTheFeedbackFieldAndReturnToTheMenu() {
        setNoAds(true);
        enterGame();
        assertEquals(View.GONE, resourceManager.getInstance().feedbackText.getVisibility());
        back();
        rate(ShadowDialog.getLatestDialog(), 2);
        // Two stars reveal the hidden feedback field instead of opening the store.
        assertEquals(View.VISIBLE, resourceManager.getInstance().feedbackText.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(sceneManager.sceneType.SCENE_MENU, current());
    }

    @Test
    public void backWithTheRatingDisabledGoesStraightToTheMenu() {
        setNoAds(true);
        enterGame();
        // On start the forced review dialog is the latest one; after back it must still be the
        // latest, so no new dialog opened.
        Dialog forced = ShadowDialog.getLatestDialog();
        disableRating();
        back();
        assertSame(forced, ShadowDialog.getLatestDialog());
        assertEquals(sceneManager.sceneType.SCENE_MENU, current());
    }

    @Test
    public void anyRatingEndsTheForcedReview() {
        start();
        assertTrue(activity.forceReview);
        // A single star is enough to clear forceReview.
        rate(ShadowDialog.getLatestDialog(), 1);
        assertFalse(activity.forceReview);
    }

    /** showAfter(3) twice leaves the last dialog shown; the third call shows a new one. */
    private static Dialog showsOnlyOnTheThirdCall(FiveStarsDialog stars, Dialog before) {
        // The first two calls only count; the helper returns the dialog that the third call
        // opened.
        stars.showAfter(3);
        stars.showAfter(3);
        assertSame(before, ShadowDialog.getLatestDialog());
        stars.showAfter(3);
        assertNotSame(before, ShadowDialog.getLatestDialog());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void showAfterCountsCallsNotNowResetsTheCountAndNeverDisables() {
        start();
        Dialog forced = ShadowDialog.getLatestDialog();
        final boolean[] dismissed = {false};
        FiveStarsDialog stars = new FiveStarsDialog(activity, "help@localhost", false).setDimissListener(new DimissListener() {
            @Override
            public void onDimiss() {
                dismissed[0] = true;
            }
        });
        Dialog third = showsOnlyOnTheThirdCall(stars, forced);
        // The negative button fires the dismiss listener and restarts the count, so three more
        // calls are needed.
        press(third, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(dismissed[0]);
        Dialog again = showsOnlyOnTheThirdCall(stars, third);

        // The neutral button disables the dialog; after that even showAfter(1) opens nothing.
        press(again, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(stars.isDisabled());
        stars.showAfter(1);
        assertSame(again, ShadowDialog.getLatestDialog());
    }

    @Test
    public void okBelowTheBoundMailsSupportUnlessANegativeListenerIsSet() {
        start();
        new FiveStarsDialog(activity, "help@localhost", false).showAfter(1);
        // With no stars set the rating is 0, below the bound, so OK opens a mail chooser addressed
        // to the support email.
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("help@localhost", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // Wipes the preferences that disableRating also writes to, so whatever the first dialog
        // stored there cannot stop the second from showing.
        activity.getSharedPreferences(activity.getPackageName(), 0).edit().clear().commit();
        final int[] stars = {-1};
        new FiveStarsDialog(activity, "help@localhost", false).setNegativeReviewListener(new NegativeReviewListener() {
            @Override
            public void onNegativeReview(int s) {
                stars[0] = s;
            }
        }).showAfter(1);
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        // With a negative review listener set, OK passes it the 0-star rating and starts no
        // activity.
        assertEquals(0, stars[0]);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
