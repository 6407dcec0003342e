package stretch;

import pcm.PcmFormat;
import processing.AudioProcessor;

/**
 * A replaceable stretch processor with its settings, and the two ends the StretchSink uses:
 * input takes PCM in, output gives processed PCM out.
 */
public final class TimeStretcher {
    public final PcmFormat format;
    public StretchEngine engine;
    public StretchParams params;
    public AudioProcessor processor;
    public double tempo = 1.0;
    public double pitch = 1.0;
    public double rate = 1.0;
    public final Input input;
    public final Output output;

    public TimeStretcher(PcmFormat format, StretchEngine engine, StretchParams params) {
        this.format = format;
        this.engine = engine;
        this.params = params;
        this.processor = engine.createProcessor(format, params);
        this.input = new Input();
        this.output = new Output();
    }

    /**
     * Bytes in; whole frames go to the processor, a partial frame waits in data[0, size).
     */
    public final class Input {
        /**
         * Holds one frame. A waiting partial frame is at most frameSize - 1 bytes, so it always
         * fits.
         */
        public final byte[] data = new byte[TimeStretcher.this.format.frameSize()];
        public int size;

        /**
         * The processor only receives whole frames. Example: frameSize 4, size 3, length 6. One
         * byte completes the waiting frame, four bytes go out as one frame, and one byte waits.
         */
        public final void write(byte[] bytes, int offset, int length) {
            int frameSize = this.data.length;
            int end = offset + length;
            if (this.size > 0) {
                int take = Math.min(frameSize - this.size, length);
                System.arraycopy(bytes, offset, this.data, this.size, take);
                this.size += take;
                offset += take;
                // The input ran out before the frame was full, so the bytes wait for the next
                // call.
                if (this.size < frameSize) {
                    return;
                }
                processor.writeBytes(frameSize, this.data);
                this.size = 0;
            }
            // Rounds the remaining length down to a multiple of frameSize.
            int whole = (end - offset) / frameSize * frameSize;
            if (whole > 0) {
                // writeBytes takes no offset, so the frames are copied to a new array that starts
                // at 0.
                byte[] frames = new byte[whole];
                System.arraycopy(bytes, offset, frames, 0, whole);
                processor.writeBytes(whole, frames);
                offset += whole;
            }
            // Always below frameSize, because the whole frames were taken just above.
            this.size = end - offset;
            System.arraycopy(bytes, offset, this.data, 0, this.size);
        }
    }

    /**
     * Processed bytes out.
     */
    public final class Output {
        public final int available() {
            return processor.getAvailableBytes();
        }

        public final int read(byte[] bytes, int offset, int length) {
            return processor.readBytes(bytes, offset, length);
        }
    }

    /**
     * Pushes what the processor holds through to its output (at the end of the input).
     */
    public final void flush() {
        // A partial frame still waiting in input is dropped and never reaches the processor.
        this.input.size = 0;
        this.processor.flush();
    }

    public final void release() {
        this.processor.release();
    }
}
