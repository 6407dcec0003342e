/*
 * Success listener for the request queued by fetchConsentInfo. It does not change the controller
 * itself; it posts a ConsentFormShowTask carrying the same Activity and information to the
 * controller's handler.
 */
package app.consent;

import consent.forms.ConsentInformation;
import consentinfo.ConsentInfo;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

public final class ConsentLoadCallback implements ConsentInfo.LoadListener {
    public final Activity activity;
    public final ConsentFormController controller;
    public final ConsentInfo consentInfo;

    public ConsentLoadCallback(ConsentFormController consentFormController, Activity activity, ConsentInformation consentInformation) {
        this.controller = consentFormController;
        this.activity = activity;
        this.consentInfo = consentInformation;
    }

    @Override
    public final void onConsentFormLoaded() {
        ConsentFormController consentFormController = this.controller;
        Intrinsics.checkNotNullParameter(consentFormController, "this$0");
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        // Posting keeps the flag changes on the handler thread.
        consentFormController.handler.post(new ConsentFormShowTask(consentFormController, activity, this.consentInfo));
    }
}
