// Stand-in for Google's UMP consent SDK (com.google.android.ump): holder of ConsentForm.OnConsentFormDismissedListener, which the SDK's runnables also
// reach as consent.ConsentState.FailureListener; one type under both names.
package consentinfo;

import consent.ConsentState;

public interface ConsentInfoUpdater {
    /** Told when the form is dismissed, with the error or null. */
    interface UpdateListener extends ConsentState.FailureListener {
        void onConsentInfoUpdated(FormError error);

        @Override
        default void onFailure(FormError error) {
            onConsentInfoUpdated(error);
        }
    }
}
