// Stand-in for the Google Mobile Ads SDK's initialization runnable (play-services-ads).
package jobs;

import android.content.Context;

import adclient.AdsInitializer;

public final class InitTask implements Runnable {
    public final int kind;
    public final AdsInitializer initializer;
    public final Context context;

    public InitTask(int kind, AdsInitializer initializer, Context context) {
        this.kind = kind;
        this.initializer = initializer;
        this.context = context;
    }

    @Override
    public void run() {
        initializer.runInitialization(context);
    }
}
