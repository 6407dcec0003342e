/*
 * Checked exception for decoder failures; the cause-only form wraps errors the worker recorded and
 * rethrows them on the calling thread.
 */
package audio.decoder;

public final class DecoderException extends Exception {

    public DecoderException(String message) {
        super(message);
    }

    public DecoderException(String message, Throwable cause) {
        super(message, cause);
    }

    public DecoderException(Throwable cause) {
        super("Exception in another thread", cause);
    }

}
