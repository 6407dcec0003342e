package stream;

/**
 * A byte array and how much of it counts.
 */
public final class DataBuffer {
    public byte[] data;
    /**
     * Only data[0, length) counts; any bytes after it are leftovers.
     */
    public int length;
}
