package stream;

import pcm.Decoder;

/**
 * The A-B loop as the output applies it: times in microseconds, skipped and read in bytes since
 * the loop position.
 */
public final class LoopTracker {
    public final Decoder decoder;
    public boolean enabled;
    public long loopStart;
    public long loopEnd;
    public long position;
    public boolean endReached;
    public long skipped;
    public long read;

    /**
     * The loop starts disabled with every time and count at zero; only the decoder is given.
     */
    public LoopTracker(Decoder decoder) {
        this.decoder = decoder;
    }
}
