package app.playback;

import com.galratec.musicplayer.audioservice.AudioServiceBinder;

/**
 * Seeks the playback engine to the stored position, passed through unchanged.
 */
public final class SeekTask implements Runnable {
    public final long position;
    public final AudioServiceBinder service;

    public SeekTask(AudioServiceBinder binder, long position) {
        this.service = binder;
        this.position = position;
    }

    @Override
    public final void run() {
        long j = this.position;
        AudioServiceBinder binder = this.service;
        binder.player.seekControl.engine.seekTo(j);
    }
}
