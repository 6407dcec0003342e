package app.playback;

import com.galratec.musicplayer.audioservice.ServiceClient;

import collection.TrackCollection;
import collection.TrackMetadata;

/**
 * On the data thread: reads the track at an index of a collection and replies with a
 * TrackInfoTask (null metadata when there is none).
 */
public final class TrackCallbackTask implements Runnable {
    public final ServiceClient client;
    public final TrackCollection collection;
    public final int index;
    public final ServiceClient.TrackListener listener;

    public TrackCallbackTask(ServiceClient client, TrackCollection collection, int index, ServiceClient.TrackListener listener) {
        this.client = client;
        this.collection = collection;
        this.index = index;
        this.listener = listener;
    }

    @Override
    public final void run() {
        TrackMetadata metadata = null;
        try {
            // Reads through the content resolver, on the data thread.
            metadata = this.collection.trackAt(this.client.context.getContentResolver(), this.index);
        } catch (Throwable th) {
            // On any failure metadata stays null.
            th.printStackTrace();
        }
        // The reply is always sent, so the listener hears back even when nothing was read.
        this.client.executor.execute(new TrackInfoTask(this.listener, this.collection, this.index, metadata, 0));
    }
}
