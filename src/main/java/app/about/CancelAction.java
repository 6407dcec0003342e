/*
 * Zero-argument callback that cancels the screen's pending task, if there is one, and returns
 * Unit.
 */
package app.about;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import tasks.PendingTask;

public final class CancelAction extends Lambda implements Function0 {
    public final MainScreen screen;

    public CancelAction(MainScreen mainScreen) {
        super(0);
        this.screen = mainScreen;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The field is read when the callback runs, not when it is built, so a task set later is
        // still seen; a null field means there is nothing to cancel.
        PendingTask pendingTask = this.screen.pendingTask;
        if (pendingTask != null) {
            pendingTask.cancel();
        }
        return Unit.INSTANCE;
    }
}
