package stream;

/**
 * Tells of bytes that reached the track.
 */
public final class WriteNotifier {
    private WriteNotifier() {
    }

    public interface Listener {
        /**
         * Receives the count of bytes that just reached the track.
         */
        void onWritten(int bytes);
    }
}
