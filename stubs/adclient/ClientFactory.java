// Stand-in for the Google Mobile Ads SDK's client API factory (play-services-ads): makes loader
// services.
package adclient;

public final class ClientFactory {
    public LoaderService newLoaderService(String adUnitId) {
        return new LoaderService(adUnitId);
    }
}
