package app.actions;

import app.loader.Loader;

import java.util.HashMap;

/**
 * The loads still running, each with the action that stops its work; cancelling removes it.
 */
public final class HandleTracker {
    public final HashMap<Loader.Handle<?>, Runnable> handles = new HashMap<>();

    public final void cancel(Loader.Handle<?> handle) {
        Runnable stop = handles.remove(handle);
        // Marked cancelled even when the handle is not tracked. Because remove returns the action
        // only once, stop runs at most once.
        handle.cancelled = true;
        if (stop != null) {
            stop.run();
        }
    }
}
