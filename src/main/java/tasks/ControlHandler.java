package tasks;

import com.galratec.musicplayer.audioservice.ServiceClient;

import events.CollectionEvent;

/**
 * Where a ServiceClient sends what happens on its data side: library changes and DataTasksHandler
 * events.
 */
public interface ControlHandler extends ServiceClient.ControlCallback {
    void dispatch(CollectionEvent event);

    /**
     * Receives DataTasksHandler events as plain int codes.
     */
    void onEvent(int event);
}
