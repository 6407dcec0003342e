// Stand-in for Google's UMP consent SDK (com.google.android.ump): ConsentInformation. Consent status: 0 unknown, 1 not required, 2 required, 3 obtained.
// status() is the privacy-options requirement in the SDK's internal numbering: 1 unknown (no update
// yet), 2 not required, 3 required.
package consent.forms;

import consent.RequestParameters;
import consentinfo.ConsentInfo;

public final class ConsentInformation implements ConsentInfo {
    public final Object lock = new Object();
    public final ConsentStore store;
    public final ConsentDispatcher dispatcher;
    public final ConsentDispatcher requestLoader;
    public final ConsentFormLoader formState;
    public boolean requestPending;
    public boolean updateCalled;
    public boolean retryInProgress;
    public RequestParameters requestParameters;

    public ConsentInformation(ConsentStore store, ConsentDispatcher dispatcher, ConsentFormLoader formState) {
        this.store = store;
        this.dispatcher = dispatcher;
        this.requestLoader = dispatcher;
        this.formState = formState;
        dispatcher.information = this;
    }

    public boolean canRequestAds() {
        int status = getConsentStatus();
        return status == 1 || status == 3;
    }

    public int getConsentStatus() {
        return store.getConsentStatus();
    }

    public int status() {
        if (!isUpdateCalled()) {
            return 1;
        }
        // Unlike the UMP SDK, which takes the privacy-options requirement from the consent info
        // server response, this stub reads it from a stored flag that defaults to true.
        return store.isConsentRequired() ? 3 : 2;
    }

    public boolean isUpdateCalled() {
        synchronized (lock) {
            return updateCalled;
        }
    }

    public void setRetryInProgress(boolean inProgress) {
        synchronized (lock) {
            retryInProgress = inProgress;
        }
    }

    public boolean isRetryInProgress() {
        synchronized (lock) {
            return retryInProgress;
        }
    }
}
