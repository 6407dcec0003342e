// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): a pending engine
// request holding its error text and result.
package com.google.android.gms.internal.ads;

public class BI {
    public String error;
    public Boolean success;

    public final void K(String error) {
        this.error = error;
    }

    public final void d(Boolean success) {
        this.success = success;
    }

    public final Object o() {
        return success;
    }
}
