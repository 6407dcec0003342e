// Stand-in for com.google.android.gms.common.ConnectionResult (Google Play services base, not served by a reachable registry).
package com.google.android.gms.common;

/**
 * Why a Play services client could not connect.
 */
public final class ConnectionResult {
    /** Google Play services is not installed on the device. */
    public static final int SERVICE_MISSING = 1;
    /** The installed Google Play services is older than the client needs. */
    public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
    /** The service could not be bound. */
    public static final int SERVICE_DISABLED = 3;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
