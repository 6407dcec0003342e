package handlers;

import ads.nativead.AdUnit;
import ads.nativead.InterstitialLoader;

/**
 * Ends a failed full-screen ad load on the handler's thread, so the next load may start; kind 0
 * for an AdUnit, any other kind for an InterstitialLoader.
 */
public final class HandlerTask implements Runnable {
    public final int kind;
    public final Object target;

    public HandlerTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only kind 0 means an AdUnit; every other kind is cast to InterstitialLoader, and a wrong
        // target type throws ClassCastException.
        switch (kind) {
            case 0:
                ((AdUnit) target).loading = false;
                return;
            default:
                ((InterstitialLoader) target).loading = false;
                return;
        }
    }
}
