// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): the loaded
// native ad. The stand-in serves no ad, so it never makes one.
package com.google.android.gms.internal.ads;

import nativeads.NativeAdHandle;

public abstract class Fh extends NativeAdHandle {
}
