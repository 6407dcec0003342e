package tasks;

import kotlin.jvm.functions.Function1;

/**
 * Hands a value to a callback on the thread that runs it; kind tells what the value is
 * (2: an item loaded in the background, null when it could not be read).
 */
public final class CallbackTask implements Runnable {
    public final int kind;
    public final Function1 callback;
    public final Object value;

    public CallbackTask(int kind, Function1 callback, Object value) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final void run() {
        // kind is not read here. Every kind just passes value, which may be null, to callback.
        callback.invoke(value);
    }
}
