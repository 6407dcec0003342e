package app.panel;

import app.loader.Loader;
import app.media.MediaEntry;
import app.util.Result;

/**
 * A panel showing the entry being loaded; clicking it opens that entry once its result is there.
 */
public final class ContentPanel {
    public Object host;
    public Listener listener;
    /**
     * Replaced for each load. While its result is null the load is still running, so a click has
     * nothing to open.
     */
    public Loader.Handle<Result<MediaEntry>> currentHandle;

    public final Loader.Handle<Result<MediaEntry>> getCurrentHandle() {
        return currentHandle;
    }

    /**
     * Opens a loaded entry for the panel's host.
     */
    public interface Listener {
        void onOpen(Object host, Loader.Handle<Result<MediaEntry>> handle);
    }
}
