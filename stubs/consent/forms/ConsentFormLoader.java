// Stand-in for Google's UMP consent SDK (com.google.android.ump): holds the loaded consent form (formRef; the SDK also reaches it as loadedForm and
// reference) and the form components behind adapter; sync() loads a fresh form while consent is
// required.
package consent.forms;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import telemetry.WebViewProviderAdapter;

public final class ConsentFormLoader implements ConsentSync {
    public final ConsentStore store;
    public final AtomicReference<ConsentForm> formRef = new AtomicReference<>();
    public final AtomicReference<ConsentForm> loadedForm = formRef;
    public final AtomicReference<ConsentForm> reference = formRef;
    public final Executor executor = MainThread.handler::post;
    public final WebViewProviderAdapter adapter;

    public ConsentFormLoader(Context context, ConsentStore store) {
        this.store = store;
        FormComponents components = new FormComponents(context, store, this);
        this.adapter = new WebViewProviderAdapter(Provider.of(() -> new FormComponentFactory(components)));
    }

    @Override
    public void sync() {
        formRef.set(store.isConsentRequired() ? new ConsentForm(store) : null);
    }
}
