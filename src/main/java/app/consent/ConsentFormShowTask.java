/*
 * Handler task that runs after consent information loads. It ends the fetch step by setting
 * consentInfoReady and clearing infoLoading, then starts the show step with the same Activity and
 * information.
 */
package app.consent;

import consentinfo.ConsentInfo;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

public final class ConsentFormShowTask implements Runnable {
    public final ConsentFormController controller;
    public final Activity activity;
    public final ConsentInfo consentInfo;

    public ConsentFormShowTask(ConsentFormController consentFormController, Activity activity, ConsentInfo consentInfo) {
        this.controller = consentFormController;
        this.activity = activity;
        this.consentInfo = consentInfo;
    }

    @Override
    public final void run() {
        ConsentFormController consentFormController = this.controller;
        Intrinsics.checkNotNullParameter(consentFormController, "this$0");
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        // The flags change before the show step starts, so a later requestConsentForm call treats
        // the info as ready and does not fetch again.
        consentFormController.consentInfoReady = true;
        consentFormController.infoLoading = false;
        ConsentInfo consentInfo = this.consentInfo;
        Intrinsics.checkNotNullExpressionValue(consentInfo, "consentInformation");
        consentFormController.showConsentForm(activity, consentInfo);
    }
}
