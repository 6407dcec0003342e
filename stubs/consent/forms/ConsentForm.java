// Stand-in for Google's UMP consent SDK (com.google.android.ump): ConsentForm. The stand-in's form is a plain dialog; either answer stores the consent as
// obtained (3), and dismissing it tells the listener. A form shows once.
package consent.forms;

import android.app.Activity;
import android.app.AlertDialog;

import consent.ConsentState;
import consent.api.LoadedForm;

public final class ConsentForm implements LoadedForm {
    public final ConsentStore store;
    public boolean shown;

    public ConsentForm(ConsentStore store) {
        this.store = store;
    }

    @Override
    public void show(Activity activity, ConsentState.FailureListener listener) {
        if (shown) {
            listener.onFailure(new FormException("ConsentForm#show can only be invoked once.", 3).toError());
            return;
        }
        shown = true;
        new AlertDialog.Builder(activity)
                .setTitle(activity.getApplicationInfo().loadLabel(activity.getPackageManager()))
                .setMessage("We use your data to show personalised ads. Do you consent?")
                .setCancelable(false)
                .setPositiveButton("Consent", (dialog, which) -> answer(true))
                .setNegativeButton("Do not consent", (dialog, which) -> answer(false))
                .setOnDismissListener(dialog -> listener.onFailure(null))
                .show();
    }

    public void answer(boolean personalized) {
        store.setPersonalized(personalized);
        store.setConsentStatus(3);
    }
}
