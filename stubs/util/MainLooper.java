// Stand-in for the Google Mobile Ads SDK's main-thread handler holder (play-services-ads).
package util;

import android.os.Handler;
import android.os.Looper;

public final class MainLooper {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
