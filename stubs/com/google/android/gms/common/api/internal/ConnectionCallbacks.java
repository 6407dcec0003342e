// Stand-in for com.google.android.gms.common.api.internal.ConnectionCallbacks (Google Play services base, not served by a reachable registry).
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

/**
 * Told when a Play services client connects and when its service goes away.
 */
public interface ConnectionCallbacks {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
}
