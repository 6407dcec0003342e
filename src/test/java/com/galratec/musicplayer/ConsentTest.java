package com.galratec.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.about.ItemViewBinder;
import app.consent.AdConsentHelper;
import app.consent.ConsentPreferences;
import privacy.ConsentFormController;

/**
 * The first-run consent flow, the privacy-options form and the ads switch, each from
 * MainActivity as Robolectric starts it (UMP answers from its stand-in's "UserMessagingPlatform"
 * preferences). The privacy policy is the drawer's ad-choices row, checked in MainActivityTest.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Each test starts with consent reset to required; a test that needs it otherwise resets it
     * again before starting the activity.
     */
    @Before
    public void resetSingletons() {
        TestMedia.resetConsent(app, true);
    }

    /**
     * setup() runs create, start and resume. Idling the main looper afterwards lets the posted
     * consent callbacks run before any check.
     */
    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * The last dialog Robolectric recorded. The test fails here unless it exists and is still
     * showing.
     */
    private static AlertDialog shownDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * The positive button is the answer. The idle lets the answer's callbacks reach the helper
     * before the caller checks.
     */
    private static void answer(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static ConsentFormController row(MainActivity activity) {
        return activity.mainScreen.sideBarPresenter.consentForm;
    }

    /**
     * The drawer's privacy-options row counts as shown only when its root is VISIBLE; INVISIBLE
     * and GONE both read as hidden.
     */
    private static boolean rowShown(MainActivity activity) {
        return ((ItemViewBinder) row(activity).row).row.root.getVisibility() == View.VISIBLE;
    }

    /** Consent required: the form shows at start and only the answer lets ads be requested. */
    @Test
    public void firstStartShowsConsentFormAndAnswerAllowsAds() {
        MainActivity activity = start();
        AdConsentHelper helper = activity.env.adConsentHelper;
        AlertDialog form = shownDialog();
        // While the form waits for an answer, no ad manager exists yet.
        assertNull(helper.formLoader.manager);
        assertFalse(rowShown(activity));

        answer(form);
        assertFalse(form.isShowing());
        assertNotNull(helper.formLoader.manager);
        assertTrue(helper.formController.formReady);
        // The consent state reaches the drawer's row at once and is stored for the next start.
        assertTrue(rowShown(activity));
        assertTrue(helper.prefs.prefs.getBoolean("KEY_PRIVACY_OPTIONS_REQUIRED", false));
    }

    /** Consent not required: no form, ads allowed at once, no privacy-options row. */
    @Test
    public void consentNotRequiredAllowsAdsWithoutForm() {
        // This must come before start(): the consent state is read when the activity starts.
        TestMedia.resetConsent(app, false);
        MainActivity activity = start();
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(activity.env.adConsentHelper.formLoader.manager);
        assertFalse(activity.env.adConsentHelper.privacyOptionsRequired.get());
        assertFalse(rowShown(activity));
    }

    /** S8: a form left without an answer keeps privacy options required, and ads stay off. */
    @Test
    public void formLeftUnansweredStillRequiresPrivacyOptions() {
        MainActivity activity = start();
        // Dismissing closes the form without a button, so no answer is given.
        shownDialog().dismiss();
        ShadowLooper.idleMainLooper();
        AdConsentHelper helper = activity.env.adConsentHelper;
        assertNull(helper.formLoader.manager);
        assertTrue(helper.privacyOptionsRequired.get());
        assertTrue(rowShown(activity));
    }

    /** A failed info update leaves ads off; the next resume asks again and shows the form. */
    @Test
    public void failedInfoUpdateIsRetriedOnNextResume() {
        // The application id is taken out of the manifest meta-data so that the info update fails.
        // The value is kept so it can be put back.
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        String appId = meta.getString("com.google.android.gms.ads.APPLICATION_ID");
        meta.remove("com.google.android.gms.ads.APPLICATION_ID");
        // Built here instead of through start() so the controller is kept for the pause and resume
        // below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        AdConsentHelper helper = controller.get().env.adConsentHelper;
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(helper.formLoader.manager);
        assertFalse(helper.formController.infoLoading);
        assertFalse(helper.formController.consentInfoReady);

        // The id has to be back before the resume, or the retried update fails again.
        meta.putString("com.google.android.gms.ads.APPLICATION_ID", appId);
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        answer(shownDialog());
        assertNotNull(helper.formLoader.manager);
    }

    /** The drawer's consent row shows the privacy-options form again. */
    @Test
    public void consentRowShowsPrivacyOptionsForm() {
        MainActivity activity = start();
        AlertDialog first = shownDialog();
        answer(first);

        ((ItemViewBinder) row(activity).row).row.root.performClick();
        ShadowLooper.idleMainLooper();
        // A new dialog instance, not the first form shown again.
        assertNotSame(first, shownDialog());
    }

    /** The privacy-options form before any consent answer from UMP reports the error to its logger. */
    @Test
    public void privacyOptionsBeforeInfoUpdateLogsError() {
        // Ads switched off in an earlier run: the start asks UMP nothing.
        new ConsentPreferences(app).prefs.edit().putBoolean("KEY_ACTIVE", false).commit();
        MainActivity activity = start();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(activity.env.adConsentHelper.formLoader.manager);

        ((ItemViewBinder) row(activity).row).row.root.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());
        boolean logged = false;
        // Every line under the tag is scanned, since the error need not be the last one logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UmpConsent")) {
            logged |= item.msg.equals("3: No valid response received yet.");
        }
        assertTrue(logged);
    }

    /** The consent answer turns ads on; a paid remove-ads purchase turns them off (drawer ad torn down), remembered. */
    @Test
    public void consentAnswerTurnsAdsOnAndRemoveAdsTurnsThemOffForGood() {
        MainActivity activity = start();
        AdConsentHelper helper = activity.env.adConsentHelper;
        AlertDialog form = shownDialog();
        answer(form);
        assertNotNull(helper.formLoader.manager);
        // After the answer, exactly one callback is registered.
        assertEquals(1, helper.registry.callbacks.size());

        // Result code 0 is a successful billing response; the purchased remove_ads item reaches
        // the same listener a real purchase would.
        activity.env.billing.client.listener.onPurchasesUpdated(new BillingResult(0, ""),
                Collections.singletonList(new Purchase("remove_ads", Purchase.PurchaseState.PURCHASED)));
        ShadowLooper.idleMainLooper();
        assertNull(helper.formLoader.manager);
        assertTrue(helper.registry.callbacks.isEmpty());
        assertTrue(activity.mainScreen.sideBarPresenter.nativeAd.paused);

        // The next start shows no consent form and requests no ad.
        TestMedia.resetConsent(app, true);
        MainActivity next = start();
        // The latest dialog is still the first run's form, so the second start showed none.
        assertSame(form, ShadowDialog.getLatestDialog());
        assertNull(next.env.adConsentHelper.formLoader.manager);
    }
}
