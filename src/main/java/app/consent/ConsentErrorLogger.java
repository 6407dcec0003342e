/*
 * Update listener that only logs: a non-null error is written as its code and description, and a
 * null error does nothing.
 */
package app.consent;

import consentinfo.ConsentInfoUpdater;
import consentinfo.FormError;

import android.util.Log;

public final class ConsentErrorLogger implements ConsentInfoUpdater.UpdateListener {
    public ConsentErrorLogger() {
    }

    @Override
    public final void onConsentInfoUpdated(FormError formError) {
        if (formError != null) {
            Log.w("UmpConsent", formError.exceptionCode + ": " + formError.exceptionDescription);
        }
    }
}
