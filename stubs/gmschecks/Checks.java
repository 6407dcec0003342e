// Stand-in for Google Play services' Preconditions (com.google.android.gms.common.internal).
package gmschecks;

import android.os.Looper;

public final class Checks {
    /**
     * Returns Object, unlike Play services' generic checkNotNull.
     */
    public static Object notNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void mainThread(String message) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
