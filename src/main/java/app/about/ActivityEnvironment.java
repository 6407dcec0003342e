/*
 * Gathers the objects that one activity's screens share: a main-looper handler, two task handlers,
 * a result bus, the main content view, the toolbar and drawer, and the consent, rating, billing
 * and player-service helpers. The constructor builds them in order. It must run after the
 * activity's layout is set, because both view lookups fail fast on a missing id. The ad consent
 * helper is a process-wide instance: the first environment creates it under a lock and later
 * environments reuse it. The interstitial loader is built lazily, on the first getInterstitial
 * call.
 */
package app.about;

import com.galratec.musicplayer.R;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.consent.AdConsentHelper;
import billing.BillingController;
import consent.ConsentHelperHolder;
import app.consent.ConsentPreferences;
import interstitial.Interstitial;
import interstitial.InterstitialCallback;
import interstitial.InterstitialLoader;
import kotlin.jvm.internal.Intrinsics;
import loading.Loader;
import rating.ConfigRetriever;
import rating.RatingHelper;
import rating.RatingSettings;
import consent.forms.DataTasksHandler;
import service.PlayerServiceConnector;
import ui.ActivityResults;

public final class ActivityEnvironment {

    public final Activity activity;

    public final Handler handler;

    public final DataTasksHandler prefs;

    public final DataTasksHandler favorPrefs;

    public final View contentView;

    public final ToolbarHolder drawer;

    public final AdConsentHelper adConsentHelper;

    public final RatingHelper ratingHelper;

    public final AtomicBoolean appReady;

    public final AtomicBoolean interstitialLoader;

    public final ActivityResults eventBus;

    public InterstitialLoader settings;

    /** Run by the activity each time it resumes. */
    public final ArrayList<Runnable> callbacks = new ArrayList<>();

    public final BillingController billing;

    public final PlayerServiceConnector playerConnector;

    public ActivityEnvironment(Activity activity) {
        super();

        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;

        Looper looper = Looper.getMainLooper();
        // The handler runs on the main looper, so everything posted through it, including import
        // results, runs on the UI thread.
        this.handler = new Handler(looper);

        this.prefs = new DataTasksHandler("UIEnvData", 0);
        this.favorPrefs = new DataTasksHandler("UIEnvDataFavor", -1);

        this.eventBus = new ActivityResults();

        View x = activity.findViewById(R.id.mainContentLayout);
        Intrinsics.checkNotNullExpressionValue(x, "activity.findViewById(R.id.mainContentLayout)");
        this.contentView = x;

        View v1 = activity.findViewById(R.id.mainActivityRoot);
        Intrinsics.checkNotNullExpressionValue(v1, "activity.findViewById(R.id.mainActivityRoot)");
        this.drawer = new ToolbarHolder(v1);

        AdConsentHelper helper;
        // The lock stops two environments built at once from creating two helpers. The helper
        // keeps the activity of whichever environment created it, and later environments get that
        // same instance.
        synchronized (ConsentHelperHolder.LOCK) {
            if (ConsentHelperHolder.instance == null) {
                Context appContext = activity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(appContext, "context.applicationContext");

                // The consent preferences are read through the application context rather than
                // through the activity.
                ConsentPreferences prefs = new ConsentPreferences(appContext);
                ConsentHelperHolder.instance = new AdConsentHelper(prefs, activity, this.handler);
            }

            helper = ConsentHelperHolder.instance;
            Intrinsics.checkNotNull(helper);
        }
        this.adConsentHelper = helper;
        ConfigRetriever configRetriever = new ConfigRetriever(activity, this.handler);
        this.ratingHelper = new RatingHelper(activity, this.handler, true, configRetriever);

        this.appReady = new AtomicBoolean(true);
        this.interstitialLoader = new AtomicBoolean(false);

        this.billing = new BillingController(activity);
        this.playerConnector = new PlayerServiceConnector(activity, this.handler);

        // The started flag is set before start, so this helper is started at most once.
        if (! ratingHelper.started) {
            ratingHelper.started = true;
            ratingHelper.start();
        }
    }

    /**
     * The connection to the audio service, through which commands reach the player.
     */
    public final PlayerServiceConnector player() {
        return playerConnector;
    }

    public final RatingSettings getSettings() {
        return (RatingSettings) this.ratingHelper.value;
    }

    public final Interstitial getInterstitial() {
        // The first call builds the loader with its enabled flag cleared, stores it in settings
        // and starts it. Later calls reuse the stored loader.
        if (settings == null) {
            Handler handler = this.handler;
            Activity context = this.activity;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(handler, "handler");
            InterstitialCallback callback = new InterstitialCallback(0, handler);
            InterstitialLoader it = new InterstitialLoader(context, handler, false, callback);
            it.enabled = false;
            settings = it;
            if (!it.started) {
                it.started = true;
                it.start();
            }
        }
        Loader current = settings;
        Intrinsics.checkNotNull(current);

        // Returns whatever value the loader holds at this moment, cast to Interstitial.
        return (Interstitial) current.value;
    }
}
