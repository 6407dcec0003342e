package persistence;

import android.util.Log;

/**
 * Logs, with the caller's stack, an unboxed enum value of 0 (an invalid or missing value). Never
 * throws.
 */
public final class EnumChecks {
    private EnumChecks() {
    }

    public static void report(int value) {
        if (value == 0) {
            // The Exception is only built to carry the caller's stack into the log; nothing is
            // thrown.
            Log.e("EnumChecks", "invalid enum value", new Exception());
        }
    }
}
