// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback
// (com.google.android.gms.ads.FullScreenContentCallback).
package showcallbacks;

import adsdk.ShowError;

public abstract class ShowCallback {
    public abstract void onShowFailed(ShowError error);

    public abstract void onDismissed();

    public abstract void onShown();
}
