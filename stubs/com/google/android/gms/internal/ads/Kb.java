// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads), the flag registry. The stand-in has only the defaults below, so there is nothing to load.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class Kb {
    public static final Ab S9 = new Ab("gads:init_on_bg_thread", false);
    public static final Ab T9 = new Ab("gads:interstitial_load_on_bg_thread", false);
    public static final Cb r = new Cb("gads:video_stream_cache:limit_time_sec", 300L);
    public static final Bb q = new Bb("gads:video_stream_cache:limit_count", 5);
    public static final Ab F1 = new Ab("gads:video_stream_cache:callbacks", false);
    public static final Cb s = new Cb("gads:video_stream_cache:notify_interval_millis", 125L);
    public static final Ab x3 = new Ab("gads:native_video_load_error:enabled", false);

    public static void a(Context context) {
        // The stand-in's flags are the constants above; no flag file is read.
    }
}
