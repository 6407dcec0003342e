// Stand-in for com.google.android.gms.common.api.internal.RemoteCall (Google Play services base, not served by a reachable registry).
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

/**
 * One call made on a connected client, which completes the given result holder.
 */
public interface RemoteCall<T, U> {
    void accept(T client, U result) throws RemoteException;
}
