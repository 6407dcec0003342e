// Stand-in for the Google Mobile Ads SDK's no-op loader used when building the real one failed
// (play-services-ads).
package adclient;

public final class FallbackLoader extends LoaderService {
    public FallbackLoader(FallbackLoaderStub stub) {
        super(null);
    }
}
