// Stand-in for com.google.android.gms.common.internal.ClientSettings (Google Play services base, not served by a reachable registry).
package com.google.android.gms.common.internal;

/**
 * Per-client settings handed to a GmsClient; the telemetry client carries no account or scopes, so
 * it holds nothing.
 */
public final class ClientSettings {
}
