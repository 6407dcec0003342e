package jobs;

import ads.nativead.NativeAdController;

/**
 * Refreshes a controller's native ad if its token is still current when the task runs.
 */
public final class PostedTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object token;

    public PostedTask(int kind, Object target, Object token) {
        this.kind = kind;
        this.target = target;
        this.token = token;
    }

    @Override
    public final void run() {
        // target must be a NativeAdController; the token is compared by identity, so an equal but
        // distinct object counts as stale.
        NativeAdController controller = (NativeAdController) target;
        // A newer requestAd replaced the token, so this task is stale.
        if (controller.lock != token) {
            return;
        }
        controller.maybeRefreshNative();
    }
}
