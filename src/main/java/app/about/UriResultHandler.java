/*
 * Two-argument callback for a URI save result. When the flag is true and the app is ready, it asks
 * the player to open the URI through SavedStateAction mode 0; otherwise it shows a short failure
 * toast.
 */
package app.about;

import com.galratec.musicplayer.R;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UriResultHandler extends Lambda implements Function2 {
    public final ActivityEnvironment env;
    public final Activity activity;

    public UriResultHandler(ActivityEnvironment activityEnvironment, Activity activity) {
        super(2);
        this.env = activityEnvironment;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Uri uri = (Uri) obj;
        Boolean bool = (Boolean) obj2;
        // The flag must be non-null; a null flag throws instead of counting as a failure.
        Intrinsics.checkNotNull(bool);
        // Both the success flag and appReady must be true; if either is false, the toast is shown.
        if (bool.booleanValue() && this.env.appReady.get()) {
            this.env.player().withClient(new SavedStateAction(0, uri));
        } else {
            int messageId = R.string.failed_to_save;
            Activity activity = this.activity;
            Toast.makeText(activity, messageId, Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
