package app.actions;

import app.media.MediaItem;
import ipc.IAudioService;

/**
 * The commands a connected audio service takes from the UI: open a Uri, or select a library
 * item.
 */
public class ActionTargets {
    public final IAudioService service;
    public final UriHandler uriHandler;
    public final ItemHandler itemHandler;

    /**
     * Both handlers wrap the same service, so they send to one connection.
     */
    public ActionTargets(IAudioService service) {
        this.service = service;
        this.uriHandler = new UriHandler(service);
        this.itemHandler = new ItemHandler(service);
    }

    /**
     * Plays a Uri on the service.
     */
    public static final class UriHandler {
        public final IAudioService service;

        public UriHandler(IAudioService service) {
            this.service = service;
        }

        public final void open(boolean play, UriSource source) {
            // With play false, the Uri is opened without starting playback. The service receives
            // the Uri's string form.
            service.playTrack(source.uri.toString(), play);
        }
    }

    /**
     * Plays a library item on the service.
     */
    public static final class ItemHandler {
        public final IAudioService service;

        public ItemHandler(IAudioService service) {
            this.service = service;
        }

        public final void select(MediaItem item) {
            // Library items always start playing, unlike UriHandler.open, which lets the caller
            // choose.
            service.playTrack(item.source.toString(), true);
        }
    }
}
