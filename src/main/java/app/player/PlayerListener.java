package app.player;

/**
 * What the AudioPlayer reports to its service, on the main thread.
 */
public interface PlayerListener {
    /**
     * null when no track is loaded.
     */
    void onTrackInfoChanged(TrackInfo trackInfo);

    /**
     * Status, position and the finished flag arrive together in one call.
     */
    void onPositionChanged(int status, long position, boolean finished);

    void onQueueChanged();

    void onResult(int result);

    void onModeChanged(int mode);

    void onPlayingChanged(boolean playing);

    void onLoadingChanged(boolean loading);
}
