// Stand-in for Google's UMP consent SDK (com.google.android.ump): ends a privacy-options retry that succeeded.
package consent.forms;

import consentinfo.ConsentInfo;

public final class UpdateSuccessListener implements ConsentInfo.LoadListener {
    public final ConsentInformation information;

    public UpdateSuccessListener(ConsentInformation information) {
        this.information = information;
    }

    @Override
    public void onConsentFormLoaded() {
        information.setRetryInProgress(false);
    }
}
