// Stand-in for the Google Mobile Ads SDK's initialization runnable on its background executor
// (play-services-ads).
package workers;

import android.content.Context;

import adclient.AdsInitializer;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final AdsInitializer initializer;
    public final Context context;

    public DispatchTask(int kind, AdsInitializer initializer, Context context) {
        this.kind = kind;
        this.initializer = initializer;
        this.context = context;
    }

    @Override
    public void run() {
        initializer.runInitialization(context);
    }
}
