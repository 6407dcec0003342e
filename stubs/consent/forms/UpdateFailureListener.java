// Stand-in for Google's UMP consent SDK (com.google.android.ump): ends a privacy-options retry that failed.
package consent.forms;

import android.util.Log;

import consentinfo.ConsentInfo;
import consentinfo.FormError;

public final class UpdateFailureListener implements ConsentInfo.LoadFailureListener {
    public final ConsentInformation information;

    public UpdateFailureListener(ConsentInformation information) {
        this.information = information;
    }

    @Override
    public void onFormConsentLoadFailure(FormError error) {
        Log.w("UserMessagingPlatform", "Retry failed: " + error.exceptionDescription);
        information.setRetryInProgress(false);
    }
}
