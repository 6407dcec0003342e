package actions;

import com.galratec.musicplayer.audioservice.ServiceClient;

import events.ListenerRegistry;

/**
 * A DataTasksHandler listener. Variant 3 (the only one used) hands each event to a
 * ServiceClient.
 */
public final class ClientListenerAction implements ListenerRegistry.Listener {
    public final int variant;
    public final Object target;

    public ClientListenerAction(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onEvent(int event) {
        ((ServiceClient) this.target).onEvent(event);
    }
}
