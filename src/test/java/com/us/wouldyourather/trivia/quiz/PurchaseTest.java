/*
 * Checks the subscription purchase flow against the stub BillingProcessor, whose static PAID set
 * decides which product ids a subscribe call reports as bought. Taps open the overlay from the
 * locked hot row, pick the weekly or monthly plan, and press the green button. noAds() then shows
 * whether the purchase took.
 */
package com.us.wouldyourather.trivia.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.us.wouldyourather.trivia.quiz.manager.sceneManager;

import org.junit.Test;

public class PurchaseTest extends AppCase {
    // Subscription overlay over the categories: weekly (240, 330), monthly (240, 230),
    // green (240, 100), X (450, 770). Hot row (240, 500).

    private void openOverlayFromHotRow() {
        tap(240, 400);
        tap(240, 500);
    }

    @Test
    public void greenButtonBuysThePlanChosenLastAndUnpaidChangesNothing() {
        start();
        BillingProcessor.PAID.add("monthly_subscription");
        openOverlayFromHotRow();
        // No plan has been tapped, so the green button buys weekly (as the next test shows). With
        // only monthly paid, the stub answers cancelled and ads stay on.
        tap(240, 100);
        assertFalse(noAds());
        tap(450, 770);
        // The hot row is still locked, so tapping it reopens the overlay.
        tap(240, 500);
        assertEquals(sceneManager.sceneType.SCENE_MENU, current());
        assertTrue(texts().contains("TRY NOW"));

        tap(240, 230);
        tap(240, 100);
        assertTrue(noAds());
        // Weekly, tapped after monthly, becomes the plan bought. With PAID emptied and ads reset,
        // that purchase fails.
        tap(240, 330);
        BillingProcessor.PAID.clear();
        setNoAds(false);
        tap(240, 100);
        assertFalse(noAds());
    }

    @Test
    public void paidWeeklyPurchaseUnlocksTheLockedRows() {
        start();
        BillingProcessor.PAID.add("weekly_subscription");
        openOverlayFromHotRow();
        tap(240, 100);
        assertTrue(noAds());
        tap(450, 770);
        tap(240, 500);
        assertEquals(sceneManager.sceneType.SCENE_GAME, current());
    }

    @Test
    public void overlayShowsTheStorePrices() {
        start();
        openOverlayFromHotRow();
        // Both strings carry the stub store's price texts, $4.49 and $14.99.
        assertTrue(texts().contains("Free for 3 days, then $4.49 per week"));
        assertTrue(texts().contains("$14.99 per month"));
    }

    @Test
    public void aSubscriptionTheStoreAlreadyHoldsTurnsAdsOffAtStart() {
        // PAID is filled before start(), so the subscription check made at start already finds it.
        BillingProcessor.PAID.add("weekly_subscription");
        start();
        assertTrue(noAds());
    }
}
