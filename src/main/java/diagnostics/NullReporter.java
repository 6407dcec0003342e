package diagnostics;

import android.util.Log;

/**
 * Logs, with the caller's stack, a value that arrived null where one was expected. Never throws.
 */
public final class NullReporter {
    private NullReporter() {
    }

    public static void report(Object value) {
        if (value == null) {
            // The new Exception is only logged, never thrown, so the log shows the caller's stack.
            Log.e("NullReporter", "unexpected null", new Exception());
        }
    }
}
