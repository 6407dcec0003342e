// Stand-in for com.google.android.gms.common.Feature (Google Play services base, not served by a reachable registry).
package com.google.android.gms.common;

/**
 * A named capability of a Play services API that a client asks the service for.
 */
public final class Feature {
    private final String name;

    public Feature(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
