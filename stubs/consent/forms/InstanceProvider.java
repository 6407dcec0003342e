// Stand-in for Google's UMP consent SDK (com.google.android.ump): a provider of a fixed instance.
package consent.forms;

public final class InstanceProvider implements Provider {
    public final Object instance;

    public InstanceProvider(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
