package service;

import app.player.LoadedTrack;
import app.player.PlayerController;
import app.player.TrackState;

/**
 * What a TrackPlayer reports, from the playback thread, to the player that owns it.
 */
public interface PlayerEventHandler {
    /**
     * Like every method here, this is called on the playback thread, not the main thread.
     */
    void onErrorCode(int code);

    /**
     * null when the track could not be opened.
     */
    void onTrackLoaded(LoadedTrack track);

    void onReleased();

    void onPositionChanged(int seekCount, long position, boolean dirty);

    void onPlayStateChanged(PlayerController player, boolean playing, TrackState request, int lastError);
}
