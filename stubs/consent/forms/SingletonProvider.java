// Stand-in for Google's UMP consent SDK (com.google.android.ump): a provider that makes its value once.
package consent.forms;

public final class SingletonProvider implements Provider {
    public final Factory factory;
    public Object value;

    public SingletonProvider(Factory factory) {
        this.factory = factory;
    }

    @Override
    public synchronized Object get() {
        if (value == null) {
            value = factory.get();
        }
        return value;
    }
}
