// Stand-in for Google's UMP consent SDK (com.google.android.ump): its main-thread check and handler.
package consent.forms;

import android.os.Handler;
import android.os.Looper;

public class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void check() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be called on the main UI thread.");
        }
    }
}
