// Stand-in for Google's UMP consent SDK (com.google.android.ump): shows the form once it is loaded, on the given activity.
package consent.forms;

import android.app.Activity;

import consentinfo.ConsentInfoUpdater;

public final class FormDisplayCallback {
    public final int kind;
    public final Activity activity;
    public final ConsentInfoUpdater.UpdateListener listener;

    public FormDisplayCallback(int kind, Activity activity, ConsentInfoUpdater.UpdateListener listener) {
        this.kind = kind;
        this.activity = activity;
        this.listener = listener;
    }

    public void onLoaded(ConsentForm form) {
        form.show(activity, listener);
    }
}
