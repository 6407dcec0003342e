// Stand-in for an internal ad load request of the Google Mobile Ads SDK (play-services-ads).
package client;

public class AdLoadRequest {
    public AdLoadListener listener;
}
