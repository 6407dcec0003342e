/*
 * Derives the frame size and the AudioFormat constants for the stream from the channel count.
 */
package pcm;

import android.media.AudioFormat;

/**
 * Interleaved 16-bit PCM: sample rate and channel count.
 */
public final class PcmFormat {
    public final int sampleRate;
    public final int channels;

    public PcmFormat(int sampleRate, int channels) {
        this.sampleRate = sampleRate;
        this.channels = channels;
    }

    public final int frameSize() {
        // Two bytes a sample per channel, so stereo gives 4 bytes a frame.
        return this.channels * 2;
    }

    public final int channelConfig() {
        // Any count other than 1 maps to stereo.
        return this.channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
    }

    public final int encoding() {
        return AudioFormat.ENCODING_PCM_16BIT;
    }
}
