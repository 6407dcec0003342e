package client;

import player.PlayModeState;

/**
 * Applies a new play mode and tells the player's listener. variant is always 1 at the callers.
 */
public final class ModeChangeTask implements Runnable {
    public final int mode;
    public final int variant;
    public final PlayModeState state;

    public ModeChangeTask(int mode, int variant, PlayModeState state) {
        this.mode = mode;
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final void run() {
        // Both the state's mode and the player's repeat mode are set before the listener is told,
        // so it sees both updated.
        PlayModeState state = this.state;
        state.mode = this.mode;
        state.playerState.repeatMode = this.mode;
        state.listener.onModeChanged(this.mode);
    }
}
