package output;

import streams.DataStream;

/**
 * An open output and its stream; FlushTask (any id from 2) closes it.
 */
public final class OutputSession {
    public boolean open;
    public DataStream stream;

    public OutputSession(DataStream stream) {
        this.stream = stream;
        // open is true from construction on.
        this.open = true;
    }
}
