/*
 * Holds the state shared by the caller side (BufferedDecoder) and the worker tasks
 * (DecodeStepFunction, SeekFunction). Four rings of capacity four pass chunks between the two
 * threads. Alongside them are the chunk being decoded and a status snapshot, and lock guards the
 * parts touched from both threads. The constructor creates the worker with a step function bound
 * to this instance.
 */
package audio.decoder;

import codec.Chunk;

import java.util.concurrent.locks.ReentrantLock;

public final class DecoderState {
    public final DecoderWorker decoder;
    public final ReentrantLock lock;

    public final RingBuffer<Chunk> filledBuffers;
    public final RingBuffer<Chunk> freeBuffers;
    public final RingBuffer<Chunk> recycledBuffers;
    public final RingBuffer<Chunk> pendingBuffers;
    public final BufferRecycler bufferRecycler;
    public Chunk currentChunk;

    public boolean isStarted;
    /**
     * Set from the decoder's isEnded, so true means the inner decoder has ended.
     */
    public boolean isPlaying;
    public double volume;
    public long position;

    public DecoderState(Source source) throws DecoderException {
        // The step function receives this instance as its receiver and reads the fields below
        // through it.
        decoder = new DecoderWorker(source, new DecodeStepFunction(1, this, DecoderState.class, "asyncStep", "asyncStep(Lcom/galratec/musicplayer/converter/Decoder;)V"));
        lock = new ReentrantLock();
        filledBuffers = new RingBuffer<>(0, new Chunk[4]);
        freeBuffers = new RingBuffer<>(0, new Chunk[4]);
        // Starts out full of fresh chunks
        Chunk[] chunks = new Chunk[4];
        for (int index = 0; index < 4; index++) {
            chunks[index] = new Chunk();
        }
        // Only this ring starts full, holding four new chunks, so the first decode steps have
        // buffers to fill. The other three start empty with room for four.
        RingBuffer<Chunk> recycled = new RingBuffer<>();
        recycled.items = chunks;
        recycled.count = 4;
        recycledBuffers = recycled;
        pendingBuffers = new RingBuffer<>(0, new Chunk[4]);
        bufferRecycler = new BufferRecycler(this);
    }

    // Gives access to the owning state when handing chunks back
    public final class BufferRecycler {
        public final DecoderState decoderState;

        public BufferRecycler(DecoderState decoderState)
        {
            this.decoderState = decoderState;
        }
    }

}
