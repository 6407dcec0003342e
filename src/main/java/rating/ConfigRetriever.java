/*
 * retrieve reads the launch counter from a per-package preferences file. When countLaunch is set,
 * it increments and stores the counter before wrapping it in a RatingSettings.
 */
package rating;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

/**
 * Reads the rating settings from the preferences <pkg>.Rating, counting this launch if asked.
 */
public final class ConfigRetriever {
    public final Context context;
    public final Handler handler;

    public ConfigRetriever(Activity activity, Handler handler) {
        this.context = activity.getApplicationContext();
        this.handler = handler;
    }

    public final RatingSettings retrieve(boolean countLaunch) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + ".Rating", Context.MODE_PRIVATE);
        // A first launch finds no key, so 0 becomes 1 when counted.
        int launches = prefs.getInt("launches", 0);
        if (countLaunch) {
            launches++;
            // apply writes in the background, so the returned count does not wait on disk.
            prefs.edit().putInt("launches", launches).apply();
        }
        return new RatingSettings(launches);
    }
}
