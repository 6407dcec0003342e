package app.playback;

import com.galratec.musicplayer.audioservice.AudioService2;

/**
 * Seeks the playback engine to the stored position, passed through unchanged.
 */
public final class SeekTask implements Runnable {
    public final long position;
    public final AudioService2 service;

    public SeekTask(AudioService2 audioService2, long j) {
        this.service = audioService2;
        this.position = j;
    }

    @Override
    public final void run() {
        long j = this.position;
        AudioService2 audioService2 = this.service;
        audioService2.player.seekControl.engine.seekTo(j);
    }
}
