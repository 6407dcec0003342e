package mediaindex;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.SparseArray;

import app.media.MediaItem;
import collection.CollectionTypes;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import media.MediaCursor;

/**
 * The device's media library by content type (1 tracks, 2 playlists, 3 albums, 4 artists,
 * 5 genres, the order of the library tabs), read from MediaStore. A query is kept until reset().
 */
public final class MediaIndex {
    public final ContentResolver resolver;
    /**
     * Keyed by content type; a kept cursor is shared by every caller until reset().
     */
    public final SparseArray<MediaCursor<MediaItem>> cursors = new SparseArray<>();

    public MediaIndex(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * The items of contentType, or null when MediaStore gives no cursor.
     */
    public final synchronized MediaCursor<MediaItem> query(int contentType) {
        MediaCursor<MediaItem> cached = cursors.get(contentType);
        if (cached != null) {
            return cached;
        }
        Uri uri = CollectionTypes.listUri(contentType);
        // Only tracks are filtered, to music; rows come in _id order.
        String selection = contentType == CollectionTypes.TRACKS ? MediaStore.Audio.Media.IS_MUSIC + " != 0" : null;
        // Only _id is read; the item's Uri is built from it.
        Cursor cursor = resolver.query(uri, new String[]{"_id"}, selection, null, "_id");
        // A null cursor is not kept, so the next call asks MediaStore again.
        if (cursor == null) {
            return null;
        }
        MediaCursor<MediaItem> result = new MediaCursor<>(cursor, new RowReader(uri));
        cursors.put(contentType, result);
        return result;
    }

    /**
     * Closes and forgets every kept query, so the next query reads MediaStore again.
     */
    public final synchronized void reset() {
        for (int i = 0, n = cursors.size(); i < n; i++) {
            cursors.valueAt(i).close();
        }
        cursors.clear();
    }

    /**
     * Reads the row's _id into an item whose source is the row's content Uri.
     */
    public static final class RowReader extends Lambda<MediaItem> implements Function1<Cursor, MediaItem> {
        public final Uri base;

        public RowReader(Uri base) {
            super(1);
            this.base = base;
        }

        @Override
        public final MediaItem invoke(Cursor cursor) {
            // For example, _id 42 gives the collection Uri with /42 appended.
            return new MediaItem(ContentUris.withAppendedId(base, cursor.getLong(0)));
        }
    }
}
