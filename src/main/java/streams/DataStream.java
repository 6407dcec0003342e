package streams;

import java.io.Closeable;

/**
 * A stream an OutputSession writes to.
 */
public interface DataStream extends Closeable {
}
