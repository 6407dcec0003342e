package buffers;

import audio.decoder.RingBuffer;

public final class BufferUtils {
    private BufferUtils() {
    }

    /**
     * Moves every item of src, in order, to the end of dest.
     */
    public static <T> void transfer(RingBuffer<T> dest, RingBuffer<T> src) {
        // Stops when poll returns null, which means src is empty.
        for (T item = src.poll(); item != null; item = src.poll()) {
            dest.offer(item);
        }
    }
}
