/*
 * Runs one of three deferred callbacks, chosen by task id. Id 0 reports a failure with code 3, id
 * 1 signals completion, and any other id hands a PendingItem's item to the registry's verifier.
 * The target must have the type its id expects.
 */
package consent.forms;

import consent.ConsentFlow;
import consent.ConsentState;

import services.ServiceRegistry;

import util.PendingItem;

public final class ErrorCallbackRunnable implements Runnable {

    public final int taskId;
    public final Object target;

    public ErrorCallbackRunnable(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                FormException err = new FormException("No valid response received yet.", 3);
                ((ConsentState.FailureListener) target).onFailure(err.toError());
                return;

            case 1:
                ((ConsentFlow.Callback) target).onComplete();
                return;

            default:
                PendingItem self = (PendingItem) target;
                self.getClass();
                ServiceRegistry.instance.verifier.handle(self.item);
                return;
        }
    }
}
