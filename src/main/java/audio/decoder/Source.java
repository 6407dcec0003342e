package audio.decoder;

import codec.Decoder;

/**
 * Where a BufferedDecoder gets its inner decoder: the worker thread calls open once, before any task.
 */
public interface Source {
    /**
     * Whatever open throws reaches the worker thread that calls it.
     */
    Decoder open() throws Exception;
}
