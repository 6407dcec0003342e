package stream;

import android.media.AudioTrack;

/**
 * Writes bytes into a streaming AudioTrack, blocking until they are all taken.
 */
public final class TrackWriter {
    public final AudioTrack track;

    public TrackWriter(AudioTrack track) {
        this.track = track;
    }

    /**
     * Returns the bytes written (fewer only when the track fails).
     */
    public final int write(byte[] data, int offset, int length) {
        int written = 0;
        while (written < length) {
            // A track write may take only part of the data; the loop retries with the rest.
            int result = this.track.write(data, offset + written, length - written);
            // A result of 0 or a negative error code stops the loop, and the count so far is
            // returned.
            if (result <= 0) {
                break;
            }
            written += result;
        }
        return written;
    }
}
