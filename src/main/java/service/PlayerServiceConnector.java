package service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;

import com.galratec.musicplayer.audioservice.AudioService;

import java.util.ArrayList;

import app.about.DeferredAction;
import connector.BaseServiceConnector;
import connector.BoundServiceConnection;
import connector.ConnectorOptions;
import connector.ListenerRegistry;
import connector.ServiceCallbacks;
import ipc.AudioServiceListener;
import ipc.IAudioService;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import player.PlayerClient;

/**
 * The activity's connection to the audio service. withClient runs a function with a PlayerClient
 * over the connected service; functions given before it connects wait and run once it does.
 */
public final class PlayerServiceConnector extends BaseServiceConnector<IAudioService, AudioServiceListener, Function1<Object, ?>, ServiceCallbacks, PlayerServiceConnector.Clients> {
    /**
     * Functions waiting for a connection. withClient adds to this list on the handler's thread,
     * and initInternal runs and empties it once the service connects.
     */
    public final ArrayList<Function1<Object, ?>> pending = new ArrayList<>();

    /**
     * Listeners of the connected service; dispatch hands each one a PlayerClient.
     */
    public static final class Clients extends ListenerRegistry<IAudioService, Function1<Object, ?>, Object> {
        public Clients(Function0<? extends IAudioService> serviceSupplier) {
            // The cast is unchecked. The supplier gives the current service, or null when none is
            // connected.
            super((Function0<IAudioService>) serviceSupplier);
        }

        @Override
        public final void deliver(Function1<Object, ?> listener, IAudioService service, Object event) {
            // With no service the listener is skipped, not kept. Only withClient's pending list
            // waits for a connection.
            if (service != null) {
                listener.invoke(new PlayerClient(service));
            }
        }
    }

    public PlayerServiceConnector(Context context, Handler handler) {
        super(context, handler, false, Clients::new);
    }

    /**
     * Runs fn with a client of the service on the handler's thread, connecting first if needed.
     */
    public final void withClient(Function1<Object, ?> fn) {
        // Posted, so pending and started are always read and changed on the handler's thread, in
        // call order.
        handler.post(() -> {
            // Asked through the holder's supplier, so a restart left pending (a dead binding) runs now.
            IAudioService current = holder.serviceSupplier.invoke();
            if (current != null) {
                fn.invoke(new PlayerClient(current));
                return;
            }
            // Queued before any restart, so the connection's initInternal finds fn and runs it.
            pending.add(fn);
            // started keeps repeated calls made before the connection from restarting more than
            // once.
            if (!started) {
                started = true;
                restart();
            }
        });
    }

    @Override
    public final BoundServiceConnection createConnection(Handler handler, ConnectorOptions connectorOptions) {
        // A dead binding schedules an unbind; a connected binder runs every waiting function.
        return new BoundServiceConnection<IAudioService, AudioServiceListener, ServiceCallbacks>(connectorOptions) {
            /**
             * A dead binding does not come back by itself: DeferredAction 3 unbinds it and leaves
             * a restart pending, for the next request for the service or the app's return to the
             * foreground.
             */
            @Override
            public void onBindingDied(ComponentName name) {
                postIfCurrent(this, new DeferredAction(3, PlayerServiceConnector.this));
            }

            @Override
            public IAudioService asInterface(IBinder binder) {
                return IAudioService.Stub.asInterface(binder);
            }

            @Override
            public void initInternal(IAudioService audioService, AudioServiceListener iface, Object callToken) {
                // A bind that hands back no binder is a failed init: the waiting functions stay.
                if (audioService == null) {
                    options.onFailure(this);
                    return;
                }
                options.onConnected(this, audioService, null);
                // The functions are taken out of pending before any of them runs. Functions queued
                // later then never run twice, and the list is never changed while it is walked.
                ArrayList<Function1<Object, ?>> waiting = new ArrayList<>(pending);
                pending.clear();
                for (Function1<Object, ?> fn : waiting) {
                    // Each waiting function gets its own PlayerClient over the same service.
                    fn.invoke(new PlayerClient(audioService));
                }
            }
        };
    }

    @Override
    public final AudioServiceListener createInterface(BoundServiceConnection<IAudioService, AudioServiceListener, ServiceCallbacks> connection) {
        // No service listener: this connector only sends commands.
        return null;
    }

    @Override
    public final Class<? extends Service> getServiceClass() {
        return AudioService.class;
    }
}
