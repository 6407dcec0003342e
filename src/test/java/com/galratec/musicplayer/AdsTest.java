/*
 * Robolectric tests that drive MainActivity and the house ad activity through interstitial breaks,
 * the house ad's countdown and action, the drawer's native ad and billing updates. The @Before
 * method resets shared static state (wall clock, consent answers, interstitial timestamps, slot
 * show counts), so no test depends on another's leftovers. Helpers start the activity, advance the
 * paused main looper by a set span and find the house ad among the started activities. Timing
 * rules are checked by idling exact spans and asserting how often a callback ran or whether an
 * activity was started.
 */
package com.galratec.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.galratec.musicplayer.ads.builtin.BuiltinAdActivity;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.Fh;
import com.google.android.material.button.MaterialButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystem;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import ads.nativead.AdManager;
import ads.nativead.InterstitialHelper;
import ads.nativead.NativeAdListener;
import app.ads.AdRegistry;
import app.ads.AdSlot;
import common.EnvCallback;
import kotlin.jvm.functions.Function1;

/** Ads: interstitial breaks with the house-ad fallback, the house ad screen, the drawer's native ad, billing. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "ads.nativead") // its ad clocks (System.currentTimeMillis) follow Robolectric's clock
public class AdsTest {
    /**
     * Extra under which the slot index travels to the house ad activity; tests set it on the
     * intent and read it back from started intents.
     */
    private static final String START_INDEX = "com.mawges.BuiltinAdActivity.start.index";

    @Before
    public void resetProcessState() {
        SystemClock.setCurrentTimeMillis(1_700_000_000_000L); // a wall clock of today, not 1970
        TestMedia.resetConsent(RuntimeEnvironment.getApplication(), true);
        // Placing the last shown interstitial 61 s back puts it past the one-minute gap, so the
        // first showIfReady in a test may try at once.
        InterstitialHelper.lastShownTime = ShadowSystem.currentTimeMillis() - 61_000;
        // The last attempt set to now holds the house ad back, which is why tests that expect it
        // first idle 121 s.
        InterstitialHelper.lastAttemptTime = ShadowSystem.currentTimeMillis();
        // loadState works as each slot's show count (see the least-shown test), so zeroing it
        // gives every test equal counts.
        for (Object slot : AdRegistry.items) {
            ((AdSlot) slot).loadState = 0;
        }
    }

    /**
     * Consent is reset before the build so the activity's first run sees the requested answer;
     * setup runs create, start and resume, and idle(0) runs what they posted.
     */
    private static ActivityController<MainActivity> start(boolean consentRequired) {
        TestMedia.resetConsent(RuntimeEnvironment.getApplication(), consentRequired);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(0);
        return controller;
    }

    /** The house ad started for result 601, skipping what else the activity started (the permission request). */
    private static ShadowActivity.IntentForResult houseAd(Activity activity) {
        ShadowActivity.IntentForResult next;
        // Skips every other activity started for result; returns null once the queue holds no
        // request with code 601.
        do {
            next = shadowOf(activity).getNextStartedActivityForResult();
        } while (next != null && next.requestCode != 601);
        return next;
    }

    /**
     * Advances the paused looper's clock by millis and runs each task that falls due; idle(0) runs
     * only tasks already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void adsStartOnceConsentIsGivenAndABreakWithNoAdReadyShowsTheHouseAd() {
        MainActivity activity = start(true).get();
        assertNull(activity.env.adConsentHelper.formLoader.manager);
        // Answering the consent dialog is what lets the ad manager be created.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        AdManager manager = activity.env.adConsentHelper.formLoader.manager;
        assertNotNull(manager);
        assertFalse(manager.interstitial.loading); // the first load has ended (no fill)

        // 121 s passes both the one-minute try gap and the house ad's wait, so the break below
        // ends in the house ad.
        idle(121_000);
        // The play/pause button pressed to pause: billing.whenReady(EnvCallback) -> postAction -> showIfReady.
        activity.env.billing.whenReady(new EnvCallback(1, activity.env));
        idle(0);
        ShadowActivity.IntentForResult started = houseAd(activity);
        assertEquals(BuiltinAdActivity.class.getName(), started.intent.getComponent().getClassName());
        assertFalse(manager.primaryUnit.loading); // the unit's load was tried and ended
    }

    @Test
    public void showIfReadyTriesAtMostOnceAMinuteAndTheHouseAdAtMostEveryTwo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger tries = new AtomicInteger();
        // Both callbacks count each call; ready answers true, notReady false, so tries tells how
        // many attempts passed the gate.
        Function1<Object, Object> ready = a -> tries.incrementAndGet() > 0;
        Function1<Object, Object> notReady = a -> tries.incrementAndGet() < 0;
        InterstitialHelper.showIfReady(activity, ready);
        idle(30_000);
        // At 30 s, under a minute since the try at 0 s, so no call happens and tries stays 1.
        InterstitialHelper.showIfReady(activity, ready);
        assertEquals(1, tries.get());
        idle(31_000);
        InterstitialHelper.showIfReady(activity, notReady); // 61 s: tried, but the house ad waits 2 min
        assertEquals(2, tries.get());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // Now at 122 s: a try happens (3) and, past two minutes, the house ad is started.
        idle(61_000);
        InterstitialHelper.showIfReady(activity, notReady);
        assertEquals(3, tries.get());
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
        idle(30_000);
        InterstitialHelper.showIfReady(activity, notReady); // the house ad also holds back the next minute
        assertEquals(3, tries.get());
    }

    @Test
    public void houseAdShowsItsSlotCountsDownTwoSecondsAndOpensThePromotedApp() {
        // A deadline 2000 ms ahead makes the close button count down from "2".
        BuiltinAdActivity.countdownEndTime = SystemClock.elapsedRealtime() + 2000;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuiltinAdActivity.class).putExtra(START_INDEX, 1);
        BuiltinAdActivity ad = Robolectric.buildActivity(BuiltinAdActivity.class, intent).setup().get();
        assertEquals(ad.getString(2131689662), ((TextView) ad.findViewById(R.id.actionLabel)).getText().toString());
        assertEquals(ad.getString(2131689510), ((TextView) ad.findViewById(R.id.actionDescription)).getText().toString());
        assertEquals(ad.getString(R.string.open), ((TextView) ad.findViewById(R.id.actionButton)).getText().toString());
        assertEquals(2131165393, shadowOf(((ImageView) ad.findViewById(R.id.actionIcon)).getDrawable()).getCreatedFromResId());

        MaterialButton close = ad.findViewById(R.id.closeButton);
        assertEquals("2", close.getText().toString());
        // While counting, neither the close button nor back finishes the activity.
        close.performClick();
        ad.onBackPressed();
        idle(1000);
        assertEquals("1", close.getText().toString());
        assertFalse(ad.isFinishing());

        // The action opens the store listing but leaves the house ad running.
        ad.findViewById(R.id.actionButton).performClick();
        Intent store = shadowOf(ad).getNextStartedActivity();
        assertEquals("market://details?id=com.galratec.audio.reverse.music.audio.player", store.getDataString());
        assertFalse(ad.isFinishing());

        // At the deadline the label empties and an icon appears; only then does close finish.
        idle(1000);
        assertEquals("", close.getText().toString());
        assertNotNull(close.getIcon());
        close.performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void theLeastShownSlotIsShownAndRemoveAdsReturnsItsIndexAndStartsTheUnpaidPurchase() {
        MainActivity activity = start(false).get();
        // Slot 0 has the lowest count (0 against 2, 1, 1), so it is chosen and its count goes to
        // 1.
        int[] shown = {0, 2, 1, 1};
        for (int i = 0; i < shown.length; i++) {
            ((AdSlot) AdRegistry.items.get(i)).loadState = shown[i];
        }
        idle(121_000);
        InterstitialHelper.showBuiltinAd(activity);
        ShadowActivity.IntentForResult started = houseAd(activity);
        assertEquals(0, started.intent.getIntExtra(START_INDEX, -1));
        assertEquals(1, ((AdSlot) AdRegistry.items.get(0)).loadState);

        BuiltinAdActivity ad = Robolectric.buildActivity(BuiltinAdActivity.class, started.intent).setup().get();
        assertEquals("2", ((TextView) ad.findViewById(R.id.closeButton)).getText().toString()); // showBuiltinAd set the deadline
        assertEquals(ad.getString(R.string.remove_ads), ((TextView) ad.findViewById(R.id.actionButton)).getText().toString());
        // This slot's action is removing ads: it finishes with RESULT_OK and returns its index.
        ad.findViewById(R.id.actionButton).performClick();
        assertTrue(ad.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ad).getResultCode());
        Intent result = shadowOf(ad).getResultIntent();
        assertEquals(0, result.getIntExtra("com.mawges.BuiltinAdActivity.result.index", -1));

        // Clearing the log makes the first Billing entry the one caused by this result.
        ShadowLog.clear();
        // Fed back to MainActivity, the result starts the remove_ads purchase; billing is not
        // available here, so only the log line appears and pro stays false.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals("Billing is not available for remove_ads", ShadowLog.getLogsForTag("Billing").get(0).msg);
        assertFalse(activity.env.billing.pro);
    }

    /** A native ad as the SDK would deliver it; the stand-in itself never makes one. */
    static final class TestAd extends Fh {
        /**
         * Set by destroy(), so tests can see when the page released the ad.
         */
        boolean destroyed;

        @Override public void destroy() { destroyed = true; }
        /**
         * Null media content and icon still bind, as the text checks below show.
         */
        @Override public MediaContent mediaContent() { return null; }
        @Override public String store() { return "Store"; }
        @Override public String advertiser() { return "Advertiser"; }
        @Override public String headline() { return "Headline"; }
        @Override public String callToAction() { return "Install"; }
        @Override public Image icon() { return null; }
        @Override public String body() { return "Body"; }
    }

    /**
     * Closing first without animation makes each call a new opening of the drawer; idle(0) then
     * runs the work that opening posted.
     */
    private static void reopen(DrawerLayout drawer) {
        drawer.closeDrawer(GravityCompat.START, false);
        drawer.openDrawer(GravityCompat.START, false);
        idle(0);
    }

    @Test
    public void drawerNativeAdStaysEmptyWithNoFillThenBindsAtMostOnceAMinuteAndIsDestroyedWithThePage() {
        ActivityController<MainActivity> controller = start(false);
        MainActivity activity = controller.get();
        DrawerLayout drawer = activity.env.drawer.drawer;
        FrameLayout slot = activity.findViewById(R.id.nativeAdViewSideBar);
        reopen(drawer);
        // With no ad filled, the drawer's slot gets no view.
        assertEquals(0, slot.getChildCount());

        AdManager manager = activity.env.adConsentHelper.formLoader.manager;
        TestAd first = new TestAd();
        // Delivers the ad through the same listener the ad loader calls.
        new NativeAdListener(manager.settings).onNativeAdLoaded(first);
        idle(0);
        reopen(drawer);
        NativeAdView view = (NativeAdView) slot.getChildAt(0);
        assertSame(first, view.nativeAd);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("Headline", ((TextView) view.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Body", ((TextView) view.findViewById(R.id.ad_body)).getText().toString());
        assertEquals("Advertiser", ((TextView) view.findViewById(R.id.ad_advertiser)).getText().toString());
        assertSame(view.findViewById(R.id.ad_body), view.bodyView);

        TestAd second = new TestAd();
        new NativeAdListener(manager.settings).onNativeAdLoaded(second);
        idle(30_000);
        // At 30 s after the first bind the second ad stays cached.
        reopen(drawer); // within the minute: the cached ad waits
        assertSame(first, view.nativeAd);
        // Now 61 s after the first bind, past the minute, so the next opening swaps in the second
        // ad and destroys the first.
        idle(31_000);
        reopen(drawer);
        assertSame(second, view.nativeAd);
        assertTrue(first.destroyed);

        // Destroying the activity destroys the bound ad and hides its view.
        controller.pause().stop().destroy();
        assertTrue(second.destroyed);
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void aPurchaseUpdateReachesItsListenerAndOnlyAPaidRemoveAdsPurchaseMakesTheProWithAdsOff() {
        MainActivity activity = start(false).get();
        assertNotNull(activity.env.adConsentHelper.formLoader.manager);
        // Response code 0 is the Billing library's OK.
        BillingResult ok = new BillingResult(0, "");
        // A pending purchase grants nothing.
        activity.env.billing.client.listener.onPurchasesUpdated(ok, Collections.singletonList(new Purchase("remove_ads", Purchase.PurchaseState.PENDING)));
        assertFalse(activity.env.billing.pro);
        // A purchased remove_ads turns pro on, withdraws the upgrade offer, drops the ad manager
        // and stores KEY_ACTIVE as false.
        activity.env.billing.client.listener.onPurchasesUpdated(ok, Collections.singletonList(new Purchase("remove_ads", Purchase.PurchaseState.PURCHASED)));
        assertTrue(activity.env.billing.pro);
        assertFalse(activity.env.billing.upgradeAvailable.get());
        assertNull(activity.env.adConsentHelper.formLoader.manager);
        assertFalse(activity.env.adConsentHelper.prefs.prefs.getBoolean("KEY_ACTIVE", true));
    }
}
