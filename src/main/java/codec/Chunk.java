package codec;

/**
 * A piece of decoded output: the bytes of data from offset, length bytes long.
 */
public final class Chunk {
    public byte[] data;
    public int offset;
    /**
     * The valid bytes are data[offset] through data[offset + length - 1].
     */
    public int length;
}
