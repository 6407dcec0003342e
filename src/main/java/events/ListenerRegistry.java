package events;

import java.util.ArrayList;

/**
 * Listeners of a DataTasksHandler's events. The list is its own lock.
 */
public final class ListenerRegistry {
    public final ArrayList<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void onEvent(int event);
    }

    public final void notifyListeners(int event) {
        ArrayList<Listener> snapshot;
        synchronized (this.listeners) {
            // Listeners run on a copy outside the lock, so one may add or remove listeners during
            // onEvent.
            snapshot = new ArrayList<>(this.listeners);
        }
        for (Listener listener : snapshot) {
            listener.onEvent(event);
        }
    }
}
