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
    /**
     * The env is kept but not read here.
     */
    public final Activity activity;

    public SuggestFeatureAction(ActivityEnvironment env, Activity activity) {
        super(0);
        this.env = env;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        compose(activity, R.string.suggest_a_feature, null);
        return Unit.INSTANCE;
    }

    /**
     * Opens an e-mail draft whose subject is the app's name and title, with text (may be null) as
     * its body; FeedbackAction sends through it too.
     */
    public static void compose(Activity activity, int title, String text) {
        // A mailto: Uri with no address leaves the recipient to the user. ACTION_SENDTO offers
        // only apps that handle mailto.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        // For example, the subject reads "<app name>: Suggest a feature" for this action's title.
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + ": " + activity.getString(title));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, activity.getString(title)));
    }
}
