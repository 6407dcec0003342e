/*
 * One adapter class serves three callback roles, each casting the shared target to the type it
 * needs: a semitone value formatter, a consent-form load-failure handler and a billing purchases
 * listener. The caller must pass the target type that matches the role used, since a wrong one
 * fails with ClassCastException only when the callback fires.
 */
package app.consent;

import billing.BillingController;
import billing.PurchaseProcessor;
import com.android.billingclient.api.BillingResult;
import com.galratec.musicplayer.audioservice.ServiceClient;
import consentinfo.ConsentInfo;
import consentinfo.FormError;
import pitch.SemitoneFormatter;
import com.android.billingclient.api.PurchasesUpdatedListener;
import kotlin.jvm.internal.Intrinsics;
import tasks.DispatchTask;

import android.util.Log;

import java.util.List;

public final class ConsentCallbacks implements ConsentInfo.LoadFailureListener, ServiceClient.ValueFormatter, PurchasesUpdatedListener {
    public final Object target;

    public ConsentCallbacks(Object obj) {
        this.target = obj;
    }

    @Override
    public String format(float value) {
        // For example, if the target's DecimalFormat renders the value as "2.5", the result is
        // "2.5 semitones"; the digits depend on that format's pattern.
        String s = ((SemitoneFormatter) this.target).decimalFormat.format(Float.valueOf(value));
        Intrinsics.checkNotNullExpressionValue(s, "decimalFormat.format(value)");
        return s.concat(" semitones");
    }

    @Override
    public void onFormConsentLoadFailure(FormError formError) {
        ConsentFormController consentFormController = (ConsentFormController) this.target;
        Intrinsics.checkNotNullParameter(consentFormController, "this$0");
        Log.w("UmpConsent", formError.exceptionCode + ": " + formError.exceptionDescription);
        // After logging, a DispatchTask is posted to the controller's handler, so the follow-up
        // runs on that thread rather than the caller's.
        DispatchTask task = new DispatchTask(2, consentFormController);
        consentFormController.handler.post(task);
    }

    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        BillingController billingController = (BillingController) this.target;
        Intrinsics.checkNotNullParameter(billingController, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Any failure while processing is printed and swallowed, so it never propagates back into
        // the billing library's callback.
        try {
            PurchaseProcessor processor = new PurchaseProcessor(billingController.purchaseHandler, billingResult, purchases);
            processor.process(processor.billingResult, processor.purchases);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
