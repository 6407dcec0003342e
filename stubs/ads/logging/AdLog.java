// Stand-in for the Google Mobile Ads SDK's logger (play-services-ads); writes to the Android log.
package ads.logging;

import android.util.Log;

public final class AdLog {
    public static void debug(String message) {
        Log.d("Ads", message);
    }
}
