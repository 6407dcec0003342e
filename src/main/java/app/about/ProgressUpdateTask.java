/*
 * Runnable posted by postUpdate that runs ProgressDialogHelper.updateProgress on the handler's
 * thread.
 */
package app.about;

public final class ProgressUpdateTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        ProgressDialogHelper.updateProgress();
    }
}
