/*
 * Zero-argument callback that passes the held activity and a fixed package name to
 * StoreLinks.openOrInstall and returns Unit.
 */
package app.about;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import store.StoreLinks;

public final class OpenClassicAppAction extends Lambda implements Function0 {
    public final Activity activity;

    public OpenClassicAppAction(Activity activity) {
        super(0);
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        StoreLinks.openOrInstall(this.activity, "com.example.apps.gamma");
        return Unit.INSTANCE;
    }
}
