package app.player;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import collection.TrackCollection;

/**
 * The loaded track as shown to the user: its seed, duration (ms) and tags. artwork is filled in
 * later, off the main thread, by TrackTask.
 */
public final class TrackInfo {
    public final PlayerTrackSeed seed;
    public final long duration;
    public final String title;
    public final String artist;
    public final String album;
    /**
     * Kept for loadArtwork, which opens the track again later.
     */
    public final Context context;
    /**
     * Not final: it stays null until the artwork has been loaded.
     */
    public Bitmap artwork;

    public TrackInfo(Context context, PlayerTrackSeed seed, long duration, String title, String artist, String album) {
        this.context = context;
        this.seed = seed;
        this.duration = duration;
        this.title = title;
        this.artist = artist;
        this.album = album;
    }

    /**
     * Reads the tags of a loaded track (a MediaStore track's title and artist from its MediaStore
     * row); a track whose tags cannot be read gets its Uri's last segment as title.
     */
    public static TrackInfo read(Context context, LoadedTrack track) {
        String title = null;
        String artist = null;
        String album = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A Uri that cannot be opened is caught below; the tags then stay null and fall back
            // further down.
            retriever.setDataSource(context, track.seed.resolveUri());
            title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            album = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            try {
                // Released in finally so the retriever is freed even after a failure; a failing
                // release is only printed.
                retriever.release();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        // A MediaStore track is shown as the library shows it.
        if (track.seed.isFromMediaStore) {
            // The query may return null, and then the retriever's tags are kept.
            Cursor cursor = context.getContentResolver().query(track.seed.resolveUri(), TrackCollection.TRACK_COLUMNS, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        // Columns 1 and 2 of TRACK_COLUMNS replace the retriever's title and
                        // artist, even when they are null.
                        title = cursor.getString(1);
                        artist = cursor.getString(2);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        if (title == null) {
            // For example, a content Uri ending in /42 is titled "42".
            title = track.seed.resolveUri().getLastPathSegment();
        }
        // album always comes from the retriever, never from MediaStore.
        return new TrackInfo(context, track.seed, track.durationMs, title, artist, album);
    }

    /**
     * The embedded picture, or null.
     */
    public final Bitmap loadArtwork() {
        // This opens and parses the file, so it belongs off the main thread.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this.context, this.seed.resolveUri());
            byte[] picture = retriever.getEmbeddedPicture();
            // decodeByteArray gives null for bytes it cannot decode.
            return picture == null ? null : BitmapFactory.decodeByteArray(picture, 0, picture.length);
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }
}
