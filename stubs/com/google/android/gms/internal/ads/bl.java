// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): a JavaScript event sink of an ad web view.
package com.google.android.gms.internal.ads;

public interface bl {
    void c(String event, String[] args);
}
