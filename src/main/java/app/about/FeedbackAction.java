/*
 * Builds a bug-report body of two blank lines and a device line, then hands it to
 * SuggestFeatureAction.compose. That method adds the app-named subject and opens the chooser.
 */
package app.about;

import com.galratec.musicplayer.R;

import android.app.Activity;
import android.os.Build;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kind 0, "report a bug": opens an e-mail draft with the device model and Android version.
 */
public final class FeedbackAction extends Lambda implements Function0 {
    public final int kind;
    public final Activity activity;

    public FeedbackAction(int kind, Activity activity) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The blank lines leave room for the user's text above the device line. For example, maker
        // M, model X, release 14 and API 34 give "M X, Android 14 (API 34)".
        SuggestFeatureAction.compose(activity, R.string.report_a_bug, "\n\n" + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")");
        return Unit.INSTANCE;
    }
}
