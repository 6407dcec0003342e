/*
 * Final listener of the show step, used both for the immediate-success path and for form results.
 * It logs any error, then reads the privacy-options status and ads permission from the consent
 * information and posts them as a ConsentStateUpdateTask to the controller's handler.
 */
package app.consent;

import consent.forms.ConsentInformation;
import consentinfo.ConsentInfo;
import consentinfo.ConsentInfoUpdater;
import consentinfo.FormError;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

public final class ConsentInfoUpdateListener implements ConsentInfoUpdater.UpdateListener {
    public final ConsentInfo consentInfo;
    public final ConsentFormController controller;

    public ConsentInfoUpdateListener(ConsentInfo consentInfo, ConsentFormController consentFormController) {
        this.consentInfo = consentInfo;
        this.controller = consentFormController;
    }

    @Override
    public final void onConsentInfoUpdated(FormError formError) {
        ConsentInfo consentInfo = this.consentInfo;
        ConsentFormController consentFormController = this.controller;
        Intrinsics.checkNotNullParameter(consentInfo, "$consentInformation");
        Intrinsics.checkNotNullParameter(consentFormController, "this$0");
        // An error does not stop the update; the state is still read and posted, so this listener
        // always ends the form step.
        if (formError != null) {
            Log.w("UmpConsent", formError.exceptionCode + ": " + formError.exceptionDescription);
        }
        // The cast requires that the ConsentInfo given at construction is a ConsentInformation.
        ConsentInformation consentInformation = (ConsentInformation) consentInfo;
        // Privacy-options status 3 is REQUIRED; the update is posted to the handler.
        consentFormController.handler.post(new ConsentStateUpdateTask(consentFormController, consentInformation.status() == 3, consentInformation.canRequestAds()));
    }
}
