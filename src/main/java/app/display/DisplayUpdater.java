package app.display;

import app.about.ActivityEnvironment;
import app.player.PlaybackState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Feeds the player views: mapper turns each playback state into a display state off the main
 * thread (DispatchRunnable 3), and view receives it on the host's handler (UiUpdateRunnable 2).
 */
public final class DisplayUpdater {
    public final Mapper mapper;
    public final ActivityEnvironment host;
    public final Function1<DisplayState, Unit> view;

    public DisplayUpdater(Mapper mapper, ActivityEnvironment host, Function1<DisplayState, Unit> view) {
        this.mapper = mapper;
        this.host = host;
        this.view = view;
    }

    public interface Mapper {
        /**
         * This runs off the main thread, so it must not touch views. Its result reaches view on
         * the host's handler.
         */
        DisplayState map(PlaybackState state);
    }
}
