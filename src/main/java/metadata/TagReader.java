/*
 * Each read opens a fresh MediaMetadataRetriever on the track's resolved Uri and builds a
 * TrackMetadata keyed by the track's id. The retriever is released in the finally block, so it is
 * freed whether the read succeeds or throws, and a failing release is only logged.
 */
package metadata;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import app.player.PlayerTrackSeed;
import collection.TrackMetadata;

/**
 * The track tag reader: title, artist, album and duration of a track, read with
 * MediaMetadataRetriever.
 */
public final class TagReader {
    public final Context context;

    public TagReader(Context context) {
        this.context = context;
    }

    public final TrackMetadata read(PlayerTrackSeed track) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this.context, track.resolveUri());
            // Duration comes back as a millisecond string or null. Null becomes 0, and a
            // non-numeric string makes parseLong throw out of read.
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return new TrackMetadata(track.trackId, retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE),
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST),
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM),
                    duration == null ? 0L : Long.parseLong(duration));
        } finally {
            try {
                retriever.release();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }
}
