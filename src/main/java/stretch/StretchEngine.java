/*
 * Each engine builds the AudioProcessor for a PCM format; SONIC makes a PcmSource and applies the
 * given params to it.
 */
package stretch;

import app.about.PcmSource;
import pcm.PcmFormat;
import processing.AudioProcessor;

/**
 * The time-stretch algorithms.
 */
public enum StretchEngine {
    SONIC;

    public final AudioProcessor createProcessor(PcmFormat format, StretchParams params) {
        PcmSource processor = new PcmSource(format);
        processor.setParams(params);
        return processor;
    }
}
