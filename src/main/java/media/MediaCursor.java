package media;

import android.database.Cursor;

import kotlin.jvm.functions.Function1;

/**
 * Random access to the rows of a media query, each row read into an item by reader.
 */
public final class MediaCursor<T> {
    public final Cursor cursor;
    public final Function1<Cursor, T> reader;

    public MediaCursor(Cursor cursor, Function1<Cursor, T> reader) {
        this.cursor = cursor;
        this.reader = reader;
    }

    public final int getCount() {
        return cursor.getCount();
    }

    /**
     * The item at position, or null when position is out of range.
     */
    public final synchronized T getItem(int position) {
        if (!cursor.moveToPosition(position)) {
            return null;
        }
        return reader.invoke(cursor);
    }

    public final void close() {
        cursor.close();
    }
}
