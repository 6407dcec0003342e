package app.playback;

import com.galratec.musicplayer.audioservice.AudioServiceBinder;

import app.player.AudioPlayer;
import session.PlaybackSession;
import stretch.EffectSettings;

/**
 * AIDL setTempo (kind 0) or setPitch (kind 1) job: keeps the value in the session's effect
 * settings, so the next track starts with it, and hands it to the playing track's output on the
 * playback thread, so it is heard at once. A new tempo is also the new speed.
 */
public final class EffectTask implements Runnable {
    public final AudioServiceBinder service;
    public final int kind;
    public final double value;

    public EffectTask(AudioServiceBinder service, int kind, double value) {
        this.service = service;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final double value = this.value;
        AudioPlayer player = this.service.player;
        // The session is captured here, but its listener is read when the task runs. Whatever
        // track is loaded by then gets the value.
        final PlaybackSession session = player.session;
        EffectSettings effects = session.effects;
        if (kind == 0) {
            effects.tempo = value;
            // The speed shown is tempo times rate. For example, tempo 1.5 with rate 1.0 gives 1.5.
            player.engineListener.onSpeedChanged(value * effects.rate);
        } else {
            effects.pitch = value;
        }
        // The settings are changed on the calling thread. The listener is touched only on the
        // playback thread.
        player.playbackThread.post(new Runnable() {
            @Override
            public void run() {
                // No listener while no track is loaded; the settings alone carry the value.
                PlaybackSession.EffectListener listener = session.listener;
                if (listener == null) {
                    return;
                }
                if (kind == 0) {
                    listener.onTempoChanged(value);
                } else {
                    listener.onPitchChanged(value);
                }
            }
        });
    }
}
