package app.playback;

import app.media.ContentInfo;
import app.media.MediaItem;
import mediaindex.MediaIndex;

/**
 * Reads the items of a library list, shared with the playback side through the media index.
 */
public final class SharedDataProvider {
    public final MediaIndex index;

    public SharedDataProvider(MediaIndex index) {
        this.index = index;
    }

    public final int count(ContentInfo info) {
        // Both methods query the index anew for the content type on every call.
        return index.query(info.contentType).getCount();
    }

    public final MediaItem getItem(ContentInfo info, int position) {
        return index.query(info.contentType).getItem(position);
    }
}
