package app.playback;

import android.os.RemoteCallbackList;
import android.util.Log;

import com.galratec.musicplayer.audioservice.AudioService;
import com.galratec.musicplayer.audioservice.CollectionTypeNotifier;
import com.galratec.musicplayer.audioservice.ServiceClient;

import events.CollectionEvent;
import ipc.AudioServiceListener;
import tasks.ControlHandler;

/**
 * The audio service's side of its ServiceClient. A changed collection type makes the client read
 * the library again and is told to every remote listener, on the main thread.
 */
public final class BrowserCallback implements ControlHandler {
    /**
     * Used from the posted broadcast as well as from dispatch.
     */
    public final AudioService service;

    public BrowserCallback(AudioService service) {
        this.service = service;
    }

    @Override
    public final void dispatch(final CollectionEvent event) {
        ((ServiceClient) event.source).mediaIndex.reset();
        this.service.mainTasksHandler.post(new Runnable() {
            @Override
            public void run() {
                CollectionTypeNotifier notifier = new CollectionTypeNotifier(event.type);
                RemoteCallbackList callbacks = service.activeConnectionsTracker.callbacks;
                // beginBroadcast must always be paired with finishBroadcast. Running on the main
                // thread keeps broadcasts from overlapping, which RemoteCallbackList does not
                // allow.
                int count = callbacks.beginBroadcast();
                for (int index = 0; index < count; index++) {
                    try {
                        notifier.invoke(callbacks.getBroadcastItem(index));
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                callbacks.finishBroadcast();
            }
        });
    }

    /**
     * Event 128 marks each binder call; it is traced.
     */
    @Override
    public final void onEvent(int event) {
        Log.v("AudioService", "client event " + event);
    }
}
