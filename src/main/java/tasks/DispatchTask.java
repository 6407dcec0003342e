package tasks;

import app.consent.ConsentFormController;

/**
 * Ends a failed consent info request on the handler's thread, so a later request tries again.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * kind is not checked. target must be a ConsentFormController, or the cast throws.
     */
    @Override
    public final void run() {
        ((ConsentFormController) target).infoLoading = false;
    }
}
