/*
 * Stores a new play mode and notifies listeners of it. run() maps the incoming int to a mode,
 * writes PlayModes.toStoredValue of that mode under KEY_PLAY_MODE, then sends a ModeChangeTask for
 * the mode to the mode state's notifier.
 */
package app.playback;

import com.galratec.musicplayer.audioservice.AudioServiceBinder;

import client.ModeChangeTask;
import modes.PlayModes;
import player.PlayModeState;
import app.player.AudioPlayer;
import player.PlayerSettings;

public final class PlayModeTask implements Runnable {
    public final AudioServiceBinder service;
    public final int mode;

    public PlayModeTask(AudioServiceBinder service, int mode) {
        this.service = service;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Values 1 to 5 pass through unchanged: mode 3 stays 3, while 0 or 9 become 4.
        int i = 1;
        int i2 = this.mode;
        if (i2 != 1) {
            if (i2 == 2) {
                i = 2;
            } else if (i2 == 3) {
                i = 3;
            } else if (i2 == 4) {
                i = 4;
            } else if (i2 == 5) {
                i = 5;
            } else {
                // Any other value falls back to mode 4.
                i = 4;
            }
        }
        AudioPlayer controller = this.service.player;
        controller.getClass();
        PlayModeState state = controller.modeState;
        state.getClass();
        PlayerSettings settings = state.settings;
        settings.getClass();
        // apply() commits in the background, so the notification below may go out before the
        // preference is on disk.
        settings.preferences.edit().putInt("KEY_PLAY_MODE", PlayModes.toStoredValue(i)).apply();
        ModeChangeTask modeChangeTask = new ModeChangeTask(i, 1, state);
        state.notifier.send(modeChangeTask);
    }
}
