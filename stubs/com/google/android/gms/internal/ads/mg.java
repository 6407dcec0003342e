// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads), the mediation adapter creator. The stand-in has no adapters.
package com.google.android.gms.internal.ads;

public final class mg {
}
