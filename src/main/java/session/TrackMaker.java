/*
 * Builds the streaming AudioTrack that a track plays on: media usage, music content, and the
 * sample rate, channel mask and encoding all taken from the given PcmFormat, with a buffer sized
 * from the platform minimum.
 */
package session;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import pcm.PcmFormat;

/**
 * Makes the streaming AudioTrack a track is played on.
 */
public final class TrackMaker {
    public final AudioTrack createTrack(PcmFormat format) {
        // Takes the larger of the platform minimum buffer and one frame, then doubles it. A
        // minimum of 3528 bytes with 4-byte frames gives 7056 bytes, and a negative error result
        // from getMinBufferSize falls back to two frames.
        int bufferSize = Math.max(AudioTrack.getMinBufferSize(format.sampleRate, format.channelConfig(), format.encoding()), format.frameSize()) * 2;
        return new AudioTrack.Builder()
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build())
                .setAudioFormat(new AudioFormat.Builder()
                        .setSampleRate(format.sampleRate)
                        .setChannelMask(format.channelConfig())
                        .setEncoding(format.encoding())
                        .build())
                .setBufferSizeInBytes(bufferSize)
                .setTransferMode(AudioTrack.MODE_STREAM)
                .build();
    }
}
