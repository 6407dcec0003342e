package ads.nativead;

import android.app.Activity;

import interstitial.FullScreenAd;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * ShowAdAction over an AdUnit: shows the unit's ad and returns true when one is valid; otherwise
 * starts a load and returns false so the caller can fall back.
 */
public final class ShowAdTask extends Lambda implements Function1 {
    public final AdUnit unit;
    public final Activity activity;

    public ShowAdTask(AdUnit adUnit, Activity activity) {
        super(1);
        this.unit = adUnit;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // An expired ad counts as none. It is not shown, and a fresh load starts instead.
        if (!unit.isAdValid()) {
            unit.load();
            return false;
        }
        FullScreenAd ad = unit.ad;
        // The show callback is set before show, so events from this showing reach the adapter.
        ad.setShowCallback(new AdCallbackAdapter());
        ad.show(activity);
        // Each ad is shown once; the next load starts right away.
        unit.ad = null;
        unit.load();
        return true;
    }
}
