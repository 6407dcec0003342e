// Stand-in for com.google.android.gms.common.api.internal.OnConnectionFailedListener (Google Play services base, not served by a reachable registry).
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;

/**
 * Told when a Play services client cannot connect.
 */
public interface OnConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
}
