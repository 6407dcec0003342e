package app.list;

import android.net.Uri;

/**
 * One row of a file list: its title and the Uri of its file.
 */
public final class ListEntry {
    public final String title;
    public final Uri uri;

    public ListEntry(String title, Uri uri) {
        this.title = title;
        this.uri = uri;
    }
}
