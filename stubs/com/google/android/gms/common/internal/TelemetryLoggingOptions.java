// Stand-in for com.google.android.gms.common.internal.TelemetryLoggingOptions (Google Play services base, not served by a reachable registry).
package com.google.android.gms.common.internal;

/**
 * Options of the telemetry logging client: the name of the API whose calls are logged, or null.
 */
public final class TelemetryLoggingOptions {
    public final String api;

    public TelemetryLoggingOptions(String api) {
        this.api = api;
    }
}
