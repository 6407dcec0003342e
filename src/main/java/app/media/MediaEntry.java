package app.media;

/**
 * A loaded library entry: its item and the title shown for it.
 */
public final class MediaEntry {
    public final MediaItem item;
    /**
     * The title is only for display; playback opens the item's source Uri.
     */
    public final String title;

    public MediaEntry(MediaItem item, String title) {
        this.item = item;
        this.title = title;
    }
}
