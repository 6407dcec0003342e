package pcm;

/**
 * A track decoded to PCM step by step. Times are in microseconds; getPosition is where decoding
 * (re)started, and stays the same until the next seek.
 */
public interface Decoder {
    void start();

    PcmFormat getPcmFormat();

    void release();

    long getPosition();

    void seek(long position);

    /**
     * In microseconds, like getPosition and seek.
     */
    long getDuration();

    boolean isEnded();

    /**
     * Decodes one step; its output, if any, is then given by getChunk.
     */
    void decode();

    DecodedChunk getChunk();
}
