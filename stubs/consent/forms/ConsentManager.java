// Stand-in for Google's UMP consent SDK (com.google.android.ump): the per-app component holder behind UserMessagingPlatform, with the consent information
// and the form loader.
package consent.forms;

import android.app.Activity;
import android.content.Context;

public final class ConsentManager {
    public static ConsentManager instance;
    public final ConsentStore store;
    public final RequestService service;
    public final ConsentFormLoader formLoader;
    public final ConsentInformation information;

    public ConsentManager(ConsentStore store, RequestService service, ConsentSync sync) {
        this.store = store;
        this.service = service;
        this.formLoader = (ConsentFormLoader) sync;
        this.information = new ConsentInformation(store, new ConsentDispatcher(store, service, formLoader), formLoader);
    }

    public static synchronized ConsentManager forActivity(Activity activity) {
        if (instance == null) {
            Context context = activity.getApplicationContext();
            ConsentStore store = new ConsentStore(context);
            instance = new ConsentManager(store, new RequestService(store), new ConsentFormLoader(context, store));
        }
        return instance;
    }

    public ConsentInformation getConsentInformation() {
        return information;
    }

    public ConsentInformation consentInfo() {
        return information;
    }

    public ConsentFormLoader getFormLoader() {
        return formLoader;
    }

    public ConsentFormLoader formStore() {
        return formLoader;
    }
}
