/*
 * Plays one decoded audio source through a time-stretcher into an AudioTrack and keeps a
 * source-side position in microseconds. The constructor opens the decoder, asks the TrackMaker for
 * a track, and wires decoder, TimeStretcher, StretchSink, PcmWriter and the track, with the sink's
 * write callback feeding byte counts into PlaybackClock; if starting the decoder or making the
 * track fails, it releases the decoder and throws IllegalStateException. TrackPlayer.poll pushes
 * decoded chunks into sink and drives the playing, finished and needsFlush flags, while the effect
 * listener re-seeks to the current position before changing tempo, pitch, rate, engine or
 * parameters, so queued audio made with the old settings is dropped.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.net.Uri;

import decoding.DecoderFactory;
import pcm.Decoder;
import pcm.PcmFormat;
import session.PlaybackSession;
import session.TrackMaker;
import stream.DataBuffer;
import stream.LoopTracker;
import stream.PcmWriter;
import stream.PlaybackClock;
import stream.StretchSink;
import stream.TrackWriter;
import stream.WriteNotifier;
import stretch.StretchEngine;
import stretch.StretchParams;
import stretch.TimeStretcher;

public final class AudioOutput {
    /**
     * Frame-aligned block of at least 10 ms that poll passes to pcmBuffer on each call after
     * decoding stops.
     */
    public final DataBuffer buffer;
    public final PcmWriter pcmBuffer;
    public final PlaybackClock clock;
    public final TimeStretcher stretcher;
    public final TimeStretcher stretchOutput;
    public final StretchSink sink;
    public final PlaybackSession.EffectListener listener;
    public final AudioTrack track;
    public final Decoder decoder;
    public final LoopTracker positionTracker;
    /**
     * Mirrors whether track.play has been called; seekTo and TrackPlayer.poll keep it in step with
     * the AudioTrack.
     */
    public boolean playing;
    /**
     * Set when the last audio has played with no loop active; poll then reports the end on each
     * call until a seek clears it.
     */
    public boolean finished;
    /**
     * Tells poll to report the position even without a large change; set at construction and after
     * every seek.
     */
    public boolean dirty;
    /**
     * Makes the end-of-stream flush of stretcher and sink run once; poll clears it whenever it
     * decodes another chunk.
     */
    public boolean needsFlush;

    public AudioOutput(Context context, Uri uri, TrackMaker trackMaker, PlaybackSession.EffectConfig config) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(trackMaker, "trackMaker");
        this.decoder = DecoderFactory.open(context, uri);
        AudioTrack audioTrack = null;
        // Start and track creation failures are only printed; a null track then leads to releasing
        // the decoder and throwing below.
        try {
            this.decoder.start();
            audioTrack = trackMaker.createTrack(this.decoder.getPcmFormat());
        } catch (Throwable th) {
            th.printStackTrace();
        }
        if (audioTrack != null) {
            this.track = audioTrack;
            PcmFormat pcmFormat = this.decoder.getPcmFormat();
            Intrinsics.checkNotNullParameter(pcmFormat, "pcmFormat");
            int frameSize = pcmFormat.frameSize();
            int channelConfig = pcmFormat.channelConfig();
            pcmFormat.encoding();
            int sampleRate = pcmFormat.sampleRate;
            // Rounded up to whole frames
            int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT) * 2;
            // Worked example: a doubled minimum of 7058 bytes with 4-byte frames leaves remainder
            // 2, so 2 bytes are added to reach 7060.
            int remainder = minBufferSize % frameSize;
            if (remainder != 0) {
                minBufferSize += frameSize - remainder;
            }
            // At least 80 frames or 10 ms of audio
            int max = Math.max(80, sampleRate / 100) * pcmFormat.frameSize();
            // At 44100 Hz with 4-byte frames the floor is 441 frames, 1764 bytes, so a larger
            // doubled minimum wins; a negative error code from getMinBufferSize loses to the
            // floor.
            int bufferSize = Math.max(minBufferSize, max);
            DataBuffer buffer = new DataBuffer();
            buffer.data = new byte[bufferSize];
            buffer.length = bufferSize;
            this.buffer = buffer;
            PcmFormat writerFormat = this.decoder.getPcmFormat();
            Intrinsics.checkNotNullParameter(writerFormat, "pcmFormat");
            TrackWriter trackWriter = new TrackWriter(audioTrack);
            int writerFrameSize = writerFormat.frameSize();
            int alignFrameSize = writerFormat.frameSize();
            int writerChannelConfig = writerFormat.channelConfig();
            writerFormat.encoding();
            // The writer's size uses the same doubled, frame-aligned minimum but without the 10 ms
            // floor.
            int minBufferSize2 = AudioTrack.getMinBufferSize(writerFormat.sampleRate, writerChannelConfig, AudioFormat.ENCODING_PCM_16BIT) * 2;
            int remainder2 = minBufferSize2 % alignFrameSize;
            if (remainder2 != 0) {
                minBufferSize2 += alignFrameSize - remainder2;
            }
            this.pcmBuffer = new PcmWriter(writerFrameSize, minBufferSize2, trackWriter);
            this.clock = new PlaybackClock(this.track, this.decoder.getPcmFormat());
            LoopTracker trackDecoderTracker = new LoopTracker(this.decoder);
            this.positionTracker = trackDecoderTracker;
            PcmFormat pcmFormat2 = this.decoder.getPcmFormat();
            // Each setting is stored on the stretcher and pushed into its processor, so a later
            // engine swap can copy it over.
            TimeStretcher timeStretcher = new TimeStretcher(pcmFormat2, config.engine, config.params);
            timeStretcher.tempo = config.tempo;
            timeStretcher.processor.setTempo(timeStretcher.tempo);
            timeStretcher.pitch = config.pitch;
            timeStretcher.processor.setPitch(timeStretcher.pitch);
            timeStretcher.rate = config.rate;
            timeStretcher.processor.setRate(timeStretcher.rate);
            this.stretcher = timeStretcher;
            this.stretchOutput = this.stretcher;
            // Each reported write adds to bytesWritten and folds the playback head's advance since
            // the last reading into framesPlayed.
            StretchSink stretchSink = new StretchSink(this.stretchOutput.input, this.stretchOutput.output, this.pcmBuffer, new WriteNotifier.Listener() {
                @Override
                public void onWritten(int bytes) {
                    PlaybackClock playbackClock = AudioOutput.this.clock;
                    playbackClock.bytesWritten += (long) bytes;
                    int playbackHeadPosition = playbackClock.track.getPlaybackHeadPosition();
                    int delta = playbackHeadPosition - playbackClock.lastHeadPosition;
                    playbackClock.lastHeadPosition = playbackHeadPosition;
                    playbackClock.framesPlayed += (long) delta;
                }
            });
            this.sink = stretchSink;
            this.listener = new PlaybackSession.EffectListener() {
                @Override
                public void onLoopChanged(boolean enabled, long start, long end) {
                    // A new loop range starts playing from its own start; disabling it only
                    // updates the tracker, as setLoop seeks just when enabled.
                    AudioOutput.this.setLoop(enabled, start, end, start);
                }

                @Override
                public void onTempoChanged(double tempo) {
                    AudioOutput audioOutput = AudioOutput.this;
                    // The position is read before seeking and before the tempo changes, because
                    // seekTo zeroes the clock and getPosition scales by the current tempo.
                    long position = audioOutput.getPosition();
                    LoopTracker tracker = audioOutput.positionTracker;
                    // With a loop active, setLoop re-seeks and also resets the loop's skip and
                    // read counters.
                    if (tracker.enabled) {
                        audioOutput.setLoop(tracker.enabled, tracker.loopStart, tracker.loopEnd, position);
                    } else {
                        audioOutput.seekTo(position);
                    }
                    audioOutput.stretcher.tempo = tempo;
                    audioOutput.stretcher.processor.setTempo(tempo);
                }

                @Override
                public void onEngineChanged(StretchEngine engine) {
                    AudioOutput audioOutput = AudioOutput.this;
                    long position = audioOutput.getPosition();
                    LoopTracker tracker = audioOutput.positionTracker;
                    if (tracker.enabled) {
                        audioOutput.setLoop(tracker.enabled, tracker.loopStart, tracker.loopEnd, position);
                    } else {
                        audioOutput.seekTo(position);
                    }
                    TimeStretcher timeStretcher = audioOutput.stretcher;
                    StretchParams params = timeStretcher.params;
                    Intrinsics.checkNotNullParameter(params, "params");
                    // Swap the processor, carrying over the current settings
                    if (timeStretcher.engine != engine) {
                        timeStretcher.engine = engine;
                        double tempo = timeStretcher.tempo;
                        double pitch = timeStretcher.pitch;
                        double rate = timeStretcher.rate;
                        // A failing release of the old processor is printed and does not stop the
                        // new one from being created.
                        try {
                            timeStretcher.processor.release();
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                        (timeStretcher.processor = engine.createProcessor(timeStretcher.format, params)).setTempo(tempo);
                        timeStretcher.processor.setPitch(pitch);
                        timeStretcher.processor.setRate(rate);
                    }
                }

                @Override
                public void onParamsChanged(StretchParams value) {
                    Intrinsics.checkNotNullParameter(value, "value");
                    AudioOutput audioOutput = AudioOutput.this;
                    long position = audioOutput.getPosition();
                    LoopTracker tracker = audioOutput.positionTracker;
                    if (tracker.enabled) {
                        audioOutput.setLoop(tracker.enabled, tracker.loopStart, tracker.loopEnd, position);
                    } else {
                        audioOutput.seekTo(position);
                    }
                    TimeStretcher timeStretcher = audioOutput.stretcher;
                    timeStretcher.params = value;
                    timeStretcher.processor.setParams(value);
                }

                @Override
                public void onPitchChanged(double pitch) {
                    AudioOutput audioOutput = AudioOutput.this;
                    long position = audioOutput.getPosition();
                    LoopTracker tracker = audioOutput.positionTracker;
                    if (tracker.enabled) {
                        audioOutput.setLoop(tracker.enabled, tracker.loopStart, tracker.loopEnd, position);
                    } else {
                        audioOutput.seekTo(position);
                    }
                    audioOutput.stretcher.pitch = pitch;
                    audioOutput.stretcher.processor.setPitch(pitch);
                }

                @Override
                public void onRateChanged(double rate) {
                    AudioOutput audioOutput = AudioOutput.this;
                    long position = audioOutput.getPosition();
                    LoopTracker tracker = audioOutput.positionTracker;
                    if (tracker.enabled) {
                        audioOutput.setLoop(tracker.enabled, tracker.loopStart, tracker.loopEnd, position);
                    } else {
                        audioOutput.seekTo(position);
                    }
                    audioOutput.stretcher.rate = rate;
                    audioOutput.stretcher.processor.setRate(rate);
                }
            };
            this.dirty = true;
            return;
        }
        try {
            this.decoder.release();
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
        throw new IllegalStateException();
    }

    /**
     * Decoder position, or loop position while looping, plus the output time played since the last
     * seek scaled by tempo times rate.
     */
    public final long getPosition() {
        LoopTracker tracker = this.positionTracker;
        long basePosition = tracker.enabled ? tracker.position : this.decoder.getPosition();
        PlaybackClock playbackClock = this.clock;
        long microsPerSecond = 1000000;
        PcmFormat format = playbackClock.format;
        // Played time is capped at the time of what has been written; at 44100 Hz with 4-byte
        // frames, 22050 frames played and 88200 bytes written both give 500000 microseconds.
        double playedUs = Math.min(playbackClock.framesPlayed * microsPerSecond / format.sampleRate, playbackClock.bytesWritten / format.frameSize() * microsPerSecond / format.sampleRate);
        TimeStretcher output = this.stretchOutput;
        // Continuing the example, tempo 1.5 and rate 1.0 add 750000 microseconds to the base
        // position.
        return basePosition + ((long) (output.tempo * output.rate * playedUs));
    }

    public final void seekTo(long position) {
        boolean wasPlaying = this.playing;
        // Clearing finished lets a track that ended be started again after the seek.
        this.finished = false;
        AudioTrack audioTrack = this.track;
        if (wasPlaying) {
            this.playing = false;
            // The track is paused before flush because AudioTrack.flush has no effect on a playing
            // track.
            audioTrack.pause();
        }
        audioTrack.flush();
        // Stretcher state, its pending input and the writer's pending count are cleared so no
        // audio from before the seek is played.
        this.stretchOutput.processor.clear();
        this.stretchOutput.input.size = 0;
        this.pcmBuffer.pending = 0;
        this.decoder.seek(position);
        if (wasPlaying && !this.playing) {
            this.playing = true;
            audioTrack.play();
        }
        PlaybackClock playbackClock = this.clock;
        // Counters restart at zero because the base position now comes from the decoder's new
        // position.
        playbackClock.bytesWritten = 0L;
        playbackClock.framesPlayed = 0L;
        playbackClock.lastHeadPosition = 0;
        this.dirty = true;
    }

    /**
     * Each resource is released in its own try, so one failure does not leave the others held.
     */
    public final void release() {
        AudioTrack audioTrack = this.track;
        try {
            this.decoder.release();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        try {
            audioTrack.stop();
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
        try {
            audioTrack.release();
        } catch (Throwable th3) {
            th3.printStackTrace();
        }
        try {
            this.stretchOutput.release();
        } catch (Throwable th4) {
            th4.printStackTrace();
        }
    }

    /**
     * Reorders the bounds, so start 5 s and end 2 s give a 2 s to 5 s loop, and clamps the
     * position into them, so 7 s becomes 5 s; ordering first keeps coerceIn from throwing on a
     * reversed range.
     */
    public final void setLoop(boolean enabled, long start, long end, long position) {
        LoopTracker tracker = this.positionTracker;
        tracker.enabled = enabled;
        tracker.loopStart = Math.min(start, end);
        tracker.loopEnd = Math.max(start, end);
        tracker.position = RangesKt.coerceIn(position, tracker.loopStart, tracker.loopEnd);
        tracker.endReached = false;
        // Skip and read counters restart so poll trims chunks relative to the new loop position.
        tracker.skipped = 0L;
        tracker.read = 0L;
        if (enabled) {
            // The seek uses the position as given, not the clamped tracker position.
            seekTo(position);
        }
    }
}
