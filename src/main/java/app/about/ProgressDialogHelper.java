/*
 * Process-wide holder for one modal progress dialog tied to a single active session. Shared static
 * state (environment, activeSession, indeterminate) is read and changed under LOCK. The dialog is
 * built and reset only in updateProgress, which postUpdate schedules on the environment's handler
 * through ProgressUpdateTask. Closing a session posts such an update, while detaching clears the
 * environment and dismisses the dialog directly.
 */
package app.about;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import com.galratec.musicplayer.R;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;
import util.DisplayUtils;

public final class ProgressDialogHelper {
    public static final ProgressDialogHelper INSTANCE = new ProgressDialogHelper();
    /**
     * Null when nothing is attached; postUpdate and updateProgress then do nothing.
     */
    public static ActivityEnvironment environment;
    public static final Object LOCK = new Object();
    /**
     * Read only when a new dialog is built, so changing it later does not change the bar style of
     * a dialog already showing.
     */
    public static boolean indeterminate;
    /**
     * Set when updateProgress builds a dialog, and cleared wherever that dialog is dismissed.
     */
    public static ProgressDialogState progressDialog = null;
    /**
     * The one session whose presence keeps the dialog up; a replaced or closed session no longer
     * counts.
     */
    public static ProgressSession activeSession = null;

    public static final class ProgressDialogState {
        public final AlertDialog dialog;
        public final ProgressBar progressBar;

        public ProgressDialogState(AlertDialog dialog, ProgressBar progressBar) {
            this.dialog = dialog;
            this.progressBar = progressBar;
        }

        /**
         * Clears the keep-screen-on flag added when the dialog was shown. A failure there is only
         * printed, so the dismiss still runs.
         */
        public final void dismissDialog() {
            try {
                Window window = this.dialog.getWindow();
                if (window != null) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
            this.dialog.dismiss();
        }
    }

    public static final class ProgressSession {
        public final ProgressDialogHelper owner;
        /**
         * Starts true and is set false on close, even when this session is no longer the active
         * one.
         */
        public final AtomicBoolean active = new AtomicBoolean(true);

        public ProgressSession() {
            this.owner = ProgressDialogHelper.INSTANCE;
        }

        public final void close() {
            this.active.set(false);
            this.owner.getClass();
            synchronized (ProgressDialogHelper.LOCK) {
                // A stale session, already replaced or cleared, returns here without touching the
                // current session or posting an update.
                if (this != ProgressDialogHelper.activeSession) {
                    return;
                }
                ProgressDialogHelper.activeSession = null;
            }
            // Called after the lock is released; the visible change happens later on the handler
            // thread.
            ProgressDialogHelper.postUpdate();
        }
    }

    public static void postUpdate() {
        synchronized (LOCK) {
            ActivityEnvironment activityEnvironment = environment;
            if (activityEnvironment == null) {
                return;
            }
            // Posting instead of calling updateProgress directly keeps dialog work on the
            // handler's thread, whichever thread closed the session.
            activityEnvironment.handler.post(new ProgressUpdateTask());
        }
    }

    public static void detach(ActivityEnvironment activityEnvironment) {
        synchronized (LOCK) {
            // Only the currently attached environment can detach. A stale or null one is ignored,
            // so an older activity cannot tear down a newer one's dialog.
            if (activityEnvironment != environment || activityEnvironment == null) {
                return;
            }
            environment = null;
        }
        // Runs after environment is cleared, so the postUpdate inside close returns early and the
        // dialog is dismissed right here instead.
        closeSession();
        ProgressDialogState progressDialogState = progressDialog;
        if (progressDialogState != null) {
            progressDialogState.dismissDialog();
            progressDialog = null;
        }
    }

    public static void closeSession() {
        synchronized (LOCK) {
            ProgressSession progressSession = activeSession;
            if (progressSession != null) {
                progressSession.close();
            }
        }
    }

    // Shows, resets or dismisses the progress dialog to match the current session.
    public static void updateProgress() {
        boolean hasSession;
        ActivityEnvironment activityEnvironment;
        boolean useIndeterminate;
        // Snapshot of the shared fields taken under the lock; all view work below runs outside it.
        synchronized (LOCK) {
            activityEnvironment = environment;
            hasSession = activeSession != null;
            useIndeterminate = indeterminate;
        }
        if (activityEnvironment == null) {
            return;
        }
        // No session: dismiss any dialog still showing, or do nothing.
        if (!hasSession) {
            ProgressDialogState progressDialogState = progressDialog;
            if (progressDialogState != null) {
                progressDialogState.dismissDialog();
                progressDialog = null;
                return;
            }
            return;
        }
        if (progressDialog == null) {
            Activity activity = activityEnvironment.activity;
            // Indeterminate mode uses the default spinner; otherwise it uses a horizontal bar with
            // range 0..100.
            ProgressBar progressBar = useIndeterminate ? new ProgressBar(activity) : new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setIndeterminate(useIndeterminate);
            progressBar.setMax(100);
            progressBar.setProgress(0);
            // 8 dp margin on every side of the bar, converted to pixels for this screen's density.
            int d = DisplayUtils.dpToPx(activity, 8);
            FrameLayout frameLayout = new FrameLayout(activity);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            layoutParams.setMargins(d, d, d, d);
            progressBar.setLayoutParams(layoutParams);
            frameLayout.addView(progressBar);
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
            alertBuilder.setTitle(2131689563);
            alertBuilder.setView(frameLayout);
            // Neither back nor an outside touch closes the dialog, so the cancel button is the
            // user's only way out. That button ends the active session through DialogClickListener
            // mode 0.
            alertBuilder.setCancelable(false);
            alertBuilder.setNegativeButton(R.string.cancel, new DialogClickListener(0));
            AlertDialog dialog = alertBuilder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            progressDialog = new ProgressDialogState(dialog, progressBar);
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                // Keeps the screen on while the dialog is up; dismissDialog removes the flag.
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
        // Reached for both a new and an existing dialog, and each update resets the bar to 0.
        ProgressDialogState progressDialogState2 = progressDialog;
        Intrinsics.checkNotNull(progressDialogState2);
        ProgressBar progressBar2 = progressDialogState2.progressBar;
        progressBar2.setProgress(0);
        String str = null;
        // A determinate bar shows a 0% message; a spinner gets a null message.
        if (!progressBar2.isIndeterminate()) {
            str = "0%";
        }
        // AlertDialog.setMessage stores the text and shows it once the message view exists.
        progressDialogState2.dialog.setMessage(str);
    }
}
