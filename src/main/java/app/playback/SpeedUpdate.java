package app.playback;

/**
 * Applies the playback speed to the PlaybackState (the media session shows it).
 */
public final class SpeedUpdate implements Runnable {
    public final PlaybackState state;
    public final double speed;

    public SpeedUpdate(PlaybackState state, double speed) {
        this.state = state;
        this.speed = speed;
    }

    @Override
    public final void run() {
        PlaybackState state = this.state;
        state.speed = this.speed;
        for (PlaybackState.PlaybackListener listener : state.snapshot()) {
            // There is no speed callback. Listeners learn the new speed through onPositionChanged.
            listener.onPositionChanged(state);
        }
    }
}
