// Stand-in for Google's UMP consent SDK (com.google.android.ump): ConsentForm as the privacy-options path names it.
package consent.api;

import android.app.Activity;

import consent.ConsentState;

public interface LoadedForm {
    void show(Activity activity, ConsentState.FailureListener listener);
}
