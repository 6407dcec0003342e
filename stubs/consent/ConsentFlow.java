// Stand-in for Google's UMP consent SDK (com.google.android.ump): holder of an internal completion callback.
package consent;

public interface ConsentFlow {
    /** Told when a step completes. */
    interface Callback {
        void onComplete();
    }
}
