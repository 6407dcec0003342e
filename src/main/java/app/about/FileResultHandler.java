/*
 * Two-argument callback for a save result: the second argument is the saved File. On success it
 * passes a file Uri, wrapped in ActionWrapper mode 0, to the player's withClient; otherwise it
 * shows a short failure toast.
 */
package app.about;

import com.galratec.musicplayer.R;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FileResultHandler extends Lambda implements Function2 {
    public final ActivityEnvironment env;
    public final Activity activity;

    public FileResultHandler(ActivityEnvironment activityEnvironment, Activity activity) {
        super(2);
        this.env = activityEnvironment;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only the second argument is used; the first is ignored.
        File file = (File) obj2;
        // A null file and a false appReady flag both end in the failure toast, so the player is
        // not reached before the app is ready.
        if (file != null && this.env.appReady.get()) {
            this.env.player().withClient(new ActionWrapper(0, Uri.fromFile(file)));
        } else {
            Toast.makeText(this.activity, R.string.failed_to_save, Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
