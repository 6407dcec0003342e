// Stand-in for the Google Mobile Ads SDK's remote ad listener (play-services-ads, IAdListener).
package client;

public interface AdLoadListener {
    void onLoadFailed(int errorCode);
}
