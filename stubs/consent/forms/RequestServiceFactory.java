// Stand-in for Google's UMP consent SDK (com.google.android.ump): provides the request service over the store.
package consent.forms;

public final class RequestServiceFactory implements Provider {
    public final Provider storeProvider;

    public RequestServiceFactory(Provider storeProvider) {
        this.storeProvider = storeProvider;
    }

    @Override
    public RequestService get() {
        return new RequestService((ConsentStore) storeProvider.get());
    }
}
