// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): the ExoPlayer Util constants.
package com.google.android.gms.internal.ads;

import android.os.Build;

public final class cM {
    public static final int a = Build.VERSION.SDK_INT;
}
