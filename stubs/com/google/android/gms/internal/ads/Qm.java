// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): a web view error listener.
package com.google.android.gms.internal.ads;

public interface Qm {
    void i(String description, int errorCode, String failingUrl, boolean internal);
}
