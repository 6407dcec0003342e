// Stand-in for Google's UMP consent SDK (com.google.android.ump): its internal dependency factory.
package consent.forms;

public interface Factory {
    Object get();
}
