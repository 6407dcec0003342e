// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): a video stream
// preload, with its player, url, flags, start time and last buffered amount.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class Rl {
    public Zl i;
    public String j;
    public boolean k;
    public boolean l;
    public Cl m;
    public long n;
    public long o;

    public static String s(String url) {
        return "cache:" + url;
    }

    public static String t(String reason, Throwable error) {
        return reason + "/" + error.getClass().getCanonicalName() + ":" + error.getMessage();
    }

    public void release() {
        l = true;
    }

    public void j(String url, String label, String reason, String message) {
        Log.w("Ads", "Precache failed for " + url + " (" + label + "): " + reason + " " + message);
    }
}
