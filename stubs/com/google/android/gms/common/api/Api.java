// Stand-in for com.google.android.gms.common.api.Api (Google Play services base, not served by a reachable registry).
package com.google.android.gms.common.api;

/**
 * A Play services API; only its client type is used here.
 */
public final class Api<O> {

    private Api() {
    }

    /**
     * A connection to one Play services API.
     */
    public interface Client {
        void connect();

        void disconnect();

        boolean isConnected();
    }
}
