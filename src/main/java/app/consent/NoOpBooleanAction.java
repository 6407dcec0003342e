package app.consent;

import base.Unit;
import functions.Callback;
import runtime.Lambda;

// Callback that ignores the boolean it receives
public final class NoOpBooleanAction extends Lambda implements Callback {
    /**
     * Shared single instance with arity 1, used where a boolean result is not needed.
     */
    public static final NoOpBooleanAction INSTANCE = new NoOpBooleanAction(1);

    public NoOpBooleanAction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Unit.INSTANCE;
    }
}
