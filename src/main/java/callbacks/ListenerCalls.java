package callbacks;

import app.player.TrackInfo;
import collection.TrackCollection;
import ipc.AudioServiceListener;

/**
 * Sends a TrackInfo to a remote listener as the plain values of the binder call.
 */
public final class ListenerCalls {
    private ListenerCalls() {
    }

    public static void sendTrackInfo(AudioServiceListener listener, TrackInfo info) {
        // A missing track gets its own call rather than empty values.
        if (info == null) {
            listener.onTrackInfoMissing();
            return;
        }
        TrackCollection collection = info.seed.collection;
        // Without a collection, type 0 and id 0 are sent, and 0 is no collection type.
        listener.onTrackInfo(String.valueOf(info.seed.resolveUri()), info.seed.trackId, info.title, info.artist, info.album, info.duration,
                collection == null ? 0 : collection.type, collection == null ? 0L : collection.id, info.seed.positionInCollection);
    }
}
