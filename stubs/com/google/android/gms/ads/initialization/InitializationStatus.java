// Stand-in for the Google Mobile Ads SDK's InitializationStatus
// (com.google.android.gms.ads.initialization). The stand-in has no adapters, only a ready flag.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
    public final boolean ready;

    public InitializationStatus(boolean ready) {
        this.ready = ready;
    }

    @Override
    public String toString() {
        return ready ? "ready" : "not ready";
    }
}
