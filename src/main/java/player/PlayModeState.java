package player;

import concurrent.MainThreadPoster;

import app.player.PlayerListener;
import modes.PlayModes;

/**
 * The play mode, read from settings at start; changes are told to the listener through the
 * notifier, on the main thread.
 */
public final class PlayModeState {
    public final PlayerSettings settings;
    public final Notifier notifier;
    public final PlayerListener listener;
    /**
     * Always within 1..5 after construction, because fromStoredValue maps anything else to
     * REPEAT_ALL.
     */
    public int mode;
    // the player's saved state (runDeferredAction restores its repeatMode), kept equal to mode
    public app.player.PlaybackState playerState;

    /**
     * Runs mode notices on the main thread.
     */
    public static final class Notifier {
        public final MainThreadPoster mainTasks;

        public Notifier(MainThreadPoster mainTasks) {
            this.mainTasks = mainTasks;
        }

        public final void send(Runnable task) {
            this.mainTasks.post(task);
        }
    }

    public PlayModeState(PlayerSettings settings, MainThreadPoster mainTasks, PlayerListener listener) {
        this.settings = settings;
        this.notifier = new Notifier(mainTasks);
        this.listener = listener;
        // A missing setting gives REPEAT_ALL, and so does a stored value outside 1..5.
        this.mode = PlayModes.fromStoredValue(settings.preferences.getInt("KEY_PLAY_MODE", PlayModes.REPEAT_ALL));
    }
}
