// Stand-in for Google's UMP consent SDK (com.google.android.ump): holder of the form-dismissed listener as the SDK's runnables name it.
package consent;

import consentinfo.FormError;

public interface ConsentState {
    /** Told of an error (or null) when a form step ends. */
    interface FailureListener {
        void onFailure(FormError error);
    }
}
