/*
 * No-argument action for the developer row: it starts a VIEW intent for a fixed store web address
 * on the given activity and returns Unit, as the Function0 contract requires.
 */
package app.about;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenDeveloperPage extends Lambda implements Function0 {

    public final Activity activity;

    public OpenDeveloperPage(Activity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "activity");
        // If no app can handle the intent, startActivity throws ActivityNotFoundException to the
        // caller.
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDev")));
        return Unit.INSTANCE;
    }
}
