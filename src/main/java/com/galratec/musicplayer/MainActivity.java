package com.galratec.musicplayer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;

import java.lang.ref.WeakReference;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.about.ActivityEnvironment;
import app.about.DeferredAction;
import app.about.LicensesFragment;
import app.about.MainScreen;
import app.about.PageAction;
import app.about.PcmSource;
import app.about.ProgressDialogHelper;
import app.about.SourceAdapter;
import app.about.UriChoiceListener;
import app.about.UriSelectionHandler;
import app.ads.AdRegistry;
import app.ads.AdSlot;
import app.core.AdManager;
import savingcore.CheckCallback;
import ui.PermissionsHelper;

/**
 * The app's activity: the main screen (library, expanding pane, drawer side bar and toolbar) bound
 * to this activity's environment. Activity results go to the environment's dispatcher.
 */
public final class MainActivity extends AppCompatActivity {
    public ActivityEnvironment env;
    public LicensesFragment mainScreen;

    /**
     * Run on each resume: attaches the process-wide progress dialog to this activity and shows it
     * again if an import is still running.
     */
    public static final class EnvCallback implements Runnable {
        public final MainActivity activity;

        public EnvCallback(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            // environment is written under LOCK; postUpdate runs after the lock is released.
            synchronized (ProgressDialogHelper.LOCK) {
                ProgressDialogHelper.environment = activity.env;
            }
            ProgressDialogHelper.postUpdate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // env must exist before the main screen, which binds to it two lines below.
        env = new ActivityEnvironment(this);
        mainScreen = new LicensesFragment(null);
        mainScreen.bind(findViewById(R.id.mainActivityRoot), env);
        // Registers EnvCallback on env.callbacks before the first resume.
        new DeferredAction(0, this).run();
        // Saving jobs left from an earlier run go on, or the saving service stops.
        startService(CheckCallback.intent(this, "CHECK"));
        // A VIEW intent that launched the activity is handled here; later ones arrive in
        // onNewIntent.
        openIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent, which Android does not do by
        // itself.
        setIntent(intent);
        openIntent(intent);
    }

    /**
     * A document another app asks to view: asks whether to open it in place or import a copy.
     */
    public final void openIntent(Intent intent) {
        Uri uri = intent.getData();
        // A plain launch, without ACTION_VIEW or data, opens nothing.
        if (!Intent.ACTION_VIEW.equals(intent.getAction()) || uri == null) {
            return;
        }
        MainScreen screen = mainScreen.sideBarPresenter;
        PcmSource[] items = PageAction.choices(this);
        // The name and JVM signature strings must match MainScreen.openUri(Uri, boolean) if that
        // method changes.
        UriSelectionHandler handler = new UriSelectionHandler(2, screen, MainScreen.class, "openUri", "openUri(Landroid/net/Uri;Z)V");
        new AlertDialog.Builder(this).setAdapter(new SourceAdapter(this, items), new UriChoiceListener(items, handler, uri)).show();
    }

    /**
     * Back leaves a sub-page first, then closes the drawer, then collapses the expanded pane.
     */
    @Override
    public void onBackPressed() {
        if (env.drawer.drawerOpen) {
            env.drawer.resetToolbar();
        } else if (env.drawer.drawer.isDrawerOpen(Gravity.START)) {
            env.drawer.drawer.closeDrawers();
        } else if (mainScreen.expandedPresenter.expanded) {
            mainScreen.dismissPanels();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes go only to the super call.
        if (requestCode == PermissionsHelper.REQUEST_CODE) {
            mainScreen.mapPresenter.tabs.showTabsIfPermitted(false, new PermissionsHelper());
        }
    }

    /**
     * Start and stop tell the player connector whether the app is in the foreground; on the
     * return, a restart left pending while the app was away runs.
     */
    @Override
    protected void onStart() {
        super.onStart();
        env.playerConnector.setForeground(true);
    }

    @Override
    protected void onStop() {
        // Foreground is cleared before super.onStop, the reverse of the order in onStart.
        env.playerConnector.setForeground(false);
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Callbacks run in registration order; EnvCallback is among them once DeferredAction has
        // run in onCreate.
        for (Runnable callback : env.callbacks) {
            callback.run();
        }
        // The consent helper's fallbacks use this activity; the consent flow starts, or loaded ads refresh.
        env.adConsentHelper.currentActivity = new WeakReference<>(this);
        env.adConsentHelper.requestConsentForm(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The house ad (BuiltinAdActivity) returns the chosen slot; "remove ads" starts the purchase.
        if (requestCode == 601 && resultCode == RESULT_OK) {
            ((AdSlot) AdRegistry.items.get(data.getIntExtra("com.mawges.BuiltinAdActivity.result.index", 0))).ad.onDismiss(new AdManager(this, env.billing));
        }
        // Every result reaches the dispatcher, including the one handled above.
        env.eventBus.dispatch(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Cleared before any teardown step, so readers of appReady already see false while the
        // rest is released.
        env.appReady.set(false);
        // Undoes the attachment EnvCallback makes on each resume.
        ProgressDialogHelper.detach(env);
        // The screens release their registrations on the audio service; then its connection goes.
        mainScreen.destroy();
        env.playerConnector.unbind();
        env.prefs.quit();
        env.favorPrefs.quit();
        // super.onDestroy comes last, after this activity's own resources are released.
        super.onDestroy();
    }
}
