package app.player;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function1;

/**
 * A player's saved state and the events it posts to its listeners.
 */
public class Player {
    public final PlaybackState state = new PlaybackState();
    public final Events events = new Events();

    /**
     * Hands each posted event to every listener, in the order they were added.
     */
    public static final class Events {
        /**
         * Copy-on-write, so a listener may add or remove listeners during post; each post walks
         * the list as it was when it began.
         */
        public final CopyOnWriteArrayList<Function1<Object, ?>> listeners = new CopyOnWriteArrayList<>();

        public final void post(Object event) {
            for (Function1<Object, ?> listener : listeners) {
                // A listener's return value is ignored.
                listener.invoke(event);
            }
        }
    }
}
