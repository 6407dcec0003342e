package deliveries;

import ads.nativead.NativeAdLoader;
import nativeads.NativeAdHandle;

/**
 * Stores a loaded native ad in its loader on the handler's thread.
 */
public final class DeliveryTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object ad;

    public DeliveryTask(int kind, Object target, Object ad) {
        this.kind = kind;
        this.target = target;
        this.ad = ad;
    }

    /**
     * kind is stored but not read; target must be a NativeAdLoader and ad a NativeAdHandle, or run
     * throws ClassCastException.
     */
    @Override
    public final void run() {
        ((NativeAdLoader) target).nativeAd = (NativeAdHandle) ad;
    }
}
