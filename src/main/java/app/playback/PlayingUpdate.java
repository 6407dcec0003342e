/*
 * Sets the state's playing flag, then calls onPlayingChanged on each listener of a copied list, so
 * listeners read the new flag from the state.
 */
package app.playback;

/**
 * Applies the playing flag to the PlaybackState.
 */
public final class PlayingUpdate implements Runnable {
    public final PlaybackState state;
    public final boolean playing;

    public PlayingUpdate(PlaybackState state, boolean playing) {
        this.state = state;
        this.playing = playing;
    }

    @Override
    public final void run() {
        PlaybackState state = this.state;
        // The flag is set before any listener runs, so each one sees the new value.
        state.playing = this.playing;
        for (PlaybackState.PlaybackListener listener : state.snapshot()) {
            listener.onPlayingChanged(state);
        }
    }
}
