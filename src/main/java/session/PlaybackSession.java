package session;

import app.player.LoadedTrack;
import loop.LoopRangeEffect;
import stretch.EffectSettings;
import stretch.StretchEngine;
import stretch.StretchParams;

/**
 * The playback state kept across tracks: how tracks are made, the effect settings and the A-B
 * loop, and the loaded track with the listener of its output.
 */
public final class PlaybackSession {
    public final TrackMaker trackMaker;
    public final EffectSettings effects;
    public final LoopRangeEffect loopRange;
    /**
     * null until a track is loaded, and again after reset(), together with listener.
     */
    public LoadedTrack track;
    public EffectListener listener;

    /**
     * The effect settings a track's output is made with.
     */
    public static final class EffectConfig {
        public final double tempo;
        public final double pitch;
        public final double rate;
        public final StretchEngine engine;
        public final StretchParams params;

        public EffectConfig(double tempo, double pitch, double rate, StretchEngine engine, StretchParams params) {
            this.tempo = tempo;
            this.pitch = pitch;
            this.rate = rate;
            this.engine = engine;
            this.params = params;
        }
    }

    /**
     * A track's output, told of effect changes.
     */
    public interface EffectListener {
        void onLoopChanged(boolean enabled, long start, long end);

        void onTempoChanged(double tempo);

        void onEngineChanged(StretchEngine engine);

        void onParamsChanged(StretchParams params);

        void onPitchChanged(double pitch);

        void onRateChanged(double rate);
    }

    public PlaybackSession(TrackMaker trackMaker, EffectSettings effects) {
        this.trackMaker = trackMaker;
        this.effects = effects;
        // The loop effect is given this session, so it is tied to it for its whole life.
        this.loopRange = new LoopRangeEffect(this);
    }

    /**
     * Forgets the loaded track and its listener (a new track is being prepared).
     */
    public final void reset() {
        // Cleared together, so effect changes no longer reach the output of the previous track.
        this.track = null;
        this.listener = null;
    }
}
