package app.player;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

import collection.TrackCollection;

/**
 * What a track is: a MediaStore track (by id, at a position of the collection it was picked from)
 * or a document Uri.
 */
public final class PlayerTrackSeed {
    public final boolean isFromMediaStore;
    public final long trackId;
    public final Uri uri;
    public final int positionInCollection;
    public final TrackCollection collection;

    public PlayerTrackSeed(boolean isFromMediaStore, long trackId, Uri uri, int positionInCollection, TrackCollection collection) {
        this.isFromMediaStore = isFromMediaStore;
        this.trackId = trackId;
        this.uri = uri;
        this.positionInCollection = positionInCollection;
        this.collection = collection;
    }

    public PlayerTrackSeed(Uri uri) {
        // A document track has no MediaStore id, position or collection; resolveUri returns this
        // uri as given.
        this(false, 0L, uri, 0, null);
    }

    public PlayerTrackSeed(int positionInCollection, long trackId, TrackCollection collection) {
        // A MediaStore track keeps no Uri; resolveUri builds it from trackId on every call.
        this(true, trackId, null, positionInCollection, collection);
    }

    /**
     * The Uri to decode: the MediaStore content Uri of the track, or the document Uri.
     */
    public final Uri resolveUri() {
        if (this.isFromMediaStore) {
            // For example, trackId 42 gives the external audio content Uri with /42 appended.
            return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, this.trackId);
        }
        return this.uri;
    }
}
