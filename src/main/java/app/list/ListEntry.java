package app.list;

import android.net.Uri;

/**
 * One row of a file list: its title and the Uri of its file.
 */
public final class ListEntry {
    public String title;
    /**
     * The row menu reads both fields: uri as the file to send or edit, and title as the chooser
     * title.
     */
    public Uri uri;
}
