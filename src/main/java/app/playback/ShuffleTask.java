package app.playback;

import com.galratec.musicplayer.audioservice.AudioService2;

import app.player.AudioPlayer;

/**
 * True enables and false disables, through the player controller.
 */
public final class ShuffleTask implements Runnable {
    public final AudioService2 service;
    public final boolean enabled;

    public ShuffleTask(boolean z, AudioService2 audioService2) {
        this.enabled = z;
        this.service = audioService2;
    }

    @Override
    public final void run() {
        AudioService2 audioService2 = this.service;
        boolean z = this.enabled;
        AudioPlayer controller = audioService2.player;
        if (z) {
            controller.play();
        } else {
            controller.pause();
        }
    }
}
