/*
 * Keeps one bound connection to a service class chosen by the subclass and restores it after
 * losses. startAndBindService starts and binds the service. scheduleRebind retries once a second
 * while the connection is current and unconnected, and restart unbinds and then posts a fresh
 * attempt to the handler. Deferred work is tied to currentConnection by identity, so anything
 * posted for an older connection is dropped once unbind or a rebind replaces it. The holder reads
 * the live service through a supplier, and either that read or a return to the foreground consumes
 * restartPending.
 */
package connector;

import app.tasks.ConnectorTask;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IInterface;
import android.util.Log;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public abstract class BaseServiceConnector<S extends IInterface, L extends IInterface, C, A extends ServiceCallbacks, H extends ListenerRegistry<S, C, ?>> {
    /**
     * Compared by identity in postIfCurrent, scheduleRebind and GuardedRunnable; it is null while
     * unbound.
     */
    public BoundServiceConnection<?, ?, ?> currentConnection;
    public final Context context;
    public A callbacks;
    public boolean connectable;
    public final Handler handler;
    public final H holder;
    public boolean inForeground;
    public S service;
    public boolean started;
    public boolean restartPending;
    public final boolean useForegroundService;

    /**
     * Only the application context is kept, so the connector never holds the context that was
     * passed in.
     */
    public BaseServiceConnector(Context context, Handler handler, boolean useForegroundService, Function1<? super Function0<? extends S>, ? extends H> holderFactory) {
        this.handler = handler;
        this.useForegroundService = useForegroundService;
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext;
        // Hands the current service to the holder; a missing service triggers a postponed restart.
        final class ServiceSupplier extends Lambda<S> implements Function0<S> {
            public ServiceSupplier() {
                super(0);
            }

            @Override
            public final S invoke() {
                BaseServiceConnector<S, L, C, A, H> baseServiceConnector = BaseServiceConnector.this;
                S s = baseServiceConnector.service;
                if (s == null && s == null && baseServiceConnector.restartPending) {
                    // The flag is cleared before restart, so one pending request yields one
                    // restart. The caller still gets null this time, because restart only posts
                    // the new attempt.
                    baseServiceConnector.restartPending = false;
                    baseServiceConnector.restart();
                }
                return s;
            }
        }
        // holderFactory receives the supplier rather than a service, so the holder reads the
        // current value of service on each call.
        this.holder = (H) holderFactory.invoke(new ServiceSupplier());
        this.connectable = true;
        this.inForeground = true;
    }

    public final void restart() {
        Log.d("BaseServiceConnector", "restart");
        // Unbinding first clears service, callbacks and currentConnection, so work posted for the
        // old connection is discarded before the new attempt is posted.
        unbind();
        ConnectorTask restartTask = new ConnectorTask(1, this);
        handler.post(restartTask);
    }

    public final void postIfCurrent(BoundServiceConnection<?, ?, ?> connection, Runnable runnable) {
        // Checked here and again by GuardedRunnable when it runs, since the connection may be
        // replaced between the post and the run.
        if (connection == this.currentConnection) {
            GuardedRunnable guardedRunnable = new GuardedRunnable(this, connection, runnable);
            this.handler.post(guardedRunnable);
        }
    }

    public final void startAndBindService(BoundServiceConnection<?, ?, ?> connection) {
        boolean useForeground = this.useForegroundService;
        Context context = this.context;
        if (useForeground) {
            Intent intent = new Intent(context, getServiceClass());
            // From API 26 a service started while the app is in the background must be started as
            // a foreground service, hence the version check.
            if (Build.VERSION.SDK_INT >= 26) {
                ContextCompat.startForegroundService(context, intent);
            } else {
                context.startService(intent);
            }
        } else {
            context.startService(new Intent(context, getServiceClass()));
        }
        // Flag 1 is Context.BIND_AUTO_CREATE, so binding creates the service if needed. The
        // boolean result is only logged.
        Log.d("BaseServiceConnector", "startAndBindService() result: " + context.bindService(new Intent(context, getServiceClass()), connection, 1));
    }

    public final void scheduleRebind(final BoundServiceConnection<?, ?, ?> connection) {
        // Ends the retry loop once the connector is stopped, the connection is replaced or it has
        // connected.
        if (this.started && connection == this.currentConnection && !connection.connected) {
            if (this.inForeground) {
                try {
                    startAndBindService(connection);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            } else {
                Log.d("BaseServiceConnector", "app is not in foreground, so not trying to start service");
            }
            // Posted even when the start failed or was skipped in the background. WorkerRunnable
            // type 0 calls back here after 1000 ms, which gives a retry every second.
            this.handler.postDelayed(new WorkerRunnable(0, this, connection), 1000L);
        }
    }

    public abstract BoundServiceConnection createConnection(Handler handler, ConnectorOptions connectorOptions);

    public abstract L createInterface(BoundServiceConnection<S, L, A> boundServiceConnection);

    public abstract Class<? extends Service> getServiceClass();

    public final void setForeground(boolean inForeground) {
        this.inForeground = inForeground;
        if (!this.started) {
            return;
        }
        // A pending restart runs only on a return to the foreground while connectable and with no
        // service held. Going to the background never restarts.
        if (inForeground && this.connectable && this.service == null && this.restartPending) {
            this.restartPending = false;
            restart();
        }
        A currentCallbacks = this.callbacks;
        if (currentCallbacks != null) {
            try {
                currentCallbacks.onForegroundChanged(inForeground);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    public final void unbind() {
        this.service = null;
        this.callbacks = null;
        BoundServiceConnection<?, ?, ?> boundServiceConnection = this.currentConnection;
        if (boundServiceConnection == null) {
            return;
        }
        try {
            // unbindService throws IllegalArgumentException when the connection is not bound. That
            // is printed, and currentConnection is still cleared below.
            this.context.unbindService(boundServiceConnection);
        } catch (Throwable th) {
            try {
                th.printStackTrace();
            } catch (Throwable th2) {
                this.currentConnection = null;
                throw th2;
            }
        }
        this.currentConnection = null;
    }
}
