// Stand-in for the Google Mobile Ads SDK's flag store (play-services-ads). Every flag answers its
// default; adclient.ClientConfig reaches the same store.
package client;

import com.google.android.gms.internal.ads.Ab;

public final class Flags {
    public static final Flags instance = new Flags();
    public final Flags store = this;

    public Object get(Ab key) {
        return key.value;
    }
}
