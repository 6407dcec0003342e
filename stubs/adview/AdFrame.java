// Stand-in for the Google Mobile Ads SDK's BaseAdView (com.google.android.gms.ads.BaseAdView).
package adview;

import android.content.Context;
import android.widget.FrameLayout;

import client.AdViewState;

public class AdFrame extends FrameLayout {
    public final AdViewState state = new AdViewState();

    public AdFrame(Context context) {
        super(context);
    }
}
