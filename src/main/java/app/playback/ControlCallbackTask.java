package app.playback;

import android.content.ContentUris;

import com.galratec.musicplayer.audioservice.ServiceClient;

import app.media.MediaItem;
import collection.CollectionItem;
import collection.CollectionTypes;
import collection.TrackCollection;
import media.MediaCursor;

/**
 * On the data thread: finds the entry at an index of a collection type's list and replies with a
 * StatusTask. A track opens the whole library at its position; any other entry opens its own
 * collection at its start.
 */
public final class ControlCallbackTask implements Runnable {
    public final ServiceClient client;
    public final int collectionType;
    public final int index;
    public final ServiceClient.TrackCallback callback;

    public ControlCallbackTask(ServiceClient client, int collectionType, int index, ServiceClient.TrackCallback callback) {
        this.client = client;
        this.collectionType = collectionType;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final void run() {
        CollectionItem item = null;
        try {
            MediaCursor<MediaItem> cursor = this.client.mediaIndex.query(this.collectionType);
            // A missing cursor or a negative index leaves item null. The StatusTask still goes out
            // with it.
            MediaItem entry = cursor == null || this.index < 0 ? null : cursor.getItem(this.index);
            if (entry != null) {
                if (this.collectionType == CollectionTypes.TRACKS) {
                    // The whole library as one collection (id 0), positioned at the chosen track.
                    item = new CollectionItem(new TrackCollection(CollectionTypes.TRACKS, 0L, 0), this.index);
                } else {
                    // The entry's own collection, identified by the id parsed from its content
                    // URI, from its first track.
                    item = new CollectionItem(new TrackCollection(this.collectionType, ContentUris.parseId(entry.source), 0), 0);
                }
            }
        } catch (Throwable th) {
            // A failure reading the library also ends with a null item.
            th.printStackTrace();
        }
        // The reply is always sent, found or not.
        this.client.executor.execute(new StatusTask(this.callback, this.collectionType, this.index, item));
    }
}
