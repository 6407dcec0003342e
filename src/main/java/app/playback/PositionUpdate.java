/*
 * Stores the position and the finished flag together, then calls onPositionChanged on each
 * listener of a copied list, so listeners see both new values at once.
 */
package app.playback;

/**
 * Applies a new position (ms) to the PlaybackState.
 */
public final class PositionUpdate implements Runnable {
    public final PlaybackState state;
    public final long position;
    public final boolean finished;

    public PositionUpdate(PlaybackState state, long position, boolean finished) {
        this.state = state;
        this.position = position;
        this.finished = finished;
    }

    @Override
    public final void run() {
        PlaybackState state = this.state;
        state.position = this.position;
        // finished is replaced on every update, so a later update with false clears an earlier
        // end.
        state.finished = this.finished;
        for (PlaybackState.PlaybackListener listener : state.snapshot()) {
            listener.onPositionChanged(state);
        }
    }
}
