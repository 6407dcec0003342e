/*
 * Runs on the worker to seek the inner decoder. It clears the chunk the worker held so the next
 * step fetches data from the new position, and moves chunks between the rings. It then publishes
 * the new end flag, volume and position under the shared lock for BufferedDecoder.pump to read.
 */
package audio.decoder;

import buffers.BufferUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import codec.Chunk;
import codec.Decoder;

import java.util.concurrent.locks.ReentrantLock;

public final class SeekFunction extends Lambda implements Function1 {

    public final DecoderState owner;
    public final long position;

    public SeekFunction(long position, DecoderState owner)
    {
        super(1);
        this.position = position;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object o)
    {
        Decoder decoder = (Decoder) o;
        Intrinsics.checkNotNullParameter(decoder, "it");
        decoder.seek(position);
        // Dropping the chunk decoded before the seek keeps stale audio from reaching
        // pendingBuffers.
        owner.currentChunk = null;
        RingBuffer<Chunk> recycledBuffers = owner.recycledBuffers;
        RingBuffer<Chunk> pendingBuffers = owner.pendingBuffers;
        BufferUtils.transfer(recycledBuffers, pendingBuffers);
        // Only the transfer touching freeBuffers and the status fields need the lock, since those
        // are read by the caller thread in pump.
        ReentrantLock lock = owner.lock;
        lock.lock();
        try {
            BufferUtils.transfer(owner.recycledBuffers, owner.freeBuffers);
            owner.isPlaying = decoder.isEnded();
            owner.volume = decoder.getVolume();
            owner.position = decoder.getPosition();
        } finally {
            lock.unlock();
        }
        return Unit.INSTANCE;
    }
}
