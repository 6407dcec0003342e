// Stand-in for the Google Mobile Ads SDK's remote ad manager (play-services-ads, IAdManager).
package client;

public interface AdController {
    void pause();
}
