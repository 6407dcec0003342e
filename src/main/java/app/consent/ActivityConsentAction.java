/*
 * Runnable that gives an Activity to a callback. It uses the Activity passed at construction, or,
 * when that is null, the one held by the helper's weak reference. When neither is available, it
 * logs an error instead of calling back.
 */
package app.consent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.util.Log;

import java.lang.ref.Reference;

public final class ActivityConsentAction implements Runnable {
    public final Activity activity;
    public final AdConsentHelper helper;
    public final Function1 action;

    public ActivityConsentAction(Activity activity, AdConsentHelper adConsentHelper, Function1 callback) {
        this.activity = activity;
        this.helper = adConsentHelper;
        this.action = callback;
    }

    @Override
    public final void run() {
        Activity activity;
        Activity activity2;
        Activity activity3 = this.activity;
        final AdConsentHelper adConsentHelper = this.helper;
        Function1 callback = this.action;
        Intrinsics.checkNotNullParameter(adConsentHelper, "this$0");
        Intrinsics.checkNotNullParameter(callback, "$action");
        // A null captured activity falls back to the helper's current activity. The weak reference
        // itself is null until an activity is stored, and get() returns null once the activity has
        // been collected.
        if (activity3 == null) {
            Reference reference = adConsentHelper.currentActivity;
            if (reference != null) {
                activity2 = (Activity) reference.get();
            } else {
                activity2 = null;
            }
            activity = activity2;
        } else {
            activity = activity3;
        }
        // When both sources are empty the callback is skipped, so it never receives null.
        if (activity == null) {
            Log.e("AdConsentHelper", "No activity for action");
        } else {
            callback.invoke(activity);
        }
    }
}
