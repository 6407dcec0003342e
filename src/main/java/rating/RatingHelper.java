package rating;

import android.app.Activity;
import android.os.Handler;

import loading.Loader;

/**
 * Loads the rating settings off the main thread; value is the RatingSettings once loaded.
 */
public final class RatingHelper extends Loader {
    public final Activity activity;
    public final boolean countLaunch;
    public final ConfigRetriever retriever;

    public RatingHelper(Activity activity, Handler handler, boolean countLaunch, ConfigRetriever retriever) {
        super(handler);
        this.activity = activity;
        this.countLaunch = countLaunch;
        this.retriever = retriever;
    }

    @Override
    public final Object load() {
        // Each load with countLaunch set adds one stored launch, so loading twice counts two
        // launches.
        return retriever.retrieve(countLaunch);
    }
}
