package decoding;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;

import java.io.IOException;
import java.nio.ByteBuffer;

import audio.decoder.BufferedDecoder;
import audio.decoder.DecoderException;
import audio.decoder.Source;
import codec.Chunk;
import pcm.DecodedChunk;
import pcm.Decoder;
import pcm.PcmFormat;

/**
 * Opens a track for decoding to 16-bit PCM (MediaExtractor and MediaCodec). The codec runs in a
 * synchronous loop (CodecDecoder) on a BufferedDecoder's worker thread, which decodes ahead;
 * Buffered hands its chunks out as a pcm.Decoder.
 */
public final class DecoderFactory {
    // how long one decode step waits for a codec buffer
    private static final long TIMEOUT_US = 10000L;

    private DecoderFactory() {
    }

    /**
     * Throws IllegalStateException when the track cannot be opened (no audio track, no codec).
     */
    public static Decoder open(final Context context, final Uri uri) {
        try {
            // The codec is created through the Source. Only DecoderException is turned into
            // IllegalStateException here.
            return new Buffered(new BufferedDecoder(new Source() {
                @Override
                public codec.Decoder open() throws Exception {
                    return new CodecDecoder(context, uri);
                }
            }));
        } catch (DecoderException e) {
            throw new IllegalStateException("cannot decode " + uri, e);
        }
    }

    /**
     * A BufferedDecoder seen as a pcm.Decoder: decode pumps the next decoded chunk, getChunk takes it.
     */
    public static final class Buffered implements Decoder {
        public final BufferedDecoder decoder;
        public final DecodedChunk chunk = new DecodedChunk();

        public Buffered(BufferedDecoder decoder) {
            this.decoder = decoder;
        }

        @Override
        public void start() {
            this.decoder.start();
        }

        @Override
        public PcmFormat getPcmFormat() {
            // The format comes from the wrapped decoder's getDecoderThread, which CodecDecoder
            // answers with its PCM format.
            return this.decoder.getDecoderThread();
        }

        @Override
        public void release() {
            this.decoder.release();
        }

        @Override
        public long getPosition() {
            return this.decoder.getPosition();
        }

        @Override
        public void seek(long position) {
            this.decoder.seek(position);
        }

        @Override
        public long getDuration() {
            return this.decoder.getDuration();
        }

        @Override
        public boolean isEnded() {
            return this.decoder.isEnded();
        }

        @Override
        public void decode() {
            // decode only resumes the buffered decoder; any chunk it yields is picked up through
            // getChunk.
            this.decoder.resume();
        }

        @Override
        public DecodedChunk getChunk() {
            // The same DecodedChunk object is refilled on every call, so keep its fields only
            // until the next getChunk.
            Chunk taken = this.decoder.takePendingChunk();
            if (taken == null) {
                return null;
            }
            DecodedChunk chunk = this.chunk;
            chunk.data = taken.data;
            chunk.offset = taken.offset;
            // end is exclusive. Example: offset 0 and length 4096 give end 4096.
            chunk.end = taken.offset + taken.length;
            return chunk;
        }
    }

    /**
     * The first audio track of a Uri through MediaExtractor and a MediaCodec decoder. Each resume
     * queues one sample and takes one output buffer. A seek opens the extractor again at the
     * sync sample before the position and drops the output before it; getPosition is the
     * position of the last seek (0 before any).
     */
    public static final class CodecDecoder implements codec.Decoder {
        public final Context context;
        public final Uri uri;
        public final MediaCodec codec;
        public final PcmFormat format;
        public final long duration;
        public final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // the one chunk handed out; BufferedDecoder swaps its array for another one
        public final Chunk chunk = new Chunk();
        public MediaExtractor extractor;
        public int track;
        public Chunk pending;
        public boolean inputDone;
        public boolean outputDone;
        public boolean ended;
        public long position;
        public long skip;

        public CodecDecoder(Context context, Uri uri) throws IOException {
            this.context = context;
            this.uri = uri;
            // openExtractor also sets track, which the format lookup below needs.
            this.extractor = openExtractor();
            MediaFormat trackFormat = this.extractor.getTrackFormat(this.track);
            // The PCM format is taken from the track, not from the codec's output format.
            this.format = new PcmFormat(trackFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE), trackFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
            // Duration is 0 when the container gives none.
            this.duration = trackFormat.containsKey(MediaFormat.KEY_DURATION) ? trackFormat.getLong(MediaFormat.KEY_DURATION) : 0L;
            this.codec = MediaCodec.createDecoderByType(trackFormat.getString(MediaFormat.KEY_MIME));
            // A null surface and null crypto with flag 0 set the codec up as a plain decoder.
            this.codec.configure(trackFormat, null, null, 0);
        }

