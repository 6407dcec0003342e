// Stand-in for Google's UMP consent SDK (com.google.android.ump): reloads the consent form after one was shown.
package consent.forms;

public interface ConsentSync {
    void sync();
}
