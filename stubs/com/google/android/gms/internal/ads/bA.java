// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): the SDK's background executor.
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class bA {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void g(Runnable task) {
        executor.execute(task);
    }
}
