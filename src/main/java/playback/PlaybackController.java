package playback;

/**
 * Receives a playback session's events.
 */
public interface PlaybackController {
    /**
     * Called with each event of the session it controls.
     */
    void dispatch(PlaybackEvent event);
}
