package codec;

import pcm.PcmFormat;

/**
 * A decoder handing out its output chunk by chunk: resume decodes one step, takePendingChunk takes
 * the chunk it made (or null).
 */
public interface Decoder {
    PcmFormat getDecoderThread();

    long getDuration();

    void start();

    void resume();

    /**
     * Null when the last resume made no chunk; call resume again before retrying.
     */
    Chunk takePendingChunk();

    boolean isEnded();

    double getVolume();

    long getPosition();

    void seek(long position);

    void release();
}
