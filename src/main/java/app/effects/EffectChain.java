package app.effects;

import android.media.audiofx.AudioEffect;

/**
 * The audio effect the audio thread's pipeline runs, if any; whoever ends the pipeline releases it.
 */
public final class EffectChain {
    /**
     * Null when no effect runs; AudioPipeline.reset clears the field and releases the effect.
     */
    public AudioEffect effect;
}
