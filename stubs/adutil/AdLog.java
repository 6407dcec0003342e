// Stand-in for the Google Mobile Ads SDK's logger (play-services-ads); writes to the Android log.
package adutil;

import android.util.Log;

public final class AdLog {
    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void info(String message) {
        Log.i("Ads", message);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
