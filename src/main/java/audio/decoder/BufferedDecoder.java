/*
 * Gives a caller thread chunk-by-chunk access to a Decoder that runs on a worker owned by
 * DecoderState. The constructor queues a task that captures the format and duration. start queues
 * the task that lets the worker begin decoding. resume and seek go through pump, which, under the
 * shared lock, takes the next decoded chunk from freeBuffers and copies the worker's status
 * snapshot. pump then wakes the worker and rethrows any error the worker reported. Each chunk
 * handed out stays current until the next update, which returns it to filledBuffers for reuse.
 */
package audio.decoder;

import codec.Chunk;
import codec.Decoder;
import pcm.PcmFormat;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

public final class BufferedDecoder implements Decoder {
    public final DecoderState state;
    public final PcmFormat decoderThread;
    public final long duration;
    public boolean ended;
    public Chunk currentChunk;
    public Chunk pendingChunk;
    public double volume;
    public long position;

    public BufferedDecoder(final Source source) throws DecoderException {
        state = new DecoderState(source);
        AtomicReference<Pair<PcmFormat, Long>> initInfo = new AtomicReference<>(null);
        ActionFunction initTask = new ActionFunction(0, initInfo);
        // execute blocks on the queue until the worker has taken the task, so the init pair is
        // read only after that handoff.
        state.decoder.queue.execute(initTask);
        Pair<PcmFormat, Long> pair = initInfo.get();
        Intrinsics.checkNotNull(pair);
        this.decoderThread = pair.getFirst();
        duration = pair.getSecond();
    }

    @Override
    public boolean isEnded()
    {
        return ended;
    }

    @Override
    public Chunk takePendingChunk()
    {
        // Promotes the pending chunk to current so that the next updateChunk hands it back. When
        // nothing is pending it returns null and leaves the current chunk alone.
        Chunk oldChunk = pendingChunk;
        if (oldChunk != null) {
            pendingChunk = null;
            currentChunk = oldChunk;
        }
        return oldChunk;
    }

    @Override
    public double getVolume()
    {
        return volume;
    }

    @Override
    public long getPosition()
    {
        return position;
    }

    @Override
    public long getDuration()
    {
        return duration;
    }

    @Override
    public PcmFormat getDecoderThread()
    {
        return decoderThread;
    }

    @Override
    public void start() {
        DecoderState decoderState = state;
        TaskFunction startTask = new TaskFunction(0, decoderState);
        decoderState.decoder.queue.execute(startTask);
    }

    @Override
    public void resume() {
        pump(true);
    }

    @Override
    public void seek(long position) {
        DecoderState decoderState = state;
        SeekFunction seekTask = new SeekFunction(position, decoderState);
        decoderState.decoder.queue.execute(seekTask);
        // Any chunk decoded before the seek is moved to current and discarded. pump(false) then
        // hands it back to filledBuffers and refreshes the status without taking a new chunk.
        takePendingChunk();
        pump(false);
    }


    /**
     * Called from pump while the state lock is held, because filledBuffers is shared with the
     * worker. Example: the inner decoder reports ended, no chunk was polled and the free count is
     * 0, so ended becomes true. If one chunk is still queued, ended stays false until it is
     * consumed.
     */
    public final void updateChunk(boolean isPlaying, double volume, long position, DecoderState.BufferRecycler buffersRecycler, Chunk pendingChunk, boolean hasFreeBuffers) {
        Intrinsics.checkNotNullParameter(buffersRecycler, "buffersRecycler");
        // Recycle current chunk if it's available.
        Chunk oldChunk = currentChunk;
        if (oldChunk != null) {
            currentChunk = null;
            buffersRecycler.decoderState.filledBuffers.offer(oldChunk);
        }

        this.pendingChunk = pendingChunk;
        // Ended when: the inner decoder has ended (isPlaying carries its isEnded), and pending
        // chunk is missing, and no free buffers present.
        ended = isPlaying && pendingChunk == null && !hasFreeBuffers;

        this.volume = volume;
        this.position = position;
    }

    /**
     * resume=true takes the next decoded chunk, while false only refreshes the status. Checked
     * DecoderException escapes unchanged through sneakyThrow even though pump declares no throws.
     */
    public final void pump(boolean resume) {
        try {
            DecoderState decoderState = state;
            ReentrantLock lock = decoderState.lock;
            lock.lock();
            RingBuffer<Chunk> freeBuffers = decoderState.freeBuffers;
            try {
                Chunk pendingChunk = resume ? freeBuffers.poll() : null;
                updateChunk(decoderState.isPlaying,
                        decoderState.volume, decoderState.position,
                        decoderState.bufferRecycler, pendingChunk,
                        freeBuffers.count > 0);
            } finally {
                lock.unlock();
            }
            // Wake the worker and surface any failure it reported
            TaskQueue taskQueue = decoderState.decoder.queue;
            ReentrantLock queueLock = taskQueue.lock;
            queueLock.lock();
            try {
                // DecodeStepFunction waits on notFull for up to a second when it has no recycled
                // buffer. Signalling here lets it continue as soon as the consumer has returned a
                // chunk.
                taskQueue.notFull.signalAll();
                Throwable error = taskQueue.error;
                // The error is cleared before it is thrown, so each worker failure is reported
                // once, either here or in TaskQueue.execute.
                if (error != null) {
                    taskQueue.error = null;
                    throw new DecoderException(error);
                }
                if (!taskQueue.running) {
                    throw new DecoderException("Not running");
                }
            } finally {
                queueLock.unlock();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void release()
    {
        state.decoder.stop();
    }

    /**
     * The cast to T is erased at runtime, so any Throwable is rethrown as is, without being
     * wrapped. The RuntimeException return type only lets callers write `throw sneakyThrow(...)`.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