        private MediaExtractor openExtractor() throws IOException {
            MediaExtractor extractor = new MediaExtractor();
            extractor.setDataSource(this.context, this.uri, null);
            // Takes the first track whose mime starts with audio/. No other track is ever
            // selected.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    extractor.selectTrack(i);
                    this.track = i;
                    return extractor;
                }
            }
            // The extractor is released before throwing, so a file with no audio track leaves
            // nothing open.
            extractor.release();
            throw new IOException("no audio track in " + this.uri);
        }

        @Override
        public PcmFormat getDecoderThread() {
            return this.format;
        }

        @Override
        public long getDuration() {
            return this.duration;
        }

        @Override
        public void start() {
            this.codec.start();
        }

        /**
         * Ends on the step after the end-of-stream buffer, so that its bytes are taken first.
         */
        @Override
        public void resume() {
            // Once the end-of-stream buffer has been handled, a call only sets ended.
            if (this.outputDone) {
                this.ended = true;
                return;
            }
            MediaCodec codec = this.codec;
            if (!this.inputDone) {
                // Waits up to 10 ms for an input buffer. If none comes, this step only tries the
                // output side.
                int input = codec.dequeueInputBuffer(TIMEOUT_US);
                if (input >= 0) {
                    ByteBuffer buffer = codec.getInputBuffer(input);
                    buffer.clear();
                    int size = this.extractor.readSampleData(buffer, 0);
                    // readSampleData returns a negative size at the end of the track, and a single
                    // empty end-of-stream buffer is then queued.
                    if (size < 0) {
                        this.inputDone = true;
                        codec.queueInputBuffer(input, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    } else {
                        codec.queueInputBuffer(input, 0, size, this.extractor.getSampleTime(), 0);
                        this.extractor.advance();
                    }
                }
            }
            MediaCodec.BufferInfo info = this.info;
            int output = codec.dequeueOutputBuffer(info, TIMEOUT_US);
            // Negative: none yet, or the output format changed (the track's format is kept)
            if (output < 0) {
                return;
            }
            // The end flag can come with data, so the bytes are still copied below.
            this.outputDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
            // skip drops bytes left over from a seek, across as many buffers as it takes. Example:
            // skip 6000 against 4096 bytes drops them all and leaves 1904.
            int drop = (int) Math.min(this.skip, info.size);
            this.skip -= drop;
            int length = info.size - drop;
            if (length > 0) {
                ByteBuffer buffer = codec.getOutputBuffer(output);
                // The limit is set before the position, because a position beyond the current
                // limit would throw.
                buffer.limit(info.offset + info.size);
                buffer.position(info.offset + drop);
                Chunk chunk = this.chunk;
                // The array is replaced only when it is too small, so it is reused across steps.
                if (chunk.data == null || chunk.data.length < length) {
                    chunk.data = new byte[length];
                }
                buffer.get(chunk.data, 0, length);
                chunk.offset = 0;
                chunk.length = length;
                this.pending = chunk;
            }
            // The buffer goes back to the codec on every path with data, after its bytes are
            // copied. false means it is not rendered.
            codec.releaseOutputBuffer(output, false);
        }

        @Override
        public Chunk takePendingChunk() {
            Chunk chunk = this.pending;
            // Each chunk is handed out once; further calls get null until a resume yields data.
            this.pending = null;
            return chunk;
        }

        @Override
        public boolean isEnded() {
            return this.ended;
        }

        @Override
        public double getVolume() {
            // No gain is applied to the decoded samples.
            return 1.0;
        }

        @Override
        public long getPosition() {
            return this.position;
        }

        @Override
        public void seek(long position) {
            // The extractor is opened anew. If that fails, IllegalStateException is thrown.
            this.extractor.release();
            try {
                this.extractor = openExtractor();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // SEEK_TO_PREVIOUS_SYNC lands at or before the position, and resume skips the gap.
            this.extractor.seekTo(position, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            // flush drops buffers from before the seek.
            this.codec.flush();
            // getSampleTime is -1 when no sample remains, so it is clamped to 0.
            long base = Math.max(0L, this.extractor.getSampleTime());
            // Whole frames from the sync sample to the position
            this.skip = Math.max(0L, position - base) * this.format.sampleRate / 1000000L * this.format.frameSize();
            this.position = position;
            this.pending = null;
            // The input, output and end flags are cleared so decoding runs again from the new
            // point.
            this.inputDone = false;
            this.outputDone = false;
            this.ended = false;
        }

        @Override
        public void release() {
            // The codec is released before the extractor.
            this.codec.release();
            this.extractor.release();
        }
    }
}
