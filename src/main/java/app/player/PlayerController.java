package app.player;

/**
 * A one-track engine the playback thread drives: play a request, seek (ms), stop.
 */
public interface PlayerController extends PlaybackController {
    /**
     * The request is a TrackState: the seed to load, its extras and the saved offset.
     */
    void play(TrackState request);

    void seekTo(long position);

    void stop();
}
