// Stand-in for the Google Mobile Ads SDK's main-thread handler holder (play-services-ads).
package support;

import android.os.Handler;
import android.os.Looper;

public final class UiHandlers {
    public static final Handler main = new Handler(Looper.getMainLooper());
}
