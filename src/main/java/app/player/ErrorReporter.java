package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands an error of the audio thread to its listener; with a null listener the error is dropped.
 */
public final class ErrorReporter {
    /**
     * A Kotlin function; the Unit it returns is ignored.
     */
    public final Function1<Throwable, Unit> listener;

    public ErrorReporter(Function1<Throwable, Unit> listener) {
        this.listener = listener;
    }

    public final void report(Throwable error) {
        if (listener != null) {
            listener.invoke(error);
        }
    }
}
