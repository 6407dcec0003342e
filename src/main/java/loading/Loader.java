package loading;

import android.os.Handler;

/**
 * Loads one value once started: load() runs on a background thread, then the value is stored and
 * handed to onLoaded on the handler's thread. Callers start it once, through the started flag.
 */
public abstract class Loader {
    public final Handler handler;
    public Object value;
    public boolean started;

    public Loader(Handler handler) {
        this.handler = handler;
    }

    public final void start() {
        // Each call makes a new thread named after the subclass; starting twice loads twice, which
        // is why callers check started.
        new Thread(() -> {
            Object loaded = load();
            handler.post(() -> {
                // value is set on the handler's thread only after load() returned.
                value = loaded;
                onLoaded(loaded);
            });
        }, getClass().getSimpleName()).start();
    }

    public abstract Object load();

    /** Called on the handler's thread once value is set; loaders with nothing to do keep this. */
    public void onLoaded(Object loaded) {
    }
}
