package playback;

/**
 * Events a playback session hands to its controller.
 */
public enum PlaybackEvent {
    /**
     * The only event; it carries no detail of what changed.
     */
    CHANGED
}
