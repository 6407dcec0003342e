/*
 * Serves as the completion listener for Mobile Ads initialization and does nothing but write one
 * debug log line.
 */
package ads.nativead;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Logs when the Mobile Ads SDK has finished initializing.
 */
public final class InitCallback implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        // The status object is written through its toString under the tag AdHelper.
        Log.d("AdHelper", "Ads initialized: " + status);
    }
}
