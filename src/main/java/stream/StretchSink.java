package stream;

import stretch.TimeStretcher;

/**
 * Pushes decoded PCM through the stretcher into the writer, and tells the listener how many
 * bytes reached the track.
 */
public final class StretchSink {
    public final TimeStretcher.Input input;
    public final TimeStretcher.Output output;
    public final PcmWriter writer;
    public final WriteNotifier.Listener listener;
    /**
     * Reused for every read from the stretcher, so one read takes at most 16384 bytes.
     */
    public byte[] buffer = new byte[16384];

    public StretchSink(TimeStretcher.Input input, TimeStretcher.Output output, PcmWriter writer, WriteNotifier.Listener listener) {
        this.input = input;
        this.output = output;
        this.writer = writer;
        this.listener = listener;
    }

    public final void write(byte[] data, int offset, int length) {
        this.input.write(data, offset, length);
        drain();
    }

    /**
     * Writes out everything the stretcher has.
     */
    public final void flush() {
        drain();
    }

    private void drain() {
        int read;
        // Reads until the stretcher has nothing left. written counts only bytes that reached the
        // track, so a partial frame held by the writer is reported on a later write.
        while ((read = this.output.read(this.buffer, 0, this.buffer.length)) > 0) {
            int written = this.writer.write(this.buffer, 0, read);
            // Writes of zero bytes are not reported.
            if (written > 0) {
                this.listener.onWritten(written);
            }
        }
    }
}
