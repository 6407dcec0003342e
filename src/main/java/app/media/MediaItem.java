package app.media;

import android.net.Uri;

/**
 * One playable entry of the media library or queue; source is the Uri the player opens.
 */
public final class MediaItem {
    /**
     * Sent to the service as source.toString() when the item is selected.
     */
    public final Uri source;

    public MediaItem(Uri source) {
        this.source = source;
    }
}
