package collection;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * A collection of tracks in the library: its type (CollectionTypes) and the MediaStore id of the
 * playlist, album, artist or genre (unused for TRACKS, the whole library).
 */
public final class TrackCollection {
    public final int type;
    public final long id;

    /**
     * The order is fixed: trackAt reads id, title, artist, album and duration by index 0 to 4.
     */
    public static final String[] TRACK_COLUMNS = {"_id", "title", "artist", "album", "duration"};

    /** The selection of music, leaving out ringtones, notifications and the like. */
    public static final String MUSIC = MediaStore.Audio.Media.IS_MUSIC + " != 0";

    /**
     * The third argument is always 0 at the callers.
     */
    public TrackCollection(int type, long id, int unused) {
        this.type = type;
        this.id = id;
    }

    /**
     * The collection's music tracks, in play order, with TRACK_COLUMNS; the track's id is column 0.
     */
    public final Cursor queryTracks(ContentResolver resolver) {
        Uri uri;
        // The defaults fit the whole library; each case overrides only what differs.
        String idColumn = "_id";
        String selection = MUSIC;
        String[] args = null;
        String order = "_id";
        switch (this.type) {
            case CollectionTypes.PLAYLISTS:
                // Playlist member rows have their own _id, so the track's id comes from AUDIO_ID.
                uri = MediaStore.Audio.Playlists.Members.getContentUri("external", this.id);
                idColumn = MediaStore.Audio.Playlists.Members.AUDIO_ID;
                order = MediaStore.Audio.Playlists.Members.PLAY_ORDER;
                break;
            case CollectionTypes.ALBUMS:
                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                selection += " AND " + MediaStore.Audio.Media.ALBUM_ID + " = ?";
                args = new String[]{String.valueOf(this.id)};
                // Albums play by track number, with _id breaking ties between equal or missing
                // numbers.
                order = MediaStore.Audio.Media.TRACK + ", _id";
                break;
            case CollectionTypes.ARTISTS:
                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                selection += " AND " + MediaStore.Audio.Media.ARTIST_ID + " = ?";
                args = new String[]{String.valueOf(this.id)};
                // Artist tracks keep the default _id order.
                break;
            case CollectionTypes.GENRES:
                uri = MediaStore.Audio.Genres.Members.getContentUri("external", this.id);
                // As with playlists, genre member rows carry the track's id in AUDIO_ID.
                idColumn = MediaStore.Audio.Genres.Members.AUDIO_ID;
                order = MediaStore.Audio.Genres.Members.AUDIO_ID;
                break;
            default:
                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                break;
        }
        // Cloned so replacing column 0 leaves the shared TRACK_COLUMNS unchanged.
        String[] columns = TRACK_COLUMNS.clone();
        columns[0] = idColumn;
        // query may return null, which every caller below checks.
        return resolver.query(uri, columns, selection, args, order);
    }

    /**
     * The track at index, or null when there is none.
     */
    public final TrackMetadata trackAt(ContentResolver resolver, int index) {
        Cursor cursor = queryTracks(resolver);
        if (cursor == null) {
            return null;
        }
        // The cursor is closed on every path, the early null return included.
        try {
            // moveToPosition returns false past the end, so an index equal to the count gives
            // null.
            if (index < 0 || !cursor.moveToPosition(index)) {
                return null;
            }
            return new TrackMetadata(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getLong(4));
        } finally {
            cursor.close();
        }
    }

    /**
     * The index of the track in the collection, or -1 when it is not in it.
     */
    public final int indexOf(ContentResolver resolver, long trackId) {
        Cursor cursor = queryTracks(resolver);
        if (cursor == null) {
            return -1;
        }
        try {
            // A linear scan over the same query as trackAt, so the index found there gives this
            // track back.
            while (cursor.moveToNext()) {
                if (cursor.getLong(0) == trackId) {
                    return cursor.getPosition();
                }
            }
            return -1;
        } finally {
            cursor.close();
        }
    }

    /**
     * How many tracks the collection has (0 when MediaStore gives no cursor).
     */
    public final int trackCount(ContentResolver resolver) {
        Cursor cursor = queryTracks(resolver);
        if (cursor == null) {
            return 0;
        }
        try {
            // With no matching rows the count is 0.
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }
}
