// Stand-in for the Google Mobile Ads SDK's binder stub of the no-op loader (play-services-ads).
package adclient;

public final class FallbackLoaderStub {
}
