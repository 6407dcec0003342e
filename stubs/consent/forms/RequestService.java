// Stand-in for Google's UMP consent SDK (com.google.android.ump): the consent server. The stand-in answers from ConsentStore: an answer already given stays
// (3, obtained); otherwise consent is required (2) or not (1) as the store says.
package consent.forms;

public final class RequestService {
    public final ConsentStore store;

    public RequestService(ConsentStore store) {
        this.store = store;
    }

    public int request(ConsentRequest request) {
        int status = store.getConsentStatus();
        if (status != 3) {
            status = store.isConsentRequired() ? 2 : 1;
            store.setConsentStatus(status);
        }
        return status;
    }
}
