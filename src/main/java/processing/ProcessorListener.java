package processing;

/**
 * Told by an AudioProcessor when it has output ready.
 */
public interface ProcessorListener {
    /**
     * bytes is how much processed output is ready.
     */
    void onOutputAvailable(int bytes);
}
