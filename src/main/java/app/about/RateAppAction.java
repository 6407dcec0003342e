/*
 * Mode-based callback. Mode 0 casts target to an Activity and opens or installs a fixed package;
 * any other mode casts target to an ActivityEnvironment and opens the store page for this app's
 * own package.
 */
package app.about;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import store.StoreLinks;

public final class RateAppAction extends Lambda implements Function0 {
    public final int mode;
    public final Object target;

    public RateAppAction(int i, Object obj) {
        super(0);
        this.mode = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                StoreLinks.openOrInstall((Activity) this.target, "com.example.apps.beta");
                return Unit.INSTANCE;
            default:
                Activity activity = ((ActivityEnvironment) this.target).activity;
                // The running app's package name is used, so a build with a different application
                // id opens its own store listing.
                String packageName = activity.getPackageName();
                Intrinsics.checkNotNullExpressionValue(packageName, "env.activity.packageName");
                StoreLinks.openStorePage(activity, packageName);
                return Unit.INSTANCE;
        }
    }
}
