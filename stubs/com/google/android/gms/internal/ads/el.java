// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): the counts of preloads in memory and on disk.
package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicInteger;

public final class el {
    public static final AtomicInteger f = new AtomicInteger();
    public static final AtomicInteger g = new AtomicInteger();
}
