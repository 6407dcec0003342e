package tasks;

import com.galratec.musicplayer.audioservice.AudioService2;

/**
 * A client asked for the whole player state: the player tells it all again. variant is always 0.
 */
public final class StateRequestTask implements Runnable {
    public final int variant;
    public final AudioService2 service;

    public StateRequestTask(int variant, AudioService2 service) {
        this.variant = variant;
        this.service = service;
    }

    @Override
    public final void run() {
        this.service.player.requestState();
    }
}
