package app.rpc;

import gmsfeature.ApiFeature;

/**
 * Holds the single telemetry feature and the array listing every scope.
 */
public final class TelemetryScopes {

	public static final ApiFeature allScopes[];
	public static final ApiFeature telemetryScope;

	static {
		telemetryScope = new ApiFeature("CLIENT_TELEMETRY");
		allScopes = (new ApiFeature[]{telemetryScope});
	}
}
