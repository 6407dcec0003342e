package com.galratec.musicplayer;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.about.ActivityEnvironment;
import app.about.DeferredAction;
import app.about.LicensesFragment;
import app.about.ProgressDialogHelper;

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
        env = new ActivityEnvironment(this);
        mainScreen = new LicensesFragment(null);
        mainScreen.bind(findViewById(R.id.mainActivityRoot), env);
        // Registers EnvCallback on env.callbacks before the first resume.
        new DeferredAction(0, this).run();
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (Runnable callback : env.callbacks) {
            callback.run();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        env.eventBus.dispatch(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        env.appReady.set(false);
        ProgressDialogHelper.detach(env);
        mainScreen.destroy();
        super.onDestroy();
    }
}
