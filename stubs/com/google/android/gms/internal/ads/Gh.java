// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): wraps the app's
// native-ad listener for the loader.
package com.google.android.gms.internal.ads;

import nativeads.NativeAdHandle;

public final class Gh {
    public final NativeAdHandle.LoadedListener listener;

    public Gh(NativeAdHandle.LoadedListener listener) {
        this.listener = listener;
    }
}
