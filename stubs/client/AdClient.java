// Stand-in for the Google Mobile Ads SDK's ad client (play-services-ads).
package client;

public class AdClient {
}
