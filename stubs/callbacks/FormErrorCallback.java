// Stand-in for Google's UMP consent SDK (com.google.android.ump): passes a form load error to the dismissed listener.
package callbacks;

import consentinfo.ConsentInfoUpdater;
import consentinfo.FormError;

public final class FormErrorCallback {
    public final ConsentInfoUpdater.UpdateListener listener;

    public FormErrorCallback(ConsentInfoUpdater.UpdateListener listener) {
        this.listener = listener;
    }

    public void invoke(FormError error) {
        listener.onConsentInfoUpdated(error);
    }
}
