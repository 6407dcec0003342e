// Stand-in for the Google Mobile Ads SDK's client config holder (play-services-ads); its flags are
// the same store as client.Flags.
package adclient;

import client.Flags;

public final class ClientConfig {
    public static final ClientConfig instance = new ClientConfig();
    public final Flags flags = Flags.instance.store;
}
