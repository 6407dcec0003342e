package browser;

import android.os.Handler;

import media.MediaCursor;
import app.media.MediaItem;

/**
 * A source of media items read off the main thread; results go back through its handler.
 */
public abstract class ItemSource {
    /**
     * Results are posted here, so they arrive on this handler's looper thread.
     */
    public final Handler handler;

    public ItemSource(Handler handler) {
        this.handler = handler;
    }

    /**
     * The items, or null when the source has none.
     */
    public abstract MediaCursor<MediaItem> getItems();
}
