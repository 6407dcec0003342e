// Stand-in for Google's UMP consent SDK (com.google.android.ump): tells the listener that the privacy-options form is not required.
package callbacks;

import consent.ConsentState;
import consent.forms.FormException;

public final class ListenerRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ListenerRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((ConsentState.FailureListener) target).onFailure(new FormException("Privacy options form is not required.", 3).toError());
    }
}
