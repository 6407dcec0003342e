// Stand-in for the Google Mobile Ads SDK's NativeAd and NativeAd.OnNativeAdLoadedListener
// (com.google.android.gms.ads.nativead). The stand-in serves no ad, so none is ever made.
package nativeads;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.internal.ads.Fh;

public abstract class NativeAdHandle {
    public abstract void destroy();

    public abstract MediaContent mediaContent();

    public abstract String store();

    public abstract String advertiser();

    public abstract String headline();

    public abstract String callToAction();

    public abstract Image icon();

    public abstract String body();

    /** An image asset; b is its drawable. */
    public static class Image {
        public final Drawable b;

        public Image(Drawable drawable) {
            this.b = drawable;
        }
    }

    /** Told when a native ad has loaded. */
    public interface LoadedListener {
        void onNativeAdLoaded(Fh ad);
    }
}
