package pcm;

/**
 * Decoded PCM bytes data[offset, end).
 */
public final class DecodedChunk {
    public byte[] data;
    public int offset;
    /**
     * end is exclusive; the usable bytes number end - offset.
     */
    public int end;
}
