/*
 * Mode-based callback. Mode 0 opens or installs a fixed package through StoreLinks; any other mode
 * shares a plain-text invitation for this app through the system chooser.
 */
package app.about;

import com.galratec.musicplayer.R;

import android.app.Activity;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import store.StoreLinks;

public final class ShareAppAction extends Lambda implements Function0 {
    public final int mode;
    public final Object target;

    public ShareAppAction(int i, Object obj) {
        super(0);
        this.mode = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String packageName;
        Unit unit = Unit.INSTANCE;
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                StoreLinks.openOrInstall((Activity) obj, "com.example.apps.alpha");
                return unit;
            default:
                Activity activity = ((ActivityEnvironment) obj).activity;
                Intrinsics.checkNotNullParameter(activity, "activity");
                String string = activity.getString(R.string.app_name);
                Intrinsics.checkNotNullExpressionValue(string, "activity.getString(R.string.app_name)");
                // The chooser title is built from the app name, so an app named X gives Share X.
                String chooserTitle = "Share ".concat(string);
                packageName = activity.getPackageName();
                Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
                // For an app named X with package a.b, the text is Check out X followed by the
                // Google Play details address ending in id=a.b.
                String str = "Check out " + string + ' ' + "https://play.google.com/store/apps/details?id=".concat(packageName);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", str);
                // Wrapping the intent in a chooser shows the app picker every time instead of
                // using a saved default app.
                activity.startActivity(Intent.createChooser(intent, chooserTitle));
                return unit;
        }
    }
}
