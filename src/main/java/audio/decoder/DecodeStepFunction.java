/*
 * Performs one step of the worker loop for the DecoderState bound as its receiver, and does
 * nothing until isStarted is set. Once started, it makes sure a decoded chunk is held. It then
 * moves that chunk's contents into a recycled chunk and queues it on pendingBuffers, or waits up
 * to a second if no recycled chunk is available. Finally, under the shared lock, it exchanges
 * chunks with the consumer-side rings and publishes the end flag, volume and position that
 * BufferedDecoder.pump reads.
 */
package audio.decoder;

import buffers.BufferUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import codec.Chunk;
import codec.Decoder;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public final class DecodeStepFunction extends FunctionReference implements Function1 {

    /**
     * DecoderState passes itself as the bound receiver; invoke casts this.receiver back to
     * DecoderState, so any other receiver fails with a ClassCastException.
     */
    public DecodeStepFunction(int arity, Object state, Class clazz, String name, String signature) {
        super(arity, state, clazz, name, signature, 0);
    }

    @Override
    public final Object invoke(Object o) {
        try {
            Decoder decoder = (Decoder) o;
            Intrinsics.checkNotNullParameter(decoder, "p0");
            DecoderState state = (DecoderState) this.receiver;
            if (state.isStarted) {
                // Fetch data
                if (state.currentChunk == null) {
                    // A new chunk is requested only after the previous one has been moved out, so
                    // a chunk that could not be placed is retried on the next step instead of
                    // being overwritten.
                    decoder.resume();
                    state.currentChunk = decoder.takePendingChunk();
                }
                Chunk old = state.currentChunk;
                RingBuffer<Chunk> pendingBuffers = state.pendingBuffers;
                RingBuffer<Chunk> recycledBuffers = state.recycledBuffers;
                if (old != null) {
                    Chunk buffer = recycledBuffers.poll();
                    if (buffer != null) {
                        state.currentChunk = null;

                        // Swap arrays: data, offset, length
                        byte[] data = old.data;
                        old.data = buffer.data;
                        buffer.data = data;
                        int offset = old.offset;
                        old.offset = buffer.offset;
                        buffer.offset = offset;
                        int length = old.length;
                        old.length = buffer.length;
                        buffer.length = length;

                        pendingBuffers.offer(buffer);
                    } else {
                        // No recycled buffer yet: wait up to a second for a signal
                        TaskQueue taskQueue = state.decoder.queue;
                        ReentrantLock queueLock = taskQueue.lock;
                        queueLock.lock();
                        try {
                            // The wait uses the queue's lock and condition, which pump and execute
                            // signal, so consumer activity or a new task ends it early. The 1000
                            // ms bound lets the loop recheck on its own.
                            taskQueue.notFull.await(1000L, TimeUnit.MILLISECONDS);
                        } finally {
                            queueLock.unlock();
                        }
                    }
                }
                ReentrantLock lock = state.lock;
                lock.lock();
                try {
                    BufferUtils.transfer(recycledBuffers, state.filledBuffers);
                    BufferUtils.transfer(state.freeBuffers, pendingBuffers);
                    // isPlaying is given the decoder's isEnded value, which
                    // BufferedDecoder.updateChunk reads as the inner end flag.
                    state.isPlaying = decoder.isEnded();
                    state.volume = decoder.getVolume();
                    state.position = decoder.getPosition();
                } finally {
                    lock.unlock();
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
