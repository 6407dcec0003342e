/*
 * Resumes or pauses the binder's audio player when run: an enabled value of true calls play() and
 * false calls pause(). The constructor takes the flag before the binder.
 */
package app.playback;

import com.galratec.musicplayer.audioservice.AudioServiceBinder;

import app.player.AudioPlayer;

public final class ShuffleTask implements Runnable {
    public final AudioServiceBinder service;
    public final boolean enabled;

    public ShuffleTask(boolean enabled, AudioServiceBinder service) {
        this.enabled = enabled;
        this.service = service;
    }

    @Override
    public final void run() {
        boolean z = this.enabled;
        AudioPlayer controller = this.service.player;
        if (z) {
            controller.play();
        } else {
            controller.pause();
        }
    }
}
