// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): the crash
// reporter. The stand-in logs instead of reporting to a server.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class hi {
    public static hi c(Context context) {
        return new hi();
    }

    public void a(String where, Throwable error) {
        Log.w("Ads", where, error);
    }
}
