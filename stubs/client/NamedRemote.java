// Stand-in for a remote object of the Google Mobile Ads SDK (play-services-ads) that has a name.
package client;

import android.os.RemoteException;

public interface NamedRemote {
    String fetchName() throws RemoteException;
}
