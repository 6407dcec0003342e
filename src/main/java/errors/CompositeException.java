package errors;

import java.util.Collection;

/**
 * Several errors reported together; each one is kept as a suppressed exception, in the given order.
 */
public final class CompositeException extends RuntimeException {
    public CompositeException(Collection<? extends Throwable> errors) {
        // An empty collection still builds, with "0 exceptions occurred" and nothing suppressed.
        super(errors.size() + " exceptions occurred");
        for (Throwable error : errors) {
            // A null element makes addSuppressed throw NullPointerException.
            addSuppressed(error);
        }
    }
}
