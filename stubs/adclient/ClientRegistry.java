// Stand-in for the Google Mobile Ads SDK's client API holder (play-services-ads).
package adclient;

public final class ClientRegistry {
    public static final ClientRegistry instance = new ClientRegistry();
    public final ClientFactory factory = new ClientFactory();
}
