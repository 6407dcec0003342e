/*
 * Declares one client-telemetry feature and an array holding only that feature.
 */
package app.rpc;

import com.google.android.gms.common.Feature;

public final class TelemetryScopes {

	public static final Feature allScopes[];
	public static final Feature telemetryScope;

	static {
		telemetryScope = new Feature("CLIENT_TELEMETRY");
		allScopes = (new Feature[]{telemetryScope});
	}
}
