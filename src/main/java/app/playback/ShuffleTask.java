package app.playback;

import com.galratec.musicplayer.audioservice.AudioServiceBinder;

import app.player.AudioPlayer;

/**
 * True enables and false disables, through the player controller.
 */
public final class ShuffleTask implements Runnable {
    public final AudioServiceBinder service;
    public final boolean enabled;

    public ShuffleTask(boolean enabled, AudioServiceBinder binder) {
        this.enabled = enabled;
        this.service = binder;
    }

    @Override
    public final void run() {
        AudioServiceBinder binder = this.service;
        boolean z = this.enabled;
        AudioPlayer controller = binder.player;
        if (z) {
            controller.play();
        } else {
            controller.pause();
        }
    }
}
