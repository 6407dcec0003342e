package app.about;

import com.galratec.musicplayer.R;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * "Suggest a feature": opens an e-mail draft whose subject names the app.
 */
public final class SuggestFeatureAction extends Lambda implements Function0 {
    public final ActivityEnvironment env;
    public final Activity activity;

    public SuggestFeatureAction(ActivityEnvironment env, Activity activity) {
        super(0);
        this.env = env;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + ": " + activity.getString(R.string.suggest_a_feature));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.suggest_a_feature)));
        return Unit.INSTANCE;
    }
}
