// Stand-in for Google's UMP consent SDK (com.google.android.ump): its internal dependency provider; of() caches what a factory makes.
package consent.forms;

public interface Provider extends ComponentHolder {
    Object get();

    @Override
    default Object getWrappedObject() {
        return get();
    }

    static Provider of(Factory factory) {
        return new SingletonProvider(factory);
    }
}
