package stream;

import android.media.AudioTrack;

import pcm.PcmFormat;

/**
 * What was written to a track and how much of it has played (from its playback head).
 */
public final class PlaybackClock {
    public final AudioTrack track;
    public final PcmFormat format;
    public long bytesWritten;
    public long framesPlayed;
    /**
     * AudioTrack reports its head as an int frame count; framesPlayed is a long total.
     */
    public int lastHeadPosition;

    public PlaybackClock(AudioTrack track, PcmFormat format) {
        this.track = track;
        this.format = format;
    }
}
