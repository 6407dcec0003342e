package app.audio;

import android.content.Context;
import android.media.audiofx.AudioEffect;

import app.effects.EffectChain;

/**
 * The audio thread's processing state: its context, the settings it runs with and its effect
 * chain. reset releases the effect, so that the next pass sets it up anew.
 */
public final class AudioPipeline {
    public final Context context;
    public final Object settings;
    public final EffectChain effectChain = new EffectChain();

    public AudioPipeline(Context context, Object settings) {
        this.context = context;
        this.settings = settings;
    }

    public final void reset() {
        AudioEffect effect = effectChain.effect;
        effectChain.effect = null;
        if (effect != null) {
            effect.release();
        }
    }
}
