package app.player;

import android.net.Uri;

import app.media.ContentInfo;

/**
 * The queue item picked to play next: its position in the list, the Uri to open and the list.
 */
public final class QueueItem {
    /**
     * index is the item's position in the list; source is the Uri to open.
     */
    public final int index;
    public final Uri source;
    public final ContentInfo info;

    public QueueItem(int index, Uri source, ContentInfo info) {
        this.index = index;
        this.source = source;
        this.info = info;
    }
}
