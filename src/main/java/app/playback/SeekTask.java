/*
 * Seeks the player's engine to the stored position when run, reaching it through the binder's
 * player and its seek control.
 */
package app.playback;

import com.galratec.musicplayer.audioservice.AudioServiceBinder;

public final class SeekTask implements Runnable {
    public final long position;
    public final AudioServiceBinder service;

    public SeekTask(AudioServiceBinder service, long position) {
        this.service = service;
        this.position = position;
    }

    @Override
    public final void run() {
        long j = this.position;
        this.service.player.seekControl.engine.seekTo(j);
    }
}
