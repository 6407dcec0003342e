/*
 * Plays one track on a playback thread while other threads steer it. play, pause, stop, seekTo and
 * signalEnded only record a request under lock, set dirty and wake the thread through the
 * Signaler. prepare builds the AudioOutput and restores the saved loop range; each poll snapshots
 * the requests, applies play, pause and seek to the output, pushes one decoded chunk or drains the
 * end of the stream, and reports play state and position to the PlayerEventHandler. Failures go
 * through fail, which drops the output and reports error code -1 and a null track.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;

import org.json.JSONObject;

import loop.LoopRangeEffect;
import pcm.DecodedChunk;
import pcm.Decoder;
import pcm.PcmFormat;
import service.PlayerEventHandler;
import session.PlaybackSession;
import session.TrackMaker;
import stream.DataBuffer;
import stream.LoopTracker;
import stream.PlaybackClock;
import stream.StretchSink;
import stretch.EffectSettings;

public final class TrackPlayer implements PlayerController {
    public AudioOutput engine;
    /**
     * Last wantsPlay value poll has seen; a difference marks a play-state change to report.
     */
    public boolean wasPlaying;
    public boolean wantsPlay;
    public boolean ended;
    /**
     * Set by every request and by signalEnded; poll copies it into ready and clears it.
     */
    public boolean dirty;
    public int lastError;
    /**
     * Last reported position in milliseconds, used to skip reports that moved 100 ms or less.
     */
    public long lastPosition;
    /**
     * Makes bufferPercent return 0 once; poll sets it from dirty and when the output was playing.
     */
    public boolean ready;
    public TrackState pendingRequest;
    /**
     * Counts seeks taken by poll and goes with every position report.
     */
    public int seekCount;
    public PlaybackThread.Signaler signaler;
    public PlaybackSession session;
    /**
     * Only the newest seek is kept, so several seekTo calls between polls collapse into one.
     */
    public final SeekRequest seekRequest;
    public final Context context;
    public final TrackState trackState;
    public final PlayerEventHandler callback;
    public final TrackStore.ExtraSaver saver;
    public final Object lock;

    public static final class SeekRequest {
        public boolean pending;
        public long position;
    }

    public TrackPlayer(Context context, TrackState trackPreferences, PlayerEventHandler listener, TrackStore.ExtraSaver saverJob) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(trackPreferences, "trackPreferences");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.trackState = trackPreferences;
        this.callback = listener;
        this.saver = saverJob;
        this.lock = new Object();
        this.ready = true;
        SeekRequest seekRequest = new SeekRequest();
        seekRequest.pending = false;
        seekRequest.position = 0L;
        this.seekRequest = seekRequest;
    }

    /**
     * Setting ended makes the next poll pause instead of restarting playback, until a seek is
     * taken.
     */
    public final void signalEnded() {
        PlaybackThread.Signaler currentSignaler;
        synchronized (this.lock) {
            this.ended = true;
            currentSignaler = this.signaler;
            this.dirty = true;
        }
        // The thread is woken after the lock is left, the same order every request method uses.
        if (currentSignaler != null) {
            currentSignaler.signal();
        }
    }

    /**
     * Leaves engine null, so each later poll just calls pause and returns.
     */
    public final void fail() {
        try {
            AudioOutput audioOutput = this.engine;
            if (audioOutput != null) {
                audioOutput.release();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        this.engine = null;
        signalEnded();
        this.lastError = -1;
        PlayerEventHandler listener = this.callback;
        // Code -1 is also kept in lastError and passed with the next play-state report.
        listener.onErrorCode(-1);
        listener.onTrackLoaded(null);
    }

    public final void pause() {
        PlaybackThread.Signaler currentSignaler;
        synchronized (this.lock) {
            this.wantsPlay = false;
            currentSignaler = this.signaler;
            this.dirty = true;
        }
        if (currentSignaler != null) {
            currentSignaler.signal();
        }
    }

    @Override
    public final int bufferPercent() {
        if (this.ready) {
            this.ready = false;
            return 0;
        }
        return 100;
    }

    /**
     * Also clears the session's effect listener, so later effect changes no longer reach the
     * released output.
     */
    @Override
    public final void release() {
        if (this.session != null) {
            this.session.listener = null;
        }
        try {
            AudioOutput audioOutput = this.engine;
            if (audioOutput != null) {
                audioOutput.release();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Later polls find no output and only pause.
        this.engine = null;
        this.callback.onReleased();
    }

    @Override
    public final void play(TrackState request) {
        PlaybackThread.Signaler currentSignaler;
        Intrinsics.checkNotNullParameter(request, "request");
        synchronized (this.lock) {
            // If wantsPlay is already true, the new request is stored but poll reports no state
            // change for it.
            this.wantsPlay = true;
            this.pendingRequest = request;
            currentSignaler = this.signaler;
            this.dirty = true;
        }
        if (currentSignaler != null) {
            currentSignaler.signal();
        }
    }

    @Override
    public final void seekTo(long position) {
        PlaybackThread.Signaler currentSignaler;
        synchronized (this.lock) {
            SeekRequest seekRequest = this.seekRequest;
            // Positions come in milliseconds; poll converts them to microseconds.
            seekRequest.position = position;
            seekRequest.pending = true;
            currentSignaler = this.signaler;
            this.dirty = true;
        }
        if (currentSignaler != null) {
            currentSignaler.signal();
        }
    }

    @Override
    public final void stop() {
        PlaybackThread.Signaler currentSignaler;
        synchronized (this.lock) {
            this.wantsPlay = false;
            // With the request cleared, the play-state report that follows stop carries null.
            this.pendingRequest = null;
            currentSignaler = this.signaler;
            this.dirty = true;
        }
        if (currentSignaler != null) {
            currentSignaler.signal();
        }
    }

    @Override
    public final void onError(Throwable th) {
        fail();
    }

    @Override
    public final void prepare(PlaybackSession params, PlaybackThread.Signaler signaler) {
        Intrinsics.checkNotNullParameter(signaler, "signaler");
        synchronized (this.lock) {
            this.signaler = signaler;
        }
        this.session = params;
        PlayerTrackSeed seed = this.trackState.seed;
        AudioOutput audioOutput;
        try {
            Context context = this.context;
            Uri uri = seed.resolveUri();
            // A null URI throws here and, like any open failure, is caught so fail runs.
            Intrinsics.checkNotNull(uri);
            TrackMaker trackMaker = params.trackMaker;
            EffectSettings effects = params.effects;
            audioOutput = new AudioOutput(context, uri, trackMaker, new PlaybackSession.EffectConfig(effects.tempo, effects.pitch, effects.rate, effects.engine, effects.params));
        } catch (Throwable th) {
            th.printStackTrace();
            audioOutput = null;
        }
        this.engine = audioOutput;
        if (audioOutput == null) {
            fail();
            return;
        }
        // The decoder reports microseconds, so 183500000 becomes a 183500 ms track.
        long durationMs = audioOutput.decoder.getDuration() / 1000;
        LoadedTrack loadedTrack = new LoadedTrack(seed, durationMs);
        this.callback.onTrackLoaded(loadedTrack);
        TrackStore.ExtraSaver saver = this.saver;
        PlaybackSession.EffectListener listener = audioOutput.listener;
        Intrinsics.checkNotNullParameter(saver, "extraSaver");
        Intrinsics.checkNotNullParameter(listener, "listener");
        params.reset();
        params.track = loadedTrack;
        // Effect changes made through the session from here on call the output's listener.
        params.listener = listener;
        long durationUs = durationMs * 1000;
        LoopRangeEffect loopRange = params.loopRange;
        loopRange.saver = saver;
        loopRange.duration = durationUs;
        // Restore the saved loop range from the track extras, else loop over the whole track (disabled)
        boolean restored = false;
        // The saved extras hold a LoopRangeEffect entry whose value is itself a JSON string with
        // enabled, start and end.
        try {
            TrackState savedState = saver.trackState;
            String loopJson;
            try {
                String extras = savedState.extras;
                if (extras != null) {
                    JSONObject extrasObject = new JSONObject(extras);
                    if (extrasObject.has("LoopRangeEffect")) {
                        loopJson = extrasObject.getString("LoopRangeEffect");
                    } else {
                        loopJson = null;
                    }
                } else {
                    loopJson = null;
                }
            } catch (Throwable th) {
                th.printStackTrace();
                loopJson = null;
            }
            if (loopJson != null) {
                JSONObject loopObject = new JSONObject(loopJson);
                loopRange.enabled = loopObject.getBoolean("enabled");
                loopRange.start = loopObject.getLong("start");
                loopRange.end = loopObject.getLong("end");
                // restored is set only after all three fields are read, so a half-read entry is
                // overwritten by the defaults below.
                restored = true;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        if (!restored) {
            loopRange.enabled = false;
            loopRange.start = 0L;
            // The default range spans the whole track in microseconds, for example 0 to 183500000
            // for a 183500 ms track.
            loopRange.end = durationUs;
        }
        loopRange.apply();
        loopRange.changes.notifyChanged();
        this.lastPosition = 0L;
        // The third argument is true, as it is when poll reports a dirty output.
        this.callback.onPositionChanged(this.seekCount, 0L, true);
    }

    @Override
    public final void poll() throws IOException {
        TrackState request;
        boolean wantsPlay;
        boolean stateChanged;
        boolean ended;
        boolean dirty;
        long seekPosition;
        boolean seekPending;
        synchronized (this.lock) {
            boolean wasPlaying = this.wasPlaying;
            wantsPlay = this.wantsPlay;
            if (wasPlaying != wantsPlay) {
                this.wasPlaying = wantsPlay;
                request = this.pendingRequest;
                stateChanged = true;
            } else {
                request = null;
                stateChanged = false;
            }
            // A taken seek moves the output off its end, so the track may play again.
            if (this.seekRequest.pending) {
                this.ended = false;
            }
            ended = this.ended;
            dirty = this.dirty;
            // dirty and a pending seek are consumed here, so each request is handled by one poll.
            this.dirty = false;
            SeekRequest seekRequest = this.seekRequest;
            seekPosition = seekRequest.position;
            seekPending = seekRequest.pending;
            seekRequest.pending = false;
        }
        this.ready = dirty;
        if (stateChanged) {
            // Reported outside the lock with the request stored at the time of the change and the
            // last error code.
            this.callback.onPlayStateChanged(this, wantsPlay, request, this.lastError);
        }
        AudioOutput audioOutput = this.engine;
        if (audioOutput == null) {
            // With no output, playing is turned off; if it had been on, the next poll reports the
            // change.
            pause();
            return;
        }
        if (seekPending) {
            this.seekCount++;
            // Milliseconds to microseconds, so a seek to 1500 ms becomes 1500000.
            long positionUs = 1000 * seekPosition;
            try {
                LoopTracker tracker = audioOutput.positionTracker;
                boolean loopEnabled = tracker.enabled;
                if (loopEnabled) {
                    // A loop keeps the seek inside its range and restarts its trimming counters.
                    audioOutput.setLoop(loopEnabled, tracker.loopStart, tracker.loopEnd, positionUs);
                } else {
                    audioOutput.seekTo(positionUs);
                }
            } catch (Throwable th) {
                th.printStackTrace();
                fail();
                return;
            }
        }
        boolean outputPlaying = audioOutput.playing;
        if (wantsPlay && !outputPlaying) {
            // After the end, a play request is turned back into a pause until a seek clears ended.
            if (ended) {
                pause();
            } else {
                try {
                    AudioOutput current = this.engine;
                    if (current != null && !current.playing) {
                        current.playing = true;
                        current.track.play();
                    }
                } catch (Throwable th2) {
                    th2.printStackTrace();
                    fail();
                    return;
                }
            }
        }
        if (!wantsPlay && outputPlaying) {
            try {
                AudioOutput current = this.engine;
                if (current != null && current.playing) {
                    current.playing = false;
                    current.track.pause();
                }
            } catch (Throwable th3) {
                th3.printStackTrace();
                fail();
                return;
            }
        }
        // outputPlaying was read before the play and pause handling, so this reflects the state at
        // entry.
        if (outputPlaying) {
            this.ready = true;
        }
        // At most one chunk is decoded and written per poll.
        if (audioOutput.playing && !audioOutput.finished) {
            LoopTracker tracker = audioOutput.positionTracker;
            boolean decoderEnded = tracker.decoder.isEnded();
            StretchSink sink = audioOutput.sink;
            if (!decoderEnded && !tracker.endReached) {
                audioOutput.needsFlush = false;
                Decoder decoder = tracker.decoder;
                decoder.decode();
                DecodedChunk chunk = decoder.getChunk();
                if (chunk != null && tracker.enabled) {
                    PcmFormat format = decoder.getPcmFormat();
                    long microsPerSecond = 1000000;
                    // Drop the part of the chunk that lies before the loop position
                    long skipBytes = (tracker.position - decoder.getPosition()) * format.sampleRate / microsPerSecond * format.frameSize() - tracker.skipped;
                    // At 44100 Hz with 4-byte frames, a loop position 100000 microseconds past the
                    // decoder gives 4410 frames, 17640 bytes, to skip, less what was already
                    // skipped.
                    if (skipBytes > 0L) {
                        int skip = Math.min((int) skipBytes, chunk.end - chunk.offset);
                        chunk.offset += skip;
                        tracker.skipped += (long) skip;
                    }
                    // Cut the chunk at the loop end
                    long loopBytes = (tracker.loopEnd - tracker.position) * format.sampleRate / microsPerSecond * format.frameSize();
                    long readBytes = tracker.read;
                    // A loop from 2000000 to 3000000 microseconds is 44100 frames, 176400 bytes;
                    // read counts bytes already passed on.
                    long remaining = loopBytes - readBytes;
                    if (remaining <= 0L) {
                        tracker.endReached = true;
                        chunk.offset = 0;
                        chunk.end = 0;
                    } else {
                        int end = chunk.end;
                        long excess = end - chunk.offset - remaining;
                        // An exact fit also ends the loop pass, since nothing would remain for the
                        // next chunk.
                        if (excess >= 0L) {
                            tracker.endReached = true;
                            chunk.end = end - (int) excess;
                        }
                    }
                    tracker.read = readBytes + (chunk.end - chunk.offset);
                }
                if (chunk != null) {
                    byte[] data = chunk.data;
                    int offset = chunk.offset;
                    sink.write(data, offset, chunk.end - offset);
                }
            } else {
                // Once decoding stops or the loop end is reached, the stretcher and sink are
                // flushed a single time; needsFlush is cleared again when decoding resumes.
                if (!audioOutput.needsFlush) {
                    audioOutput.needsFlush = true;
                    audioOutput.stretchOutput.flush();
                    sink.flush();
                }
                DataBuffer buffer = audioOutput.buffer;
                int length = buffer.length;
                // After the flush, every poll passes the zero-filled buffer to the writer and
                // folds the head's advance into the clock.
                audioOutput.pcmBuffer.write(buffer, length);
                PlaybackClock clock = audioOutput.clock;
                int playbackHeadPosition = clock.track.getPlaybackHeadPosition();
                int delta = playbackHeadPosition - clock.lastHeadPosition;
                clock.lastHeadPosition = playbackHeadPosition;
                long framesPlayed = clock.framesPlayed += (long) delta;
                long microsPerSecond = 1000000;
                PcmFormat format = clock.format;
                // Everything written so far has been played
                if (framesPlayed * microsPerSecond / format.sampleRate >= clock.bytesWritten / format.frameSize() * microsPerSecond / format.sampleRate) {
                    // 88200 bytes written at 4 bytes per frame is 22050 frames; once 22050 frames
                    // have played at 44100 Hz, both sides are 500000 microseconds.
                    if (tracker.enabled) {
                        long loopStart = tracker.loopStart;
                        // Looping restarts from loopStart with fresh trimming counters instead of
                        // finishing.
                        audioOutput.seekTo(loopStart);
                        tracker.position = loopStart;
                        tracker.endReached = false;
                        tracker.skipped = 0L;
                        tracker.read = 0L;
                    } else {
                        audioOutput.finished = true;
                        if (audioOutput.playing) {
                            audioOutput.playing = false;
                            audioOutput.track.pause();
                        }
                    }
                }
            }
        }
        if (audioOutput.finished) {
            // Called on every poll while finished, keeping ended set.
            signalEnded();
        }
        // Microseconds become milliseconds for reporting.
        long position = audioOutput.getPosition() / 1000;
        boolean outputDirty = audioOutput.dirty;
        audioOutput.dirty = false;
        // Reports on a seek, a dirty output, or a move of more than 100 ms: from 1000 ms, 1101 ms
        // is reported but 1100 ms is not.
        if (seekPending || outputDirty || Math.abs(position - this.lastPosition) > 100) {
            this.lastPosition = position;
            this.callback.onPositionChanged(this.seekCount, position, outputDirty);
        }
    }
}
