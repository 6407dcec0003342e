package app.actions;

import android.net.Uri;

/**
 * A track to play given by its Uri (a content or file Uri).
 */
public class UriSource {
    /**
     * Played through uri.toString(), so the service gets the Uri's string form.
     */
    public final Uri uri;

    public UriSource(Uri uri) {
        this.uri = uri;
    }
}
