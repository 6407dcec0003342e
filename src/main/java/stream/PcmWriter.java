/*
 * Splits byte runs of any length into whole-frame writes for a TrackWriter, so each write the
 * track sees starts and ends on a frame boundary. A trailing partial frame is carried in partial
 * between calls, and each call reports only the bytes the track accepted.
 */
package stream;

/**
 * Writes PCM to the track in whole frames, at most minBufferBytes at a time; the bytes of a
 * partial frame wait in partial[0, pending).
 */
public final class PcmWriter {
    public final int frameSize;
    public final int minBufferBytes;
    public final TrackWriter writer;
    public final byte[] partial;
    public int pending;

    public PcmWriter(int frameSize, int minBufferBytes, TrackWriter writer) {
        this.frameSize = frameSize;
        // Rounds the chunk limit down to whole frames, and never below one frame. With frameSize
        // 4, minBufferBytes 10 gives 8 and minBufferBytes 2 gives 4.
        this.minBufferBytes = Math.max(frameSize, minBufferBytes / frameSize * frameSize);
        this.writer = writer;
        this.partial = new byte[frameSize];
    }

    public final int write(DataBuffer buffer, int length) {
        return write(buffer.data, 0, length);
    }

    /**
     * Returns the bytes that reached the track.
     */
    public final int write(byte[] data, int offset, int length) {
        int written = 0;
        int end = offset + length;
        // Finishes the carried partial frame first. If the new bytes cannot fill it, they are only
        // stored and the call returns 0.
        if (this.pending > 0) {
            int take = Math.min(this.frameSize - this.pending, length);
            System.arraycopy(data, offset, this.partial, this.pending, take);
            this.pending += take;
            offset += take;
            if (this.pending < this.frameSize) {
                return 0;
            }
            written += this.writer.write(this.partial, 0, this.frameSize);
            this.pending = 0;
        }
        while (end - offset >= this.frameSize) {
            // Sends whole frames capped at minBufferBytes. With frameSize 4, a cap of 8 and 22
            // bytes left, it writes 8, 8 and then 4, leaving 2 bytes.
            int count = Math.min(this.minBufferBytes, (end - offset) / this.frameSize * this.frameSize);
            written += this.writer.write(data, offset, count);
            offset += count;
        }
        // Bytes short of one frame wait here for the next call and are not counted in written.
        this.pending = end - offset;
        System.arraycopy(data, offset, this.partial, 0, this.pending);
        return written;
    }
}
