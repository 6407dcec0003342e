package tasks;

import com.galratec.musicplayer.audioservice.AudioServiceBinder;

/**
 * A client asked for the whole player state: the player tells it all again. variant is always 0.
 */
public final class StateRequestTask implements Runnable {
    public final int variant;
    public final AudioServiceBinder service;

    public StateRequestTask(int variant, AudioServiceBinder service) {
        this.variant = variant;
        this.service = service;
    }

    @Override
    public final void run() {
        // variant is not read. The player resends its whole state.
        this.service.player.requestState();
    }
}
