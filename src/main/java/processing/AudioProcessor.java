package processing;

import stretch.StretchParams;

/**
 * A PCM processor: bytes written in, processed bytes read out.
 */
public interface AudioProcessor {
    /**
     * Count of processed bytes waiting to be read out.
     */
    int getAvailableBytes();

    int readBytes(byte[] byteArray, int offsetInBytes, int lengthInBytes);

    /**
     * Returns how many bytes were taken.
     */
    int writeBytes(int length, byte[] byteArray);

    /**
     * The listener hears through onOutputAvailable when output is ready.
     */
    void setListener(ProcessorListener value);

    void clear();

    void flush();

    void release();

    void setTempo(double value);

    void setPitch(double value);

    void setRate(double value);

    void setParams(StretchParams value);
}
