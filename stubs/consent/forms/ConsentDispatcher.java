// Stand-in for Google's UMP consent SDK (com.google.android.ump): runs consent info requests. With no server to wait for, its executor is the main thread.
package consent.forms;

import java.util.concurrent.Executor;

public final class ConsentDispatcher {
    public final Executor executor = MainThread.handler::post;
    public final ConsentStore store;
    public final RequestService service;
    public final ConsentFormLoader formLoader;
    public ConsentInformation information;

    public ConsentDispatcher(ConsentStore store, RequestService service, ConsentFormLoader formLoader) {
        this.store = store;
        this.service = service;
        this.formLoader = formLoader;
    }
}
