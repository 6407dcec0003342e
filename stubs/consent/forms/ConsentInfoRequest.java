// Stand-in for Google's UMP consent SDK (com.google.android.ump): one consent info update. It builds the request, has the service answer it, loads the form
// when consent is required, and reports success or failure on the main thread.
package consent.forms;

import android.app.Activity;

import consent.RequestParameters;
import consentinfo.ConsentInfo;

public class ConsentInfoRequest implements Runnable {
    public final ConsentDispatcher dispatcher;
    public final Activity activity;
    public final RequestParameters parameters;
    public final ConsentInfo.LoadListener onSuccess;
    public final ConsentInfo.LoadFailureListener onFailure;

    public ConsentInfoRequest(ConsentDispatcher dispatcher, Activity activity, RequestParameters parameters, ConsentInfo.LoadListener onSuccess, ConsentInfo.LoadFailureListener onFailure) {
        this.dispatcher = dispatcher;
        this.activity = activity;
        this.parameters = parameters;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void run() {
        ConsentInformation information = dispatcher.information;
        try {
            ConsentRequest request = new ConsentInfoProvider(activity.getApplication(), dispatcher.store).buildConsentInfo(activity, parameters);
            dispatcher.service.request(request);
            dispatcher.formLoader.sync();
            synchronized (information.lock) {
                information.updateCalled = true;
                information.requestPending = false;
            }
            MainThread.handler.post(onSuccess::onConsentFormLoaded);
        } catch (FormException e) {
            synchronized (information.lock) {
                information.requestPending = false;
            }
            MainThread.handler.post(() -> onFailure.onFormConsentLoadFailure(e.toError()));
        }
    }
}
