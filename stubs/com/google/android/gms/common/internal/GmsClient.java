// Stand-in for com.google.android.gms.common.internal.GmsClient (Google Play services base, not served by a reachable registry).
package com.google.android.gms.common.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

/**
 * Connects to a Google Play services service: checks that the installed Play services is at least
 * the client's minimum version, binds to the service by its start action (the request extras go in
 * the intent) and builds the service interface from the binder it gets back. Callbacks run on the
 * given looper.
 */
public abstract class GmsClient<T extends IInterface> implements Api.Client {
    public static final String GMS_PACKAGE = "com.google.android.gms";

    private final Context context;
    private final Handler handler;
    private final ConnectionCallbacks connectionCallbacks;
    private final OnConnectionFailedListener connectionFailedListener;
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            synchronized (GmsClient.this) {
                // The bound binder becomes the service interface directly. The SDK's client first
                // treats that binder as a service broker and asks it for the service binder,
                // sending the request extras with that request.
                service = createServiceInterface(binder);
            }
            if (connectionCallbacks != null) handler.post(() -> connectionCallbacks.onConnected(null));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (GmsClient.this) {
                service = null;
            }
            // 1 is CAUSE_SERVICE_DISCONNECTED.
            if (connectionCallbacks != null) handler.post(() -> connectionCallbacks.onConnectionSuspended(1));
        }
    };
    private boolean bound;
    private T service;

    /**
     * This stub ignores gCoreServiceId and settings. The SDK's client sends the service id in its
     * service request and takes account and scopes from the settings.
     */
    protected GmsClient(Context context, Looper looper, int gCoreServiceId, ClientSettings settings, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        this.context = context;
        this.handler = new Handler(looper);
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
    }

    public abstract int getMinApkVersion();

    protected abstract T createServiceInterface(IBinder binder);

    public abstract Feature[] getApiFeatures();

    protected abstract Bundle getGetServiceRequestExtraArgs();

    protected abstract String getServiceDescriptor();

    protected abstract String getStartServiceAction();

    protected abstract boolean getUseDynamicLookup();

    @Override
    public synchronized void connect() {
        int error = 0;
        try {
            if (context.getPackageManager().getPackageInfo(GMS_PACKAGE, 0).versionCode < getMinApkVersion()) {
                error = ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
            }
        } catch (PackageManager.NameNotFoundException e) {
            error = ConnectionResult.SERVICE_MISSING;
        }
        if (error == 0) {
            Intent intent = new Intent(getStartServiceAction()).setPackage(GMS_PACKAGE);
            intent.putExtras(getGetServiceRequestExtraArgs());
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (bound) return;
            error = ConnectionResult.SERVICE_DISABLED;
        }
        ConnectionResult result = new ConnectionResult(error);
        if (connectionFailedListener != null) handler.post(() -> connectionFailedListener.onConnectionFailed(result));
    }

    @Override
    public synchronized void disconnect() {
        if (bound) context.unbindService(connection);
        bound = false;
        service = null;
    }

    @Override
    public synchronized boolean isConnected() {
        return service != null;
    }

    /**
     * The service interface built by createServiceInterface once the bind has connected.
     */
    public final synchronized T getService() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }
}
