// Stand-in for Google's UMP consent SDK (com.google.android.ump): tells the listener that the privacy-options form is still loading.
package dispatch;

import consent.ConsentState;
import consent.forms.FormException;

public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((ConsentState.FailureListener) target).onFailure(new FormException("Privacy options form is being loading. Please try again later.", 3).toError());
    }
}
