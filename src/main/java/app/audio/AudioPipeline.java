package app.audio;

import android.content.Context;
import android.media.audiofx.AudioEffect;

import app.effects.EffectChain;

/**
 * The audio thread's processing state: its effect chain. reset releases the effect, if one is
 * set. The context and settings it is made with are not kept.
 */
public final class AudioPipeline {
    public final EffectChain effectChain = new EffectChain();

    public AudioPipeline(Context context, Object settings) {
    }

    public final void reset() {
        // Cleared before release, so a second reset finds null and never releases the same effect
        // twice.
        AudioEffect effect = effectChain.effect;
        effectChain.effect = null;
        if (effect != null) {
            effect.release();
        }
    }
}
